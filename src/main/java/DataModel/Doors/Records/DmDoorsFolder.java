package DataModel.Doors.Records;

import DataModel.Doors.Fields.DmDoorsField_Text;

import Doors.DoorsFolder;

/**
 * A folder of the DOORS database.
 */
public class DmDoorsFolder extends DmDoorsRecord {

    public final DmDoorsField_Text TITLE;

    /**
     * @param type Type of the element.
     * @param folder DOORS folder holding the data.
     */
    public DmDoorsFolder(ElementType type, DoorsFolder folder) {
        super(type, folder);
        TITLE = addField(new DmDoorsField_Text(folder.NAME, "Title"));
    }

    @Override
    public String getTitle() {
        return TITLE.getValue();
    }
}
