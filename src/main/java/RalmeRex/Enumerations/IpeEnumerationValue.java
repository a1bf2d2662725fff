package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * Simple implementation of {@link EcvEnumeration} interface.
 */
public class IpeEnumerationValue implements EcvEnumeration {

	/** Constructor with all fields */
	public IpeEnumerationValue( String text, int ordinal){
		// Checked only when assertions are enabled; otherwise an empty text is accepted.
		assert text != null;
		assert !text.isEmpty();
		this.text = text;
		this.ordinal = ordinal;
	}

	private final String text;
	
	private final int ordinal;
	
	/**
	 * implementation of interface
	 */
	@Override  public  final String getText() {return text;}
	
	@Override public final int ordinal() { return ordinal;}

	/** 
	 * equals based on text and ordinal. Note != identity
	 */
	@Override
	public boolean equals( Object o) {
		// Also true for an enum constant with the same text and ordinal.
		if (o instanceof EcvEnumeration) {
			return text.equals( ((EcvEnumeration) o).getText()) && ordinal==((EcvEnumeration) o).ordinal();}
		return false;
	}

	@Override
	public int hashCode() {
		// Example: text "A" (hash 65) with ordinal 2 gives 31*65+2 = 2017.
		return 31 * text.hashCode() + ordinal;
	}

	@Override public String toString() { return getText(); }
}
