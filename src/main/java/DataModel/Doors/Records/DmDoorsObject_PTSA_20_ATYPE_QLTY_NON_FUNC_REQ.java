/*
 * Wraps a DoorsObject as a PTSA_20_ATYPE_QLTY_NON_FUNC_REQ record with branch-details and
 * NF_Category text fields; unlike the MO records it has no foreign ID.
 */
package DataModel.Doors.Records;

import DataModel.DmConstantField_Text;

import Doors.DoorsObject;

public class DmDoorsObject_PTSA_20_ATYPE_QLTY_NON_FUNC_REQ extends DmDoorsObject_PTSA_20_ATYPE_REQ  {

    // fields about the object
    public final DmConstantField_Text BRANCH_DETAILS_DESCRIPTION = extractUserDefinedField("Branch Details Description");
    public final DmConstantField_Text NF_CATEGORY = extractUserDefinedField("NF_Category");

    public DmDoorsObject_PTSA_20_ATYPE_QLTY_NON_FUNC_REQ( DoorsObject doorsObject ) {
        super(ElementType.PTSA_20_ATYPE_QLTY_NON_FUNC_REQ, doorsObject);
        // Placed last so both field initializers above have been extracted before extraction is
        // finished.
        finishExtractionOfUserDefinedFields();
    }
}
