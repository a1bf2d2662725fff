/*
 * Wraps an external link record, adds its title field, and shows the link by that title, falling
 * back to the base element's id when the title is null or empty.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1ExternalLink;

/**
 * A link from RQ1 to a page outside of RQ1.
 */
public class DmRq1ExternalLink extends DmRq1BaseElement {

    public final DmRq1Field_Text TITLE;

    public DmRq1ExternalLink(Rq1ExternalLink rq1Link) {
        super("External Link", rq1Link);
        TITLE = addField(new DmRq1Field_Text(this, rq1Link.TITLE, "Title"));
    }

    @Override
    public String getTitle() {
        String title = TITLE.getValue();
        // Before the record is saved there is no id, so an untitled new link shows an empty
        // string.
        return ((title != null) && (title.isEmpty() == false)) ? title : super.getTitle();
    }
}
