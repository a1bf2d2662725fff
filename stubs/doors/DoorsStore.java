/*
 * Stand-in for the store of a DOORS database (not the real server): the users, the tree of projects, folders and
 * modules, the objects of the modules and the baselines with their objects, as served by the stand-in server
 * (DoorsServer).
 *
 * Data file (JSON):
 * {
 *   "users":    {"user": "secret"},
 *   "database": {"id": "4a4d2fe3536e4a63", "title": "DOORS Database", "description": "..."},
 *   "items": [
 *     {"project": "PTSA 2.0", "id": "00000101", "description": "...", "items": [
 *       {"folder": "Requirements", "id": "00000201", "items": [
 *         {"module": "STKH Requirements", "id": "0001a2b3", "description": "...",
 *          "objects":   [ {"number": 1, "attributes": {"Object Heading": "Introduction", "VAR_FUNC_SW": "ABS"}} ],
 *          "baselines": [ {"id": "00000001", "name": "1.0", "description": "...",
 *                          "objects": [ {"number": 1, "attributes": {...}} ]} ]}
 *       ]}
 *     ]}
 *   ]
 * }
 * An item is a project, folder or module (the key names the kind, its value is the title). Ids of projects, folders
 * and modules have 8 characters, lower case hexadecimal, as in DOORS. Objects are listed in module order; their
 * numbers are the absolute numbers of DOORS. The store is read only.
 *
 * URNs (as in DOORS Web Access): urn:rational::1-<database id>-<kind>-<rest> with kind P (project, rest = id),
 * F (folder), M (module), O (object, rest = <number>-<module id>, or <number>-<module id>-<baseline id> for an object
 * of a baseline), V (object of a baseline, rest = <number>-<module id>-<baseline id>), B (baseline, rest =
 * <module id>-<baseline id>). "urn:telelogic::" is read like "urn:rational::".
 */
package doors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

public class DoorsStore {

    private static final Pattern URN = Pattern.compile("urn:(?:rational|telelogic)::1-([0-9a-zA-Z]+)-([PFMOVB])-([0-9a-zA-Z-]+)");

    /** Kinds of items. */
    public enum Kind {
        PROJECT, FOLDER, MODULE
    }

    /** A project, folder or module. */
    public static class Item {
        public final Kind kind;
        public final String id;
        public final String title;
        public final String description;
        public final List<Item> items = new ArrayList<>();
        public final List<ModuleObject> objects = new ArrayList<>();
        public final List<Baseline> baselines = new ArrayList<>();

        Item(Kind kind, String id, String title, String description) {
            this.kind = kind;
            this.id = id;
            this.title = title;
            this.description = description;
        }
    }

    /** An object: number and attributes (name to value, including Object Heading and Object Text). */
    public static class ModuleObject {
        public final int number;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        ModuleObject(int number) {
            this.number = number;
        }
    }

    /** A baseline of a module with the objects as they were when it was taken. */
    public static class Baseline {
        public final String id;
        public final String name;
        public final String description;
        public final List<ModuleObject> objects = new ArrayList<>();

        Baseline(String id, String name, String description) {
            this.id = id;
            this.name = name;
            this.description = description;
        }
    }

    /** A URN taken apart. */
    public static class Urn {
        /** P, F, M, O, V or B. */
        public final char kind;
        /** The parts of the rest, separated by "-". */
        public final String[] parts;

        Urn(char kind, String[] parts) {
            this.kind = kind;
            this.parts = parts;
        }
    }

    private final Map<String, String> passwords = new LinkedHashMap<>();
    public final String databaseId;
    public final String title;
    public final String description;
    /** The projects and folders at the top of the database. */
    public final List<Item> items = new ArrayList<>();
    private final Map<String, Item> itemsById = new LinkedHashMap<>();

    public static DoorsStore load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new DoorsStore(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public DoorsStore(JsonObject data) {
        if (data.has("users")) {
            for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("users").entrySet()) {
                passwords.put(user.getKey(), user.getValue().getAsString());
            }
        }
        JsonObject database = data.getAsJsonObject("database");
        databaseId = database.get("id").getAsString();
        title = database.get("title").getAsString();
        description = text(database, "description");
        for (JsonElement element : array(data, "items")) {
            items.add(readItem(element.getAsJsonObject()));
        }
    }

    private Item readItem(JsonObject json) {
        Kind kind = json.has("project") ? Kind.PROJECT : json.has("folder") ? Kind.FOLDER : Kind.MODULE;
        Item item = new Item(kind, json.get("id").getAsString(), json.get(kind.name().toLowerCase()).getAsString(),
                text(json, "description"));
        for (JsonElement element : array(json, "items")) {
            item.items.add(readItem(element.getAsJsonObject()));
        }
        item.objects.addAll(readObjects(json));
        for (JsonElement element : array(json, "baselines")) {
            JsonObject b = element.getAsJsonObject();
            Baseline baseline = new Baseline(b.get("id").getAsString(), b.get("name").getAsString(), text(b, "description"));
            baseline.objects.addAll(readObjects(b));
            item.baselines.add(baseline);
        }
        itemsById.put(item.id, item);
        return item;
    }

    private static List<ModuleObject> readObjects(JsonObject json) {
        List<ModuleObject> objects = new ArrayList<>();
        for (JsonElement element : array(json, "objects")) {
            JsonObject o = element.getAsJsonObject();
            ModuleObject object = new ModuleObject(o.get("number").getAsInt());
            if (o.has("attributes")) {
                for (Map.Entry<String, JsonElement> attribute : o.getAsJsonObject("attributes").entrySet()) {
                    object.attributes.put(attribute.getKey(), attribute.getValue().getAsString());
                }
            }
            objects.add(object);
        }
        return objects;
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }

    public boolean checkLogin(String user, String password) {
        return password != null && password.equals(passwords.get(user));
    }

    /**
     * @return The URN of a project, folder or module.
     */
    public String urnOf(Item item) {
        return "urn:rational::1-" + databaseId + "-" + item.kind.name().charAt(0) + "-" + item.id;
    }

    /**
     * @return The URN of an object of a module, or of a baseline if baseline is not null.
     */
    public String urnOf(Item module, Baseline baseline, ModuleObject object) {
        if (baseline == null) {
            return "urn:rational::1-" + databaseId + "-O-" + object.number + "-" + module.id;
        }
        return "urn:rational::1-" + databaseId + "-V-" + object.number + "-" + module.id + "-" + baseline.id;
    }

    public String urnOf(Item module, Baseline baseline) {
        return "urn:rational::1-" + databaseId + "-B-" + module.id + "-" + baseline.id;
    }

    /**
     * Finds the URN in a URL or text and takes it apart.
     *
     * @return The URN, or null if the text holds no URN of this database.
     */
    public Urn parseUrn(String text) {
        Matcher matcher = URN.matcher(text);
        if (!matcher.find() || !matcher.group(1).equals(databaseId)) {
            return null;
        }
        return new Urn(matcher.group(2).charAt(0), matcher.group(3).split("-"));
    }

    /**
     * @return The project, folder or module with the id and kind, or null.
     */
    public Item getItem(String id, Kind kind) {
        Item item = itemsById.get(id);
        return (item != null && item.kind == kind) ? item : null;
    }

    public static Baseline getBaseline(Item module, String baselineId) {
        for (Baseline baseline : module.baselines) {
            if (baseline.id.equals(baselineId)) {
                return baseline;
            }
        }
        return null;
    }

    public static ModuleObject getObject(List<ModuleObject> objects, int number) {
        for (ModuleObject object : objects) {
            if (object.number == number) {
                return object;
            }
        }
        return null;
    }
}
