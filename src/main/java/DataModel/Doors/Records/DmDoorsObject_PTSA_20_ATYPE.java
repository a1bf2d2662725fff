package DataModel.Doors.Records;

import Doors.DoorsObject;

/**
 * Base of the objects of PTSA 2.0 ATYPE modules.
 */
public class DmDoorsObject_PTSA_20_ATYPE extends DmDoorsObject {

    protected DmDoorsObject_PTSA_20_ATYPE( ElementType containerType, DoorsObject doorsObject ) {
        super(containerType, doorsObject);
    }
}
