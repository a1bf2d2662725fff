/*
 * Wraps a DoorsObject as a PTSA_20_ATYPE_INFO record with two text fields, which are extracted by
 * attribute name.
 */
package DataModel.Doors.Records;

import DataModel.DmConstantField_Text;

import Doors.DoorsObject;

public class DmDoorsObject_PTSA_20_ATYPE_INFO extends DmDoorsObject_PTSA_20_ATYPE {

    // fields about the object
    public final DmConstantField_Text DESCRIPTION = extractUserDefinedField("Description (alternative language)");
    public final DmConstantField_Text VAR_FUNC_SW = extractUserDefinedField("VAR_FUNC_SW");

    public DmDoorsObject_PTSA_20_ATYPE_INFO( DoorsObject doorsObject ) {
        super(ElementType.PTSA_20_ATYPE_INFO, doorsObject);
        // Java runs both field initializers before this line, so extraction is finished only after
        // both fields have been extracted.
        finishExtractionOfUserDefinedFields();
    }
}
