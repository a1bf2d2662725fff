/*
 * Binds a number column of the table model to a field of an Rq1 XML table, keeping the XML source
 * name and encoding method set at construction. Cell values are held as strings, so saving hands
 * the row's string back unchanged, and loading keeps the interface default of storing the database
 * text as is. A column built without a source name must use CONTENT or TAG_NAME encoding.
 */
package MelleVex.Types;

import MelleVex.Types.Rq1XmlTable.ColumnEncodingMethod;
import util.EcvTableColumn_Number;
import util.EcvTableRow;

/**
 * An implementation of {@link EcvTableColumn_Number} and {@link Rq1XmlTableColumn}.
 *
 */
public class Rq1XmlTableColumn_Number extends EcvTableColumn_Number implements Rq1XmlTableColumn<String> {

	final String sourceName;

	final ColumnEncodingMethod encodingMethod;

	public Rq1XmlTableColumn_Number(final String uiName, final String sourceName,
			final ColumnEncodingMethod encodingMethod) {
		super(uiName);
		assert encodingMethod != null;
		assert sourceName != null;
		assert !sourceName.isEmpty();
		this.sourceName = sourceName;
		this.encodingMethod = encodingMethod;
	}

	/**
	 * sourceName stays null here, so getSourceName returns null for such columns.
	 */
	public Rq1XmlTableColumn_Number(final String uiName, final int columnWidth, final ColumnEncodingMethod encodingMethod) {
		super(uiName, columnWidth);
		assert (encodingMethod == ColumnEncodingMethod.CONTENT) || (encodingMethod == ColumnEncodingMethod.TAG_NAME);
		sourceName = null;
		this.encodingMethod = encodingMethod;
	}

	public Rq1XmlTableColumn_Number(final String uiName, final int columnWidth, final String sourceName,
			final ColumnEncodingMethod encodingMethod) {
		super(uiName, columnWidth);
		assert encodingMethod != null;
		assert sourceName != null;
		assert !sourceName.isEmpty();
		this.sourceName = sourceName;
		this.encodingMethod = encodingMethod;
	}

	@Override
	public String getSourceName() {
		return sourceName;
	}

	@Override
	public ColumnEncodingMethod getEncodingMethod() {
		return encodingMethod;
	}

	@Override
	public String provideValueForDatabase(final EcvTableRow row) {
		assert row != null;
		final Object objectValue = row.getValueAt(this);
		// A null cell becomes an empty string, so the database always receives a string.
		if (objectValue == null) {
			return "";
		}
		// A non-string cell trips this assertion, whose message names this column's class and the
		// value's class; with assertions disabled the cast below throws ClassCastException
		// instead.
		assert objectValue instanceof String : this.getClass().getCanonicalName() + " / "
				+ objectValue.getClass().getCanonicalName();
		return (String) objectValue;
	}

}
