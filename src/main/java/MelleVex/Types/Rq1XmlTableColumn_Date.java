/*
 * Adapts a date column of the table model to an Rq1 XML table field: it keeps the XML source name
 * and encoding method given at construction, turns database text into an EcvDate when loading and
 * turns a row's EcvDate back into its XML text when saving. The three constructors differ in
 * whether a column width and a source name are given.
 */
package MelleVex.Types;

import MelleVex.Types.Rq1XmlTable.ColumnEncodingMethod;
import util.EcvDate;
import util.EcvTableColumn_Date;
import util.EcvTableRow;

/**
 * An implementation of {@link EcvTableColumn_Date} and {@link Rq1XmlTableColumn}.
 *
 */
public class Rq1XmlTableColumn_Date extends EcvTableColumn_Date implements Rq1XmlTableColumn<EcvDate> {

	final String sourceName;

	final ColumnEncodingMethod encodingMethod;

	public Rq1XmlTableColumn_Date(final String uiName, final String sourceName,
			final ColumnEncodingMethod encodingMethod) {
		super(uiName);
		assert encodingMethod != null;
		assert sourceName != null;
		assert !sourceName.isEmpty();
		this.sourceName = sourceName;
		this.encodingMethod = encodingMethod;
	}

	/**
	 * Only the CONTENT encoding is accepted here, and sourceName stays null, so getSourceName
	 * returns null for columns built this way.
	 */
	public Rq1XmlTableColumn_Date(final String uiName, final int columnWidth, final ColumnEncodingMethod encodingMethod) {
		super(uiName, columnWidth);
		assert encodingMethod == ColumnEncodingMethod.CONTENT;
		sourceName = null;
		this.encodingMethod = encodingMethod;
	}

	public Rq1XmlTableColumn_Date(final String uiName, final int columnWidth, final String sourceName,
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
	public Object loadValueFromDatabase(final String stringValue) {
		// Parsing is left to EcvDate; whatever it returns is what the column stores.
		return EcvDate.getDateForXmlValueOrNull(stringValue);
	}

	@Override
	public String provideValueForDatabase(final EcvTableRow row) {
		assert row != null;
		// Any value that is not an EcvDate, null included, is written as an empty string instead
		// of failing.
		final Object objectValue = row.getValueAt(this);
		if (objectValue instanceof EcvDate) {
			return ((EcvDate) objectValue).getXmlValue();
		}
		return "";
	}

}
