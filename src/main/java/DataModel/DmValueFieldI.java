package DataModel;

import util.EcvEnumeration;

/**
 * A field that holds a value of type T.
 *
 * @param <T> the type of the value
 */
public interface DmValueFieldI<T> extends DmFieldI {

    /**
     * Returns the value of the field.
     *
     * @return the value; null, if the field has no value.
     */
    T getValue();

    /**
     * Sets the value of the field.
     *
     * @param v the new value
     */
    void setValue(T v);

    /**
     * Returns the value as text for the user: the database text of an enumeration value, the text of any
     * other value, an empty string if the field has no value.
     *
     * @return the value as text; never null.
     */
    default String getValueAsText() {
        T value = getValue();
        if (value == null) {
            return "";
        } else if (value instanceof EcvEnumeration) {
            return ((EcvEnumeration) value).getText();
        } else {
            return value.toString();
        }
    }
}
