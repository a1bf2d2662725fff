/*
 * Wraps an RQ1 history log record with a title field and uses that title as the element's display
 * title whenever it is set.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1HistoryLog;

/**
 * An entry of the history of an RQ1 record.
 */
public class DmRq1HistoryLog extends DmRq1BaseElement {

    public final DmRq1Field_Text TITLE;

    public DmRq1HistoryLog(Rq1HistoryLog rq1HistoryLog) {
        super("History Log", rq1HistoryLog);
        TITLE = addField(new DmRq1Field_Text(this, rq1HistoryLog.TITLE, "Title"));
    }

    @Override
    public String getTitle() {
        // A null or empty title value falls back to the title from the base element, so an empty
        // field is never shown.
        String title = TITLE.getValue();
        return ((title != null) && (title.isEmpty() == false)) ? title : super.getTitle();
    }
}
