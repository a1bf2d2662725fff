/*
 * Wraps a contact record, adding a name field that also serves as the title.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1Contact;

/**
 * A contact person of a project.
 */
public class DmRq1Contact extends DmRq1BaseElement {

    public final DmRq1Field_Text NAME;

    public DmRq1Contact(Rq1Contact rq1Contact) {
        super("Contact", rq1Contact);
        NAME = addField(new DmRq1Field_Text(this, rq1Contact.NAME, "Name"));
    }

    @Override
    public String getTitle() {
        String name = NAME.getValue();
        // A null or empty name falls back to the base title: the record id, or "" for an unsaved
        // contact.
        return ((name != null) && (name.isEmpty() == false)) ? name : super.getTitle();
    }
}
