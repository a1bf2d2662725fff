/*
 * Record typed as the generic OBJECT element, declaring no user-defined fields of its own.
 */
package DataModel.Doors.Records;

import Doors.DoorsObject;

public class DmDoorsObject_Unspecific extends DmDoorsObject {

    public DmDoorsObject_Unspecific( DoorsObject doorsObject ) {
        super(ElementType.OBJECT, doorsObject);
        assert doorsObject != null;
        finishExtractionOfUserDefinedFields();
    }
}
