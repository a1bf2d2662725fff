package DataModel.Doors.Records;

import Doors.DoorsObject;

/**
 * Base of the requirement objects of PTSA 2.0 STKH modules.
 */
public class DmDoorsObject_PTSA_20_STKH_REQ extends DmDoorsObject_PTSA_20_STKH {

    protected DmDoorsObject_PTSA_20_STKH_REQ( ElementType containerType, DoorsObject doorsObject ) {
        super(containerType, doorsObject);
    }
}
