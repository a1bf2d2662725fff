/*
 * Store of the SharePoint stand-in (not a SharePoint server): the site's document libraries are the sub folders of
 * a folder on disk, their folders and files are the folders and files below them. The list items of the libraries
 * (ID, ILM item type, check-out, revisions, workflow and any fields set by MERGE) are kept in the file
 * .sharepoint.json in that folder; names starting with "." are not part of the site.
 *
 * Paths here are relative to the site folder with "/" between the parts ("Documents/A/Spec.docx"); the first part
 * names the library. Each folder and file gets a list item ID when it is first asked for, and keeps it.
 *
 * ILM (the document lifecycle add-in served by SharePointServer under /ILM/ILMV3/api/):
 * - a revision of a file (its "conceptual version") is a copy "<name>_<major>.<minor><.ext>" in a revision set
 *   folder beside the file; the set folder has ILMItemType RevisionSetItem, the copy ILMItemType RevisionItem with
 *   the fields Version, RevisionStatus, Comment, ConceptualVersionItemId;
 * - a revision without a given set starts a new set "<file name>_Revisions" ("..._Revisions_2", ... when that
 *   exists) with version 1.0 (0.1 if minor); a revision into a given set of the file gets the next version there;
 *   the file's field Revisions points at its newest set (a URL field: Description = set name, Url = set URL);
 * - creating a revision checks the file in; it is refused while another user has the file checked out;
 * - a started workflow is written into the revision's fields WorkflowName, WorkflowTargetStatus, WorkflowComment,
 *   WorkflowStatus (InProgress) and WorkflowStartedBy.
 */
package sharepoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

public class SiteStore {

    /** A request the store refuses; status is the HTTP status to answer with. */
    public static class StoreException extends RuntimeException {
        final int status;

        StoreException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The list item of a folder or file. */
    public static class Item {
        int id;
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
    }

    private static class Meta {
        int nextId = 1;
        LinkedHashMap<String, Item> items = new LinkedHashMap<>();
    }

    private static final String META_FILE = ".sharepoint.json";

    private final Path root;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private Meta meta;

    public SiteStore(Path root) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        if (!Files.isDirectory(this.root)) {
            throw new IOException("Site folder not found: " + root);
        }
        Path metaFile = this.root.resolve(META_FILE);
        if (Files.exists(metaFile)) {
            try (Reader reader = Files.newBufferedReader(metaFile, StandardCharsets.UTF_8)) {
                meta = gson.fromJson(reader, Meta.class);
            }
        }
        if (meta == null) {
            meta = new Meta();
        }
    }

    public String getTitle() {
        return root.getFileName().toString();
    }

    /**
     * Checks a relative path and gives its location on disk. Empty parts, "." and ".." and hidden names are refused.
     */
    public Path path(String rel) {
        if (!rel.isEmpty()) {
            for (String part : rel.split("/", -1)) {
                if (part.isEmpty() || part.startsWith(".") || part.contains("\\")) {
                    throw new StoreException(400, "Invalid path: " + rel);
                }
            }
        }
        return root.resolve(rel);
    }

    public boolean isFolder(String rel) {
        return Files.isDirectory(path(rel));
    }

    public boolean isFile(String rel) {
        return Files.isRegularFile(path(rel));
    }

    public void requireFolder(String rel) {
        if (!isFolder(rel)) {
            throw new StoreException(404, "File Not Found. (folder " + rel + ")");
        }
    }

    public void requireFile(String rel) {
        if (!isFile(rel)) {
            throw new StoreException(404, "File Not Found. (file " + rel + ")");
        }
    }

    /** @return the relative paths of the sub folders or of the files of a folder, sorted by name */
    public List<String> children(String rel, boolean folders) throws IOException {
        requireFolder(rel);
        List<String> result = new ArrayList<>();
        try (Stream<Path> list = Files.list(path(rel))) {
            list.filter(p -> !p.getFileName().toString().startsWith("."))
                    .filter(p -> folders ? Files.isDirectory(p) : Files.isRegularFile(p))
                    .map(p -> p.getFileName().toString())
                    .sorted()
                    .forEach(name -> result.add(rel.isEmpty() ? name : rel + "/" + name));
        }
        return result;
    }

    public static String parent(String rel) {
        int slash = rel.lastIndexOf('/');
        return slash < 0 ? "" : rel.substring(0, slash);
    }

    public static String name(String rel) {
        return rel.substring(rel.lastIndexOf('/') + 1);
    }

    /** @return the GUID of the library that holds the path, upper case without braces */
    public static String listGuid(String rel) {
        String library = rel.split("/")[0];
        return UUID.nameUUIDFromBytes(("list " + library).getBytes(StandardCharsets.UTF_8)).toString()
                .toUpperCase(Locale.ROOT);
    }

    /** @return the list item of an existing folder or file; it gets its ID on the first call */
    public synchronized Item item(String rel) throws IOException {
        if (!Files.exists(path(rel)) || rel.isEmpty()) {
            throw new StoreException(404, "Item does not exist: " + rel);
        }
        Item item = meta.items.get(rel);
        if (item == null) {
            item = new Item();
            item.id = meta.nextId++;
            meta.items.put(rel, item);
            save();
        }
        return item;
    }

    /** @return the relative path of the folder or file with the list item ID */
    public synchronized String relOf(int id) {
        for (Map.Entry<String, Item> entry : meta.items.entrySet()) {
            if (entry.getValue().id == id && Files.exists(path(entry.getKey()))) {
                return entry.getKey();
            }
        }
        throw new StoreException(404, "Item does not exist. It may have been deleted by another user. (ID " + id + ")");
    }

    /** Writes a file into a folder; a file checked out by another user is not overwritten. */
    public synchronized String upload(String folderRel, String fileName, byte[] content, boolean overwrite,
            String user) throws IOException {
        requireFolder(folderRel);
        if (fileName.isEmpty() || fileName.contains("/")) {
            throw new StoreException(400, "Invalid file name: " + fileName);
        }
        String rel = folderRel.isEmpty() ? fileName : folderRel + "/" + fileName;
        if (isFile(rel)) {
            if (!overwrite) {
                throw new StoreException(409, "A file with the name " + rel + " already exists.");
            }
            checkNotLockedByOther(item(rel), rel, user);
        } else if (Files.exists(path(rel))) {
            throw new StoreException(409, "A folder with the name " + rel + " already exists.");
        }
        Files.write(path(rel), content);
        item(rel);
        return rel;
    }

    public synchronized void checkOut(String rel, String user) throws IOException {
        requireFile(rel);
        Item item = item(rel);
        checkNotLockedByOther(item, rel, user);
        item.fields.put("CheckoutUser", user);
        save();
    }

    public synchronized void checkIn(String rel, String user) throws IOException {
        requireFile(rel);
        Item item = item(rel);
        if (item.fields.get("CheckoutUser") == null) {
            throw new StoreException(400, "The file " + rel + " is not checked out.");
        }
        checkNotLockedByOther(item, rel, user);
        item.fields.remove("CheckoutUser");
        save();
    }

    private static void checkNotLockedByOther(Item item, String rel, String user) {
        String checkedOutBy = item.fields.get("CheckoutUser");
        if (checkedOutBy != null && !checkedOutBy.equals(user)) {
            throw new StoreException(423, "The file " + rel + " is checked out for editing by " + checkedOutBy + ".");
        }
    }

    /** Sets fields of a list item (MERGE). */
    public synchronized void merge(int id, Map<String, String> fields) throws IOException {
        Item item = item(relOf(id));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().matches("[A-Za-z_][A-Za-z0-9_]*") || field.getKey().equalsIgnoreCase("ID")
                    || field.getKey().equals("Revisions")) {
                throw new StoreException(400, "Field cannot be set: " + field.getKey());
            }
            item.fields.put(field.getKey(), field.getValue());
        }
        save();
    }

    /**
     * Creates a revision of a file.
     *
     * @param setRel the revision set of the file to add to, null for a new set
     * @return the relative path of the new revision
     */
    public synchronized String createRevision(int conceptualId, String setRel, boolean major, String status,
            String comment, String user) throws IOException {
        String rel = relOf(conceptualId);
        requireFile(rel);
        Item item = item(rel);
        if (!"".equals(item.fields.getOrDefault("ILMItemType", ""))) {
            throw new StoreException(400, "Item " + conceptualId + " is not a conceptual version.");
        }
        checkNotLockedByOther(item, rel, user);
        String currentSet = setRel;
        if (currentSet == null) {
            String base = (parent(rel).isEmpty() ? "" : parent(rel) + "/") + name(rel) + "_Revisions";
            currentSet = base;
            for (int n = 2; Files.exists(path(currentSet)); n++) {
                currentSet = base + "_" + n;
            }
            Files.createDirectories(path(currentSet));
            Item set = item(currentSet);
            set.fields.put("ILMItemType", "RevisionSetItem");
            set.fields.put("ConceptualVersionItemId", String.valueOf(conceptualId));
            item.fields.put("Revisions", currentSet);
        } else {
            Item set = isFolder(currentSet) ? item(currentSet) : null;
            if (set == null || !String.valueOf(conceptualId).equals(set.fields.get("ConceptualVersionItemId"))) {
                throw new StoreException(400, "The revision set " + setRel + " does not belong to " + rel + ".");
            }
        }

        int lastMajor = 0;
        int lastMinor = 0;
        for (String revision : children(currentSet, false)) {
            Item revisionItem = meta.items.get(revision);
            String version = revisionItem == null ? null : revisionItem.fields.get("Version");
            if (version != null && version.matches("\\d+\\.\\d+")) {
                int revMajor = Integer.parseInt(version.split("\\.")[0]);
                int revMinor = Integer.parseInt(version.split("\\.")[1]);
                if (revMajor > lastMajor || (revMajor == lastMajor && revMinor > lastMinor)) {
                    lastMajor = revMajor;
                    lastMinor = revMinor;
                }
            }
        }
        String version = major ? (lastMajor + 1) + ".0" : lastMajor + "." + (lastMinor + 1);
        String name = name(rel);
        int dot = name.lastIndexOf('.');
        String revisionName = dot > 0 ? name.substring(0, dot) + "_" + version + name.substring(dot)
                : name + "_" + version;
        String revisionRel = currentSet + "/" + revisionName;
        Files.copy(path(rel), path(revisionRel), StandardCopyOption.REPLACE_EXISTING);

        Item revision = item(revisionRel);
        revision.fields.clear();
        revision.fields.put("ILMItemType", "RevisionItem");
        revision.fields.put("Version", version);
        revision.fields.put("RevisionStatus", status);
        revision.fields.put("Comment", comment);
        revision.fields.put("ConceptualVersionItemId", String.valueOf(conceptualId));
        revision.fields.put("CreatedBy", user);
        item.fields.remove("CheckoutUser");
        save();
        return revisionRel;
    }

    /** Starts a workflow on a revision. */
    public synchronized void startWorkflow(int revisionId, String workflowName, String targetStatus, String comment,
            String user) throws IOException {
        Item revision = item(relOf(revisionId));
        if (!"RevisionItem".equals(revision.fields.get("ILMItemType"))) {
            throw new StoreException(400, "Item " + revisionId + " is not a revision.");
        }
        if ("InProgress".equals(revision.fields.get("WorkflowStatus"))) {
            throw new StoreException(409, "A workflow is already running on item " + revisionId + ".");
        }
        revision.fields.put("WorkflowName", workflowName);
        revision.fields.put("WorkflowTargetStatus", targetStatus);
        revision.fields.put("WorkflowComment", comment);
        revision.fields.put("WorkflowStatus", "InProgress");
        revision.fields.put("WorkflowStartedBy", user);
        save();
    }

    private void save() throws IOException {
        Files.writeString(root.resolve(META_FILE), gson.toJson(meta), StandardCharsets.UTF_8);
    }
}
