/*
 * Stand-in for the RQ1 ClearQuest database (not the real server): the records, users and stored queries that the
 * stand-in server serves, and the evaluation of queries over them.
 *
 * Data file (JSON):
 * {
 *   "users":   [ {"login_name": "abc1de", "password": "secret"} ],
 *   "records": [ {"id": "RQONE00000001", "type": "Issue",
 *                 "fields": {"Title": "...", "LifeCycleState": "New"},
 *                 "links":  {"Assignee": "RQONE00000002", "hasMappedReleases": ["RQONE00000003"]}} ],
 *   "queries": [ {"id": "83009319", "type": "Issue", "where": "LifeCycleState=\"New\"",
 *                 "select": ["id", "Title", "Assignee.fullname"]} ]
 * }
 * A link given as a string is a single reference, a link given as an array is a list of references.
 *
 * Field paths: "Title" is a field of the record, "id" its id. "Assignee.fullname" follows the single reference
 * Assignee. "hasMappedReleases.Issuereleasemap.hasMappedRelease.Title" follows the list hasMappedReleases; the
 * segment after a list names the type of the listed records. A query gives one row per combination of the listed
 * records that its paths pass through (a record without listed records gives one row with empty values), so the rows
 * of one record repeat its id. Conditions (oslc.where syntax) are terms "path op value" joined by "and", op one of
 * = != < > <= >=, value in double quotes; they are evaluated on each row.
 *
 * Records are created and changed through the stand-in server (createRecord, updateRecord); a single link of a created or
 * changed record is also kept on the other side where the server keeps both (e.g. a work item's belongsToRelease in the
 * release's hasWorkitems, see BACK_LINKS). A new record gets the next
 * free id (RQONE + 8 digits). An uploaded file becomes an Attachment record with the fields filename, description and
 * filesize; its content is kept with the record.
 */
package rq1;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Rq1Store {

    /** A record of the store. */
    public static class Record {
        public final String id;
        public final String type;
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Link name to the ids of the referenced records. */
        public final Map<String, List<String>> links = new LinkedHashMap<>();
        /** Names of the links that are lists. */
        public final List<String> listLinks = new ArrayList<>();

        public Record(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    /** A stored query: record type, conditions and selected field paths. */
    public static class Query {
        public final String type;
        public final String where;
        public final List<String> select;

        public Query(String type, String where, List<String> select) {
            this.type = type;
            this.where = where;
            this.select = select;
        }
    }

    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, Record> records = new LinkedHashMap<>();
    private final Map<String, Query> queries = new LinkedHashMap<>();
    private final Map<String, byte[]> attachmentContents = new LinkedHashMap<>();

    private static final Pattern ID_PATTERN = Pattern.compile("RQONE(\\d{8})");

    public static Rq1Store load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Rq1Store(new Gson().fromJson(reader, JsonObject.class));
        }
    }

    public Rq1Store(JsonObject data) {
        for (JsonElement user : array(data, "users")) {
            JsonObject u = user.getAsJsonObject();
            passwords.put(u.get("login_name").getAsString(), u.get("password").getAsString());
        }
        for (JsonElement element : array(data, "records")) {
            JsonObject r = element.getAsJsonObject();
            Record record = new Record(r.get("id").getAsString(), r.get("type").getAsString());
            if (r.has("fields")) {
                for (Map.Entry<String, JsonElement> field : r.getAsJsonObject("fields").entrySet()) {
                    record.fields.put(field.getKey(), field.getValue().getAsString());
                }
            }
            if (r.has("links")) {
                for (Map.Entry<String, JsonElement> link : r.getAsJsonObject("links").entrySet()) {
                    List<String> ids = new ArrayList<>();
                    if (link.getValue().isJsonArray()) {
                        record.listLinks.add(link.getKey());
                        link.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
                    } else {
                        ids.add(link.getValue().getAsString());
                    }
                    record.links.put(link.getKey(), ids);
                }
            }
            records.put(record.id, record);
        }
        for (JsonElement element : array(data, "queries")) {
            JsonObject q = element.getAsJsonObject();
            List<String> select = new ArrayList<>();
            q.getAsJsonArray("select").forEach(s -> select.add(s.getAsString()));
            queries.put(q.get("id").getAsString(), new Query(q.get("type").getAsString(),
                    q.has("where") ? q.get("where").getAsString() : "", select));
        }
    }

    private static JsonArray array(JsonObject data, String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    public synchronized boolean checkLogin(String loginName, String password) {
        return password != null && password.equals(passwords.get(loginName));
    }

    public synchronized Query getQuery(String id) {
        return queries.get(id);
    }

    public synchronized Map<String, Query> getQueries() {
        return new LinkedHashMap<>(queries);
    }

    public synchronized Record getRecord(String id) {
        return records.get(id);
    }

    /** The changes of one record: values of fields, and links as lists of ids. */
    public static class Change {
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Single links; an empty list removes the link. */
        public final Map<String, List<String>> links = new LinkedHashMap<>();
        /** List links, given completely. */
        public final Map<String, List<String>> listLinks = new LinkedHashMap<>();
    }

    /**
     * Creates a record with the next free id.
     *
     * @throws IllegalArgumentException if the type is missing or a link refers to an unknown record.
     */
    public synchronized Record createRecord(String type, Change change) {
        if (type == null || type.isEmpty()) {
            throw new IllegalArgumentException("Record type missing");
        }
        checkLinks(change);
        Record record = new Record(nextId(), type);
        apply(record, change);
        records.put(record.id, record);
        linkBack(record, Map.of());
        return record;
    }

    /**
     * Changes the given fields and links of a record.
     *
     * @return The record, or null if there is no record with the id.
     * @throws IllegalArgumentException if a link refers to an unknown record.
     */
    public synchronized Record updateRecord(String id, Change change) {
        Record record = records.get(id);
        if (record == null) {
            return null;
        }
        checkLinks(change);
        Map<String, List<String>> before = new LinkedHashMap<>(record.links);
        apply(record, change);
        linkBack(record, before);
        return record;
    }

    /** Single links whose target lists the linking record in a list link, as the server keeps both sides. */
    private static final Map<String, String> BACK_LINKS = Map.of(
            "belongsToRelease", "hasWorkitems",
            "hasParent", "hasChildren",
            "hasMappedIssue", "hasMappedReleases",
            "hasMappedRelease", "hasMappedIssues",
            "hasMappedParentRelease", "hasMappedChildren",
            "hasMappedChildRelease", "hasMappedParents",
            "belongsToPoolProject", "hasMemberProjects");

    /**
     * Updates the list links of the targets of the record's single links after a change.
     */
    private void linkBack(Record record, Map<String, List<String>> before) {
        for (Map.Entry<String, String> backLink : BACK_LINKS.entrySet()) {
            List<String> oldTargets = before.getOrDefault(backLink.getKey(), List.of());
            List<String> newTargets = record.links.getOrDefault(backLink.getKey(), List.of());
            for (String id : oldTargets) {
                Record target = records.get(id);
                if (target != null && !newTargets.contains(id) && target.links.containsKey(backLink.getValue())) {
                    target.links.get(backLink.getValue()).remove(record.id);
                }
            }
            for (String id : newTargets) {
                Record target = records.get(id);
                if (target != null) {
                    if (!target.listLinks.contains(backLink.getValue())) {
                        target.listLinks.add(backLink.getValue());
                    }
                    List<String> list = target.links.computeIfAbsent(backLink.getValue(), k -> new ArrayList<>());
                    if (!list.contains(record.id)) {
                        list.add(record.id);
                    }
                }
            }
        }
    }

    /**
     * Stores an uploaded file as Attachment record.
     */
    public synchronized Record addAttachment(String filename, String description, byte[] content) {
        Record record = new Record(nextId(), "Attachment");
        record.fields.put("filename", filename);
        record.fields.put("description", description);
        record.fields.put("filesize", String.valueOf(content.length));
        records.put(record.id, record);
        attachmentContents.put(record.id, content.clone());
        return record;
    }

    /**
     * @return The content of an uploaded file, or null if the record is no uploaded attachment.
     */
    public synchronized byte[] getAttachmentContent(String id) {
        byte[] content = attachmentContents.get(id);
        return (content != null) ? content.clone() : null;
    }

    private void checkLinks(Change change) {
        List<List<String>> all = new ArrayList<>(change.links.values());
        all.addAll(change.listLinks.values());
        for (List<String> ids : all) {
            for (String id : ids) {
                if (!records.containsKey(id)) {
                    throw new IllegalArgumentException("Link to unknown record " + id);
                }
            }
        }
    }

    private static void apply(Record record, Change change) {
        for (Map.Entry<String, String> field : change.fields.entrySet()) {
            if (record.links.containsKey(field.getKey()) && field.getValue().isEmpty()) {
                // an empty value of a link removes the links
                record.links.put(field.getKey(), new ArrayList<>());
                if (!record.listLinks.contains(field.getKey())) {
                    record.links.remove(field.getKey());
                }
            } else if (!field.getKey().equals("id")) {
                record.fields.put(field.getKey(), field.getValue());
            }
        }
        for (Map.Entry<String, List<String>> link : change.links.entrySet()) {
            record.fields.remove(link.getKey());
            record.listLinks.remove(link.getKey());
            if (link.getValue().isEmpty()) {
                record.links.remove(link.getKey());
            } else {
                record.links.put(link.getKey(), new ArrayList<>(link.getValue().subList(0, 1)));
            }
        }
        for (Map.Entry<String, List<String>> link : change.listLinks.entrySet()) {
            record.fields.remove(link.getKey());
            if (!record.listLinks.contains(link.getKey())) {
                record.listLinks.add(link.getKey());
            }
            record.links.put(link.getKey(), new ArrayList<>(link.getValue()));
        }
    }

    private String nextId() {
        long max = 0;
        for (String id : records.keySet()) {
            Matcher m = ID_PATTERN.matcher(id);
            if (m.matches()) {
                max = Math.max(max, Long.parseLong(m.group(1)));
            }
        }
        return String.format("RQONE%08d", max + 1);
    }

    /** One result row: the record it belongs to and the values of the selected paths. */
    public static class Row {
        public final Record record;
        public final Map<String, String> values;

        Row(Record record, Map<String, String> values) {
            this.record = record;
            this.values = values;
        }
    }

    /**
     * Runs a query over the records of a type.
     *
     * @param type Record type, e.g. Issue.
     * @param where Conditions in oslc.where syntax, may be empty.
     * @param select Field paths to return.
     * @return The rows that fulfil the conditions, with the selected values.
     */
    public synchronized List<Row> query(String type, String where, List<String> select) {
        List<Condition> conditions = Condition.parse(where);
        List<String> paths = new ArrayList<>(select);
        for (Condition condition : conditions) {
            if (!paths.contains(condition.path)) {
                paths.add(condition.path);
            }
        }
        List<Row> result = new ArrayList<>();
        for (Record record : records.values()) {
            if (!record.type.equalsIgnoreCase(type)) {
                continue;
            }
            for (Map<String, String> values : expand(record, paths)) {
                if (conditions.stream().allMatch(c -> c.isMetBy(values.get(c.path)))) {
                    Map<String, String> selected = new LinkedHashMap<>();
                    select.forEach(path -> selected.put(path, values.get(path)));
                    result.add(new Row(record, selected));
                }
            }
        }
        return result;
    }

    /**
     * Gives the values of the paths for a record: one map per combination of the listed records passed through.
     */
    private List<Map<String, String>> expand(Record record, List<String> paths) {
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (String path : paths) {
            String first = path.split("\\.", 2)[0];
            groups.computeIfAbsent(first, k -> new ArrayList<>()).add(path);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(new LinkedHashMap<>());
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            List<Map<String, String>> groupRows = expandGroup(record, group.getKey(), group.getValue());
            List<Map<String, String>> combined = new ArrayList<>();
            for (Map<String, String> row : rows) {
                for (Map<String, String> groupRow : groupRows) {
                    Map<String, String> both = new LinkedHashMap<>(row);
                    both.putAll(groupRow);
                    combined.add(both);
                }
            }
            rows = combined;
        }
        return rows;
    }

    private List<Map<String, String>> expandGroup(Record record, String first, List<String> paths) {
        List<Map<String, String>> rows = new ArrayList<>();
        List<String> linked = record.links.get(first);
        if (linked == null) {
            Map<String, String> row = new LinkedHashMap<>();
            String value = first.equals("id") ? record.id : record.fields.getOrDefault(first, "");
            for (String path : paths) {
                row.put(path, path.equals(first) ? value : "");
            }
            rows.add(row);
            return rows;
        }
        boolean list = record.listLinks.contains(first);
        int skip = list ? 2 : 1;
        List<String> subPaths = new ArrayList<>();
        for (String path : paths) {
            String[] segments = path.split("\\.");
            if (segments.length > skip) {
                subPaths.add(String.join(".", java.util.Arrays.copyOfRange(segments, skip, segments.length)));
            }
        }
        for (String id : linked) {
            Record target = records.get(id);
            if (target == null) {
                continue;
            }
            for (Map<String, String> subRow : expand(target, subPaths)) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String path : paths) {
                    String[] segments = path.split("\\.");
                    String sub = String.join(".", java.util.Arrays.copyOfRange(segments, Math.min(skip, segments.length), segments.length));
                    row.put(path, segments.length > skip ? subRow.getOrDefault(sub, "") : target.id);
                }
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            Map<String, String> row = new LinkedHashMap<>();
            paths.forEach(path -> row.put(path, ""));
            rows.add(row);
        }
        return rows;
    }

    /** A term of an oslc.where clause. */
    static class Condition {
        final String path;
        final String operator;
        final String value;

        Condition(String path, String operator, String value) {
            this.path = path;
            this.operator = operator;
            this.value = value;
        }

        boolean isMetBy(String actual) {
            String a = (actual != null) ? actual : "";
            int c = a.compareTo(value);
            switch (operator) {
                case "=":
                    return c == 0;
                case "!=":
                    return c != 0;
                case "<":
                    return c < 0;
                case ">":
                    return c > 0;
                case "<=":
                    return c <= 0;
                default:
                    return c >= 0;
            }
        }

        /**
         * @throws IllegalArgumentException if the clause cannot be read.
         */
        static List<Condition> parse(String where) {
            List<Condition> conditions = new ArrayList<>();
            int i = 0;
            String text = (where != null) ? where.trim() : "";
            while (i < text.length()) {
                int opStart = i;
                while (opStart < text.length() && "=!<>".indexOf(text.charAt(opStart)) < 0) {
                    opStart++;
                }
                int opEnd = opStart;
                while (opEnd < text.length() && "=!<>".indexOf(text.charAt(opEnd)) >= 0) {
                    opEnd++;
                }
                String path = text.substring(i, opStart).trim();
                String operator = text.substring(opStart, opEnd);
                if (path.isEmpty() || !List.of("=", "!=", "<", ">", "<=", ">=").contains(operator)
                        || opEnd >= text.length() || text.charAt(opEnd) != '"') {
                    throw new IllegalArgumentException("Cannot read condition at: " + text.substring(i));
                }
                StringBuilder value = new StringBuilder();
                int j = opEnd + 1;
                while (j < text.length() && text.charAt(j) != '"') {
                    if (text.charAt(j) == '\\' && j + 1 < text.length()) {
                        j++;
                    }
                    value.append(text.charAt(j++));
                }
                if (j >= text.length()) {
                    throw new IllegalArgumentException("Unterminated value in: " + text.substring(i));
                }
                conditions.add(new Condition(path, operator, value.toString()));
                String rest = text.substring(j + 1).trim();
                if (rest.isEmpty()) {
                    break;
                }
                if (!rest.startsWith("and ")) {
                    throw new IllegalArgumentException("Expected 'and' at: " + rest);
                }
                text = rest.substring(4).trim();
                i = 0;
            }
            return conditions;
        }
    }
}
