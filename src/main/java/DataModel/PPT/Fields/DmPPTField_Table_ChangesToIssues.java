package DataModel.PPT.Fields;

import DataModel.DmElementI;

import MelleVex.Records.Rq1Rrm;
import MelleVex.Types.Rq1XmlTable_RrmChangesToIssues;

import java.util.TreeSet;

import util.EcvTableColumnI;
import util.EcvTableData;
import util.EcvTableRow;

/**
 * The changes to issues of a release release map (CTI): one row per issue whose changes the child release brings
 * into the parent release, with the derivatives concerned and an external comment.
 * <p>
 * In the value of this field the derivative cell of a row holds the set of derivative names (a
 * {@code TreeSet<String>}); in RQ1 the names are given in one attribute, separated by commas or blanks. A row without
 * derivatives concerns all derivatives; its derivative cell is null.
 */
public class DmPPTField_Table_ChangesToIssues extends DmPPTField {

    private final Rq1Rrm rq1Rrm;

    public DmPPTField_Table_ChangesToIssues(DmElementI parent, Rq1Rrm rq1Rrm, String nameForUserInterface) {
        super(parent, nameForUserInterface);
        assert (rq1Rrm != null);
        this.rq1Rrm = rq1Rrm;
    }

    public Rq1XmlTable_RrmChangesToIssues getTableDescription() {
        return rq1Rrm.CHANGES_TO_ISSUES.getTable();
    }

    /**
     * @return the rows read from RQ1 with the derivatives as sets; an empty table, if RQ1 has none.
     */
    public EcvTableData getValue() {
        Rq1XmlTable_RrmChangesToIssues description = getTableDescription();
        EcvTableData result = description.createTableData();
        EcvTableData source = rq1Rrm.CHANGES_TO_ISSUES.getDataModelValue();
        if (source == null) {
            return result;
        }
        for (EcvTableRow sourceRow : source.getRows()) {
            EcvTableRow row = result.createAndAddRow();
            for (EcvTableColumnI<?> column : description.getColumns()) {
                row.setValueAt(column, sourceRow.getValueAt(column));
            }
            row.setValueAt(description.DERIVATIVE, toDerivativeSet(sourceRow.getValueAt(description.DERIVATIVE)));
        }
        return result;
    }

    private static TreeSet<String> toDerivativeSet(Object value) {
        TreeSet<String> derivatives = new TreeSet<>();
        if (value != null) {
            for (String derivative : value.toString().split("[,;\\s]+")) {
                if (!derivative.isEmpty()) {
                    derivatives.add(derivative);
                }
            }
        }
        return derivatives.isEmpty() ? null : derivatives;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
