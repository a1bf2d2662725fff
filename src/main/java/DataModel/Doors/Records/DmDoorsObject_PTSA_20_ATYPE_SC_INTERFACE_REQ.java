/*
 * Concrete PTSA_20_ATYPE_SC_INTERFACE_REQ record; it has only the fields inherited from SW_REQ,
 * including VAR_FUNC_SW.
 */
package DataModel.Doors.Records;

import Doors.DoorsObject;

public class DmDoorsObject_PTSA_20_ATYPE_SC_INTERFACE_REQ extends DmDoorsObject_PTSA_20_ATYPE_SW_REQ  {

    public DmDoorsObject_PTSA_20_ATYPE_SC_INTERFACE_REQ( DoorsObject doorsObject ) {
        super(ElementType.PTSA_20_ATYPE_SC_INTERFACE_REQ, doorsObject);
        // The protected SW_REQ constructor does not finish extraction, so this leaf class does it.
        finishExtractionOfUserDefinedFields();
    }
}
