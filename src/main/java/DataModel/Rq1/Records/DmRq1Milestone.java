/*
 * Wraps an RQ1 milestone record with its title and planned date, and shows that title as the
 * element title whenever one is set.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Date;
import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1Milestone;

/**
 * A milestone of a project.
 */
public class DmRq1Milestone extends DmRq1BaseElement {

    public final DmRq1Field_Text TITLE;
    public final DmRq1Field_Date PLANNED_DATE;

    public DmRq1Milestone(Rq1Milestone rq1Milestone) {
        super("Milestone", rq1Milestone);
        TITLE = addField(new DmRq1Field_Text(this, rq1Milestone.TITLE, "Title"));
        PLANNED_DATE = addField(new DmRq1Field_Date(this, rq1Milestone.PLANNED_DATE, "Planned Date"));
    }

    @Override
    public String getTitle() {
        // A null or empty title value falls back to the title from the base class, so the
        // element's display title is never taken from an empty field.
        String title = TITLE.getValue();
        return ((title != null) && (title.isEmpty() == false)) ? title : super.getTitle();
    }
}
