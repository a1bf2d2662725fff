/*
 * Names a table column by a non-empty title and reports every column's value type as String.
 */
package RalvoLin;

public class RalvoLinColumn implements RalvoLinColumnI{
    
    private final String title;
    
    public RalvoLinColumn(String title){
        assert(title != null);
        assert(title.isEmpty() == false);
        this.title = title;
    }
    
    @Override
    public String getTitle() {
       return this.title;
    }

    @Override
    public Class<?> getColumnClass() {
        return String.class;
    }  
}
