package Doors;

import Doors.DXL.DxlResponseType;
import Doors.Fields.DoorsField_Text;
import Doors.Identifier.DoorsObjectIdentifier;

import java.util.Map;
import java.util.TreeMap;

/**
 * An object of a DOORS module.
 * <p>
 * The system attributes of the object are held in fields. All other attributes are user defined; they are held in
 * a map from attribute name to value.
 */
public class DoorsObject extends DoorsRecord<DoorsObjectIdentifier> {

    public final DoorsField_Text OBJECT_HEADING;
    public final DoorsField_Text OBJECT_TEXT;

    private final Map<String, String> userDefinedFields = new TreeMap<>();

    /**
     * Initialize an object without content.
     *
     * @param identifier Identifier of the object.
     */
    public DoorsObject(DoorsObjectIdentifier identifier) {
        super(identifier);
        OBJECT_HEADING = addField(new DoorsField_Text(this, DxlResponseType.STRING, "Object Heading", ""));
        OBJECT_TEXT = addField(new DoorsField_Text(this, DxlResponseType.TEXT, "Object Text", ""));
    }

    /**
     * Returns the user defined attributes of the object.
     *
     * @return Map from attribute name to value. Changes to the map change the object.
     */
    public Map<String, String> getUserDefinedFields() {
        return userDefinedFields;
    }
}
