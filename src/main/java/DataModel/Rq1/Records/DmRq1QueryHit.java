package DataModel.Rq1.Records;

import MelleVex.Fields.Rq1FieldI;
import MelleVex.Records.Rq1QueryHit;

/**
 * One row of the result of a free query, with the fields the query selected.
 */
public class DmRq1QueryHit extends DmRq1BaseElement {

    public DmRq1QueryHit(Rq1QueryHit rq1QueryHit) {
        super("Query Hit", rq1QueryHit);
    }

    /**
     * @return the title selected by the query; the id, if the query did not select the title.
     */
    @Override
    public String getTitle() {
        Rq1FieldI<?> title = getRq1Record().getFieldByName("Title");
        Object value = (title != null) ? title.getDataModelValue() : null;
        return ((value != null) && (value.toString().isEmpty() == false)) ? value.toString() : super.getTitle();
    }
}
