/*
 * Concrete PTSA_20_STKH_FUNC_REQ record with no fields of its own beyond the STKH_REQ base.
 */
package DataModel.Doors.Records;

import Doors.DoorsObject;

public class DmDoorsObject_PTSA_20_STKH_FUNC_REQ extends DmDoorsObject_PTSA_20_STKH_REQ  {

    public DmDoorsObject_PTSA_20_STKH_FUNC_REQ( DoorsObject doorsObject ) {
        super(ElementType.PTSA_20_STKH_FUNC_REQ, doorsObject);
        // Closes extraction once the whole constructor chain has run.
        finishExtractionOfUserDefinedFields();
    }
}
