package DataModel.Doors.Records;

import Doors.DoorsObject;

/**
 * Base of the objects of PTSA 2.0 STKH modules.
 */
public class DmDoorsObject_PTSA_20_STKH extends DmDoorsObject {

    protected DmDoorsObject_PTSA_20_STKH( ElementType containerType, DoorsObject doorsObject ) {
        super(containerType, doorsObject);
    }
}
