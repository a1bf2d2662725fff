package MelleVex.Types;

import java.util.ArrayList;
import java.util.Collection;

import MelleVex.Types.Rq1XmlTable.ColumnEncodingMethod;
import util.EcvTableColumnI;
import util.EcvTableRow;

/**
 * Interface for all column model columns that provide direct access to the related field or property of the related
 * Rq1 XML table.
 * 
 * @param <T_VALUE>
 *            the type of data the column requires.
 */
public interface Rq1XmlTableColumn<T_VALUE> extends EcvTableColumnI<T_VALUE> {

    /**
     * @return the name of the value of this field in the XML representation of the record.
     */
    public String getSourceName();
    
    /**
     * @return a list of alternative source names for this column; empty by default.
     */
    public default Collection<String> getAlternativeSourceNames () {
    	// A new list on every call, so a caller can change it without affecting this column or any
    	// other.
    	return new ArrayList<>(0);
    }
    
    /**
     * Converts the value read from the database into the value stored in the column. By default the string is
     * returned unchanged.
     * 
     * @param stringValue
     *            value as read from the database.
     * @return value to be stored in the column.
     */
    public default Object loadValueFromDatabase (String stringValue) {
    	// Columns holding typed values, such as dates, override this to parse the string; the
    	// result is what gets stored in the row.
    	return stringValue;
    }
    
    /**
     * Requests to provide a value of the correct data type for this field to be stored in the XML table.
     * 
     * @param row
     *            row to get the value from; not allowed to be <code>null</code>.
     * @return value of the field represented by this column.
     */
    public String provideValueForDatabase(EcvTableRow row);

    /**
     * @return the encoding method of this column.
     */
    public ColumnEncodingMethod getEncodingMethod();

}
