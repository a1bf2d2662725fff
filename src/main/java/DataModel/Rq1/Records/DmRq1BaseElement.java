package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1BaseRecord;

/**
 * Base class of the elements whose records have the fields all RQ1 records have.
 */
public abstract class DmRq1BaseElement extends DmRq1Element {

    public final DmRq1Field_Text INTERNAL_COMMENT;

    protected DmRq1BaseElement(String elementType, Rq1BaseRecord rq1Record) {
        super(elementType, rq1Record);
        INTERNAL_COMMENT = addField(new DmRq1Field_Text(this, rq1Record.INTERNAL_COMMENT, "Internal Comment"));
    }

    /**
     * @return the id of the record; the elements without title are shown by their id.
     */
    @Override
    public String getTitle() {
        String id = getId();
        return (id != null) ? id : "";
    }
}
