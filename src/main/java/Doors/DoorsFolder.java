package Doors;

import Doors.DXL.DxlResponseType;
import Doors.Fields.DoorsField_Text;
import Doors.Identifier.DoorsFolderIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the DOORS database. It contains projects, folders and modules.
 */
public class DoorsFolder extends DoorsRecord<DoorsFolderIdentifier> {

    public final DoorsField_Text NAME;
    public final DoorsField_Text DESCRIPTION;

    private final List<DoorsRecord> elements = new ArrayList<>();
    private boolean contentLoaded = false;

    /**
     * Initialize a folder. The content is loaded with the first call of {@link #getElements()}.
     *
     * @param name Name of the folder.
     * @param identifier Identifier of the folder.
     */
    public DoorsFolder(String name, DoorsFolderIdentifier identifier) {
        super(identifier);
        assert name != null;
        NAME = addField(new DoorsField_Text(this, DxlResponseType.STRING, "Name", name));
        DESCRIPTION = addField(new DoorsField_Text(this, DxlResponseType.TEXT, "Description", ""));
    }

    /**
     * Load name, description and content of the folder from DOORS.
     */
    public void loadFromDatabase() {
        synchronized (this) {
            contentLoaded = true;
        }
        DoorsRecordFactory.getFolderContent(this);
        fireChange();
    }

    /**
     * Mark the content as loaded, because it is set by the creator of the folder.
     */
    final synchronized void setContentLoaded() {
        contentLoaded = true;
    }

    /**
     * Add a project, folder or module to the folder. An element that is already contained is not added again.
     *
     * @param element Element to add.
     */
    public synchronized void addElement(DoorsRecord element) {
        assert element != null;
        if (!elements.contains(element)) {
            elements.add(element);
        }
    }

    /**
     * Returns the projects, folders and modules in the folder. They are loaded from DOORS on the first call.
     *
     * @return New list with the contained elements.
     */
    public List<DoorsRecord> getElements() {
        boolean load;
        synchronized (this) {
            load = !contentLoaded;
        }
        if (load) {
            loadFromDatabase();
        }
        synchronized (this) {
            return new ArrayList<>(elements);
        }
    }
}
