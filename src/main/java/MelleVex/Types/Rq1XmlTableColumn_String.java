/*
 * Binds a single-line string column to a field of an Rq1 XML table, keeping its XML source name,
 * encoding method and an optional list of alternative source names. Alternative names are added
 * one at a time after construction and reported through getAlternativeSourceNames. On save the
 * row's string is passed through and a null cell becomes an empty string; loading keeps the
 * interface default of storing the text unchanged.
 */
package MelleVex.Types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import MelleVex.Types.Rq1XmlTable.ColumnEncodingMethod;
import util.EcvTableColumn_String;
import util.EcvTableRow;

/**
 * An implementation of {@link EcvTableColumn_String} and {@link Rq1XmlTableColumn}.
 *
 */
public class Rq1XmlTableColumn_String extends EcvTableColumn_String implements Rq1XmlTableColumn<String> {

	final String sourceName;

	/**
	 * Stays null until the first alternative name is added, so columns without alternatives hold
	 * no list.
	 */
	private List<String> alternativSourceNames = null;

	final ColumnEncodingMethod encodingMethod;

	public Rq1XmlTableColumn_String(final String uiName, final String sourceName,
			final ColumnEncodingMethod encodingMethod) {
		super(uiName);
		assert encodingMethod != null;
		assert sourceName != null;
		assert !sourceName.isEmpty();
		this.sourceName = sourceName;
		this.encodingMethod = encodingMethod;
	}

	/**
	 * Without a source name only CONTENT or TAG_NAME encoding is accepted, and sourceName stays
	 * null.
	 */
	public Rq1XmlTableColumn_String(final String uiName, final int columnWidth, final ColumnEncodingMethod encodingMethod) {
		super(uiName, columnWidth);
		assert (encodingMethod == ColumnEncodingMethod.CONTENT) || (encodingMethod == ColumnEncodingMethod.TAG_NAME);
		sourceName = null;
		this.encodingMethod = encodingMethod;
	}

	public Rq1XmlTableColumn_String(final String uiName, final int columnWidth, final String sourceName,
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

	/**
	 * Takes one non-empty name; the assertion rejects a name already in the list, and the list is
	 * created with room for one entry on first use.
	 */
	public void addAlternativSourceName (final String alternativeSourceName) {
		assert alternativeSourceName != null;
		assert !alternativeSourceName.isEmpty();
		assert (alternativSourceNames == null) || !alternativSourceNames.contains(alternativeSourceName) : "Already set: " + alternativeSourceName;
		if (alternativSourceNames == null) {
			alternativSourceNames = new ArrayList<>(1);
		}
		alternativSourceNames.add(alternativeSourceName);
	}

	@Override
	public Collection<String> getAlternativeSourceNames() {
		// The stored list itself is returned, so callers see later additions; with none added a
		// new empty list is returned on each call.
		if (alternativSourceNames != null) {
			return alternativSourceNames;
		}
		return new ArrayList<>(0);
	}

	@Override
	public ColumnEncodingMethod getEncodingMethod() {
		return encodingMethod;
	}

	@Override
	public String provideValueForDatabase(final EcvTableRow row) {
		assert row != null;
		final Object objectValue = row.getValueAt(this);
		// A null cell is written as an empty string rather than as null.
		if (objectValue == null) {
			return "";
		}
		assert objectValue instanceof String : this.getClass().getCanonicalName() + " / "
				+ objectValue.getClass().getCanonicalName();
		return (String) objectValue;
	}

}
