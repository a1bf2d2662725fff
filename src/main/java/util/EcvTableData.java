package util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of a table described by an {@link EcvTableDescription}.
 */
public class EcvTableData {

    private final EcvTableDescription description;
    private final List<EcvTableRow> rows = new ArrayList<>();

    /**
     * Creates a table without rows.
     *
     * @param description
     *            description of the table; not allowed to be <code>null</code>.
     */
    EcvTableData(EcvTableDescription description) {
        assert description != null;
        this.description = description;
    }

    /**
     * @return the description of this table.
     */
    public EcvTableDescription getDescription() {
        return description;
    }

    /**
     * @return the rows of this table in their order; the list cannot be changed.
     */
    public List<EcvTableRow> getRows() {
        return Collections.unmodifiableList(rows);
    }

    /**
     * Creates an empty row and adds it at the end of the table.
     *
     * @return the new row.
     */
    public EcvTableRow createAndAddRow() {
        final EcvTableRow row = new EcvTableRow(description.getColumnCount());
        rows.add(row);
        return row;
    }

    /**
     * Removes all rows.
     */
    public void clearRows() {
        rows.clear();
    }

    /**
     * Two tables are equal, if they have descriptions of the same class and equal rows in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EcvTableData) {
            final EcvTableData other = (EcvTableData) obj;
            return description.getClass() == other.description.getClass() && rows.equals(other.rows);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * description.getClass().hashCode() + rows.hashCode();
    }

    @Override
    public String toString() {
        return description.getClass().getSimpleName() + rows;
    }

}
