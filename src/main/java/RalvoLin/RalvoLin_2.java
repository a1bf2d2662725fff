/*
 * Keeps a table's columns and rows in two SafeArrayList fields; columns are added only through the
 * protected addColumn and rows through addRow. Readers get the lists from getImmutableList rather
 * than the fields themselves, and sort reorders a range of rows with DefaultComparator.
 */
package RalvoLin;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import util.SafeArrayList;

public class RalvoLin_2<T_ROW extends RalvoLinRowI> implements RalvoLinI<T_ROW>{
    
    private final SafeArrayList<RalvoLinColumnI> columns = new SafeArrayList<>();
    private SafeArrayList<T_ROW> rows = new SafeArrayList<>();
    
    // Not public!
    protected final void addColumn(RalvoLinColumnI newColumn){
        assert(newColumn != null);
        this.columns.add(newColumn);
    }
	
    @Override
    public final int getColumnCount() {
        return this.columns.size();
    }
	
    @Override
    public final String[] getColumnNames() {
        // Titles follow the order in which columns were added; a table with no columns gives an
        // empty array.
        String[] result = new String[this.columns.size()];
        int i = 0;
        for(RalvoLinColumnI column : this.columns){
            result[i] = column.getTitle();
            i++;
        }
        
        return result;
    }
    
    @Override
    public List<RalvoLinColumnI> getColumns() {
        return this.columns.getImmutableList();
    }
    
    @Override
    public RalvoLinColumnI getColumn(int columnIndex){
        return this.columns.get(columnIndex);
    }
    
    @Override
    public final int getRowCount() {
        return this.rows.size();
    }
    
    @Override
    public final void addRow(T_ROW newRow){
        // Rows are not checked against the column count, so a row may hold more or fewer values
        // than getColumnCount reports.
        assert(newRow != null);
        this.rows.add(newRow);
    }
    
    @Override
    public List<T_ROW> getRows(){
        return this.rows.getImmutableList();
    }

    
    /**
     * Orders rows by comparing their values position by position as strings, with null treated as
     * an empty string; the first difference decides. When one row is a prefix of the other the
     * shorter comes first, so ["a","b"] sorts before ["a","b","c"], and ["a",null] equals
     * ["a",""].
     */
    static class DefaultComparator<T_ROW extends RalvoLinRowI> implements Comparator<T_ROW> 
    {
        @Override
        public int compare(T_ROW row1, T_ROW row2) {
            int length_1 = row1.getValues().length;
            int length_2 = row2.getValues().length;
            int length = Integer.min(length_1, length_2);
            for(int i = 0; i < length; i++){
                String s1 = Objects.toString(row1.getValues()[i], "");
                String s2 = Objects.toString(row2.getValues()[i], "");
                int c = s1.compareTo(s2);
                if (c != 0){
                    return c;
                }
            }
            if (length_1 < length_2){
                return -1;
            } else if (length_1 > length_2){
                return 1;
            } else { 
                return 0;
            }
        }
    }
    
    /**
     * Only the order of rows changes; the columns stay as they are.
     */
    public void sort(int fromIndex, int toIndex){
        this.rows.sort(new DefaultComparator<T_ROW>(), fromIndex, toIndex);
    }
}
