/*
 * Declares read access to a table's columns and rows, plus adding rows of type T_ROW.
 */
package RalvoLin;

import java.util.List;

public interface RalvoLinI<T_ROW extends RalvoLinRowI>
{   
    int getColumnCount();
    String[] getColumnNames();
    List<RalvoLinColumnI> getColumns();
    RalvoLinColumnI getColumn(int columnIndex);
    int getRowCount();
    void addRow(T_ROW newRow);
    List<T_ROW> getRows();
}
