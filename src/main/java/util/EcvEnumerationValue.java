package util;

/**
 * Enumeration value that is not defined as Java enum, e.g. a value read from the database that is not part of the
 * configured enumeration.
 */
public class EcvEnumerationValue implements EcvEnumeration {

    private final String text;
    private final int ordinal;

    /**
     * Creates the value.
     *
     * @param text
     *         text of the value as stored in the database.
     * @param ordinal
     *         position of the value within its enumeration; -1 if it has none.
     */
    public EcvEnumerationValue(String text, int ordinal) {
        assert text != null;
        this.text = text;
        this.ordinal = ordinal;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int ordinal() {
        return ordinal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EcvEnumerationValue)) {
            return false;
        }
        EcvEnumerationValue value = (EcvEnumerationValue) other;
        return text.equals(value.text) && ordinal == value.ordinal;
    }

    @Override
    public int hashCode() {
        return text.hashCode() * 31 + ordinal;
    }

    @Override
    public String toString() {
        return text;
    }
}
