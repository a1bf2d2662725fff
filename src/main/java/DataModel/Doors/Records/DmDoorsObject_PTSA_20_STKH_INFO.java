/*
 * Wraps a DoorsObject as a PTSA_20_STKH_INFO record with an alternative-language description and
 * VAR_FUNC_SW, the same two fields the ATYPE_INFO record declares.
 */
package DataModel.Doors.Records;

import DataModel.DmConstantField_Text;

import Doors.DoorsObject;

public class DmDoorsObject_PTSA_20_STKH_INFO extends DmDoorsObject_PTSA_20_STKH {

    // fields about the object
    public final DmConstantField_Text DESCRIPTION = extractUserDefinedField("Description (alternative language)");
    public final DmConstantField_Text VAR_FUNC_SW = extractUserDefinedField("VAR_FUNC_SW");

    public DmDoorsObject_PTSA_20_STKH_INFO( DoorsObject doorsObject ) {
        super(ElementType.PTSA_20_STKH_INFO, doorsObject);
        // Both initializers have run by this point, so extraction can be closed.
        finishExtractionOfUserDefinedFields();
    }
}
