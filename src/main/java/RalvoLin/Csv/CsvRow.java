/*
 * Wraps one record's field values as a table row, keeping the given array itself rather than a
 * copy.
 */
package RalvoLin.Csv;

import RalvoLin.RalvoLinRowI;

public class CsvRow implements RalvoLinRowI{
    
    protected final String[] rowValues;
    
    public CsvRow(String[] rowValues){
        assert(rowValues != null);
        this.rowValues = rowValues;
    }
    
    public int getColumnCount(){
        return this.rowValues.length;
    }
    
    @Override
    public String[] getValues(){
        // Returns the stored array, so changes made through it or through trimColumn are seen by
        // every holder.
        return this.rowValues;
    }
    
    @Override
    public String toString(){
        // Joins values with semicolons inside CsvRow(...); a null value prints as null.
        String content = "CsvRow(";
        boolean isFirst = true;
        for(String rowValue : this.rowValues){
            if (isFirst == true){
                isFirst = false;
            } else {
                content = content + ";";
            }
            content = content + rowValue;
        }
        content = content + ")";
        return content;
    }

    /**
     * Indexes beyond the array and null entries are left untouched.
     */
    protected final void trimColumn(int columnIndex) {
        if ((this.rowValues.length > columnIndex) && (this.rowValues[columnIndex] != null)){
            this.rowValues[columnIndex] = this.rowValues[columnIndex].trim();
        }
    }
}
