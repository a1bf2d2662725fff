package DataModel.Doors.Records;

import Doors.DoorsObject;

/**
 * Base of the requirement objects of PTSA 2.0 ATYPE modules.
 */
public class DmDoorsObject_PTSA_20_ATYPE_REQ extends DmDoorsObject_PTSA_20_ATYPE {

    protected DmDoorsObject_PTSA_20_ATYPE_REQ( ElementType containerType, DoorsObject doorsObject ) {
        super(containerType, doorsObject);
    }
}
