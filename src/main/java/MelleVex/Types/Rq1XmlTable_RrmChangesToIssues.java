package MelleVex.Types;

/**
 * Table of a release release map (RRM): the issues whose changes the mapped release takes over, with the derivatives
 * concerned and an external comment.
 */
public class Rq1XmlTable_RrmChangesToIssues extends Rq1XmlTable {

    public final Rq1XmlTableColumn_String ID;
    public final Rq1XmlTableColumn_String DERIVATIVE;
    public final Rq1XmlTableColumn_String EXTERNAL_COMMENT;

    public Rq1XmlTable_RrmChangesToIssues() {
        addXmlColumn(ID = new Rq1XmlTableColumn_String("Issue", 15, "id", ColumnEncodingMethod.ATTRIBUTE));
        addXmlColumn(DERIVATIVE = new Rq1XmlTableColumn_String("Derivative", 20, "derivative", ColumnEncodingMethod.ATTRIBUTE));
        DERIVATIVE.setOptional();
        addXmlColumn(EXTERNAL_COMMENT = new Rq1XmlTableColumn_String("External Comment", 40, "externalComment", ColumnEncodingMethod.ATTRIBUTE));
        EXTERNAL_COMMENT.setOptional();
    }
}
