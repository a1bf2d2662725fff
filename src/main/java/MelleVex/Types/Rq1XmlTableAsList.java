package MelleVex.Types;

import java.util.Collection;

import util.EcvTableData;

/**
 * A specialization of {@link Rq1XmlTable} that represents a table as a list (each row in a table is a entry in a list)
 * instead of allowing random access to all cells in all rows.
 * 
 * @param <T_LIST>
 *            data type of the elements in the list representing this table.
 */
public abstract class Rq1XmlTableAsList<T_LIST> extends Rq1XmlTable {

	/**
	 * Creates a list of elements of type T_LIST from a previously downloaded {@link EcvTableData} data-set.
	 * 
	 * @param tableData
	 *            data-set which is not allowed to be <code>null</code>.
	 * @return list with the content of the given data-set.
	 */
	public abstract Collection<T_LIST> getList(EcvTableData tableData);

}
