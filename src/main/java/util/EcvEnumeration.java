package util;

/**
 * A value of an enumeration as stored in a database field.
 * <p>
 * Java enums implement this interface by providing {@link #getText()}; {@link #ordinal()} comes from
 * {@link Enum}.
 */
public interface EcvEnumeration {

    /**
     * Returns the text of the value as stored in the database.
     *
     * @return the text.
     */
    String getText();

    /**
     * Returns the position of the value within its enumeration.
     *
     * @return the position; -1 if the value has no position.
     */
    int ordinal();
}
