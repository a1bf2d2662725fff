/*
 * Stand-in for the store of an ALM server (IBM Engineering Workflow Management, "ccm"; not the real server): the users,
 * project areas, work items, saved queries and enumerations that the stand-in server (AlmServer) serves.
 *
 * Data file (JSON):
 * {
 *   "users":        {"user": "secret"},
 *   "projectAreas": [ {"id": "_PA1", "title": "Brake Control", "description": "...",
 *                      "members": ["/jts/users/user"]} ],
 *   "workitems":    [ {"id": 101, "properties": {
 *                        "dcterms:type": "Risk Action", "dcterms:title": "...", "oslc_cm:status": "New",
 *                        "rtc_cm:estimate": 3, "rtc_ext:confidential": false,
 *                        "rtc_cm:due": {"dateTime": "2025-06-30T00:00:00.000Z"},
 *                        "rtc_cm:subscribers": [{"resource": "/jts/users/user"}]}} ],
 *   "queries":      [ {"id": "_Q1", "title": "New risk actions",
 *                      "where": {"dcterms:type": "Risk Action", "oslc_cm:status": "New"}} ],
 *   "enumerations": [ {"projectArea": "_PA1", "name": "priority",
 *                      "values": [ {"id": "priority.literal.l01", "title": "High"} ]} ]
 * }
 * A property value is a text (string literal), true/false (boolean), a number (integer), {"dateTime": "..."},
 * {"resource": "<URL>"} or an array of these (several values). A URL that starts with "/" is taken relative to the
 * server, so the data need not know the port. dcterms:identifier of a work item is its id.
 *
 * A saved query selects the work items for which each condition holds: one of the values of the named property
 * (its text or URL as stored) equals the given text. It is evaluated over the store at each request.
 * Updates and creates change the store in memory (not the file); each change of a work item raises its revision,
 * which the server sends as entity tag.
 */
package alm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlmStore {

    /** Datatypes of property values. */
    public enum Type {
        STRING, BOOLEAN, INTEGER, DATE_TIME, RESOURCE
    }

    /** A value of a property; type null for a literal sent without datatype. */
    public static class Value {
        public final Type type;
        public final String text;

        public Value(Type type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    /** A work item: id, revision and properties (name to values, in the order given). */
    public static class WorkItem {
        public final int id;
        public int revision = 1;
        public final Map<String, List<Value>> properties = new LinkedHashMap<>();

        WorkItem(int id) {
            this.id = id;
        }
    }

    /** A project area. */
    public static class ProjectArea {
        public final String id;
        public final String title;
        public final String description;
        public final List<String> members = new ArrayList<>();

        ProjectArea(String id, String title, String description) {
            this.id = id;
            this.title = title;
            this.description = description;
        }
    }

    /** A saved query: title and conditions (property name to text). */
    public static class Query {
        public final String title;
        public final Map<String, String> where = new LinkedHashMap<>();

        Query(String title) {
            this.title = title;
        }
    }

    /** An enumeration of a project area: value ids to titles. */
    public static class Enumeration {
        public final Map<String, String> values = new LinkedHashMap<>();
    }

    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, ProjectArea> projectAreas = new LinkedHashMap<>();
    private final Map<Integer, WorkItem> workItems = new LinkedHashMap<>();
    private final Map<String, Query> queries = new LinkedHashMap<>();
    /** Key: project area id + "/" + enumeration name. */
    private final Map<String, Enumeration> enumerations = new LinkedHashMap<>();

    public static AlmStore load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new AlmStore(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public AlmStore(JsonObject data) {
        if (data.has("users")) {
            for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("users").entrySet()) {
                passwords.put(user.getKey(), user.getValue().getAsString());
            }
        }
        for (JsonElement element : array(data, "projectAreas")) {
            JsonObject pa = element.getAsJsonObject();
            ProjectArea projectArea = new ProjectArea(pa.get("id").getAsString(), pa.get("title").getAsString(),
                    pa.has("description") ? pa.get("description").getAsString() : "");
            for (JsonElement member : array(pa, "members")) {
                projectArea.members.add(member.getAsString());
            }
            projectAreas.put(projectArea.id, projectArea);
        }
        for (JsonElement element : array(data, "workitems")) {
            JsonObject wi = element.getAsJsonObject();
            WorkItem workItem = new WorkItem(wi.get("id").getAsInt());
            if (wi.has("properties")) {
                for (Map.Entry<String, JsonElement> property : wi.getAsJsonObject("properties").entrySet()) {
                    workItem.properties.put(property.getKey(), readValues(property.getValue()));
                }
            }
            setIdentifier(workItem);
            workItems.put(workItem.id, workItem);
        }
        for (JsonElement element : array(data, "queries")) {
            JsonObject q = element.getAsJsonObject();
            Query query = new Query(q.has("title") ? q.get("title").getAsString() : q.get("id").getAsString());
            if (q.has("where")) {
                for (Map.Entry<String, JsonElement> condition : q.getAsJsonObject("where").entrySet()) {
                    query.where.put(condition.getKey(), condition.getValue().getAsString());
                }
            }
            queries.put(q.get("id").getAsString(), query);
        }
        for (JsonElement element : array(data, "enumerations")) {
            JsonObject e = element.getAsJsonObject();
            Enumeration enumeration = new Enumeration();
            for (JsonElement value : array(e, "values")) {
                JsonObject v = value.getAsJsonObject();
                enumeration.values.put(v.get("id").getAsString(), v.get("title").getAsString());
            }
            enumerations.put(e.get("projectArea").getAsString() + "/" + e.get("name").getAsString(), enumeration);
        }
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static List<Value> readValues(JsonElement json) {
        List<Value> values = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                values.add(readValue(element));
            }
        } else {
            values.add(readValue(json));
        }
        return values;
    }

    private static Value readValue(JsonElement json) {
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("resource")) {
                return new Value(Type.RESOURCE, object.get("resource").getAsString());
            } else if (object.has("dateTime")) {
                return new Value(Type.DATE_TIME, object.get("dateTime").getAsString());
            }
            throw new IllegalArgumentException("Unknown value " + json);
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return new Value(Type.BOOLEAN, primitive.getAsString());
        } else if (primitive.isNumber()) {
            return new Value(Type.INTEGER, primitive.getAsString());
        }
        return new Value(Type.STRING, primitive.getAsString());
    }

    private static void setIdentifier(WorkItem workItem) {
        List<Value> identifier = new ArrayList<>();
        identifier.add(new Value(Type.STRING, Integer.toString(workItem.id)));
        workItem.properties.put("dcterms:identifier", identifier);
    }

    public synchronized boolean checkLogin(String user, String password) {
        return password != null && password.equals(passwords.get(user));
    }

    public synchronized List<ProjectArea> getProjectAreas() {
        return new ArrayList<>(projectAreas.values());
    }

    public synchronized ProjectArea getProjectArea(String id) {
        return projectAreas.get(id);
    }

    public synchronized WorkItem getWorkItem(int id) {
        return workItems.get(id);
    }

    public synchronized Query getQuery(String id) {
        return queries.get(id);
    }

    public synchronized Enumeration getEnumeration(String projectAreaId, String name) {
        return enumerations.get(projectAreaId + "/" + name);
    }

    /**
     * @return The work items that fulfil all conditions of the query, in the order of their ids.
     */
    public synchronized List<WorkItem> runQuery(Query query) {
        List<WorkItem> result = new ArrayList<>();
        for (WorkItem workItem : workItems.values()) {
            boolean match = true;
            for (Map.Entry<String, String> condition : query.where.entrySet()) {
                boolean found = false;
                for (Value value : workItem.properties.getOrDefault(condition.getKey(), new ArrayList<>())) {
                    found |= value.text.equals(condition.getValue());
                }
                match &= found;
            }
            if (match) {
                result.add(workItem);
            }
        }
        result.sort((a, b) -> Integer.compare(a.id, b.id));
        return result;
    }

    /**
     * Sets the given properties of a work item; a property given without values is removed. A literal value sent
     * without datatype gets the datatype of the existing property (string for a new one). dcterms:identifier is not
     * changed.
     *
     * @param expectedRevision Revision the change is based on.
     * @return The changed work item.
     * @throws IllegalStateException if the work item has another revision.
     */
    public synchronized WorkItem update(WorkItem workItem, int expectedRevision, Map<String, List<Value>> changes) {
        if (workItem.revision != expectedRevision) {
            throw new IllegalStateException("Work item " + workItem.id + " has revision " + workItem.revision
                    + ", not " + expectedRevision + ".");
        }
        for (Map.Entry<String, List<Value>> change : changes.entrySet()) {
            if (change.getKey().equals("dcterms:identifier")) {
                continue;
            }
            List<Value> old = workItem.properties.get(change.getKey());
            List<Value> values = new ArrayList<>();
            for (Value value : change.getValue()) {
                Type type = value.type;
                if (type == null) {
                    type = (old != null && !old.isEmpty() && old.get(0).type != Type.RESOURCE) ? old.get(0).type : Type.STRING;
                }
                values.add(checked(change.getKey(), new Value(type, value.text)));
            }
            if (values.isEmpty()) {
                workItem.properties.remove(change.getKey());
            } else {
                workItem.properties.put(change.getKey(), values);
            }
        }
        workItem.revision++;
        return workItem;
    }

    /**
     * @throws IllegalArgumentException if the text is no value of the datatype.
     */
    private static Value checked(String name, Value value) {
        boolean valid;
        switch (value.type) {
            case BOOLEAN:
                valid = value.text.equals("true") || value.text.equals("false");
                break;
            case INTEGER:
                valid = value.text.matches("-?[0-9]+");
                break;
            case DATE_TIME:
                valid = value.text.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}(T.*)?");
                break;
            default:
                valid = true;
        }
        if (!valid) {
            throw new IllegalArgumentException("Invalid " + value.type + " value for " + name + ": " + value.text);
        }
        return value;
    }

    /**
     * Creates a work item with the next free id. Values without datatype become strings.
     */
    public synchronized WorkItem create(Map<String, List<Value>> properties) {
        int id = 1;
        for (int existing : workItems.keySet()) {
            id = Math.max(id, existing + 1);
        }
        WorkItem workItem = new WorkItem(id);
        for (Map.Entry<String, List<Value>> property : properties.entrySet()) {
            List<Value> values = new ArrayList<>();
            for (Value value : property.getValue()) {
                values.add(checked(property.getKey(), new Value((value.type != null) ? value.type : Type.STRING, value.text)));
            }
            if (!values.isEmpty()) {
                workItem.properties.put(property.getKey(), values);
            }
        }
        setIdentifier(workItem);
        workItems.put(id, workItem);
        return workItem;
    }
}
