package DataModel.Doors.Records;

import DataModel.DmConstantField_Text;

import Doors.DoorsObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * An object of a DOORS module.
 * <p>
 * The user defined attributes of the object become constant text fields: subclasses take the attributes they know
 * with {@link #extractUserDefinedField(String)} and call {@link #finishExtractionOfUserDefinedFields()} at the end
 * of their constructor, which adds the other attributes in the order of their names.
 */
public class DmDoorsObject extends DmDoorsRecord {

    private final DoorsObject doorsObject;
    private final Map<String, String> remainingUserDefinedFields;

    /**
     * @param type Type of the element.
     * @param doorsObject DOORS object holding the data.
     */
    public DmDoorsObject(ElementType type, DoorsObject doorsObject) {
        super(type, doorsObject);
        this.doorsObject = doorsObject;
        remainingUserDefinedFields = new TreeMap<>(doorsObject.getUserDefinedFields());
    }

    /**
     * Adds the user defined attribute with the given name as field.
     *
     * @param attributeName Name of the attribute in DOORS.
     * @return The field; its value is empty, if the object has no such attribute.
     */
    protected final DmConstantField_Text extractUserDefinedField(String attributeName) {
        assert attributeName != null;
        remainingUserDefinedFields.remove(attributeName);
        String value = doorsObject.getUserDefinedFields().get(attributeName);
        return addField(new DmConstantField_Text(attributeName, (value != null) ? value : ""));
    }

    /**
     * Adds the user defined attributes that were not extracted yet as fields.
     */
    protected final void finishExtractionOfUserDefinedFields() {
        for (Map.Entry<String, String> attribute : remainingUserDefinedFields.entrySet()) {
            addField(new DmConstantField_Text(attribute.getKey(), (attribute.getValue() != null) ? attribute.getValue() : ""));
        }
        remainingUserDefinedFields.clear();
    }

    /**
     * @return The object heading; the object text, if the object has no heading.
     */
    @Override
    public String getTitle() {
        String heading = doorsObject.OBJECT_HEADING.getDoorsValue();
        if (heading != null && !heading.isEmpty()) {
            return heading;
        }
        return doorsObject.OBJECT_TEXT.getDoorsValue();
    }
}
