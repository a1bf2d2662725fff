/*
 * Intermediate record type under PTSA_20_ATYPE_REQ that adds VAR_FUNC_SW; its subclasses pass
 * their own ElementType and finish extraction themselves.
 */
package DataModel.Doors.Records;

import DataModel.DmConstantField_Text;

import Doors.DoorsObject;

public class DmDoorsObject_PTSA_20_ATYPE_SW_REQ extends DmDoorsObject_PTSA_20_ATYPE_REQ {

    // fields about the object
    public final DmConstantField_Text VAR_FUNC_SW = extractUserDefinedField("VAR_FUNC_SW");

    /**
     * Protected, so only subclasses build it; it does not call finishExtractionOfUserDefinedFields
     * because subclass field initializers have not run yet at this point.
     */
    protected DmDoorsObject_PTSA_20_ATYPE_SW_REQ( ElementType containerType, DoorsObject doorsObject ) {
        super(containerType, doorsObject);
    }
}
