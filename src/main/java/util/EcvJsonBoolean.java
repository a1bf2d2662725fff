package util;

/**
 * JSON boolean.
 */
public class EcvJsonBoolean extends EcvJsonValue {

    /** Literal fuer true. */
    final static String JSON_TRUE = "true";

    /** Literal fuer false. */
    final static String JSON_FALSE = "false";

    private final boolean value;

    /**
     * Creates <code>EcvJsonBoolean</code> value.
     *
     * @param value
     *         boolean value.
     */
    public EcvJsonBoolean(boolean value) {
        this.value = value;
    }

    /**
     * Returns boolean value.
     *
     * @return boolean value.
     */
    public boolean getValue() {
        return value;
    }

    /**
     * The prefix is ignored because the literal always fits on one line.
     */
    @Override
    public String toString(String prefix) {
        return value ? JSON_TRUE : JSON_FALSE;
    }

    @Override
    public String toJsonLine() {
        return value ? JSON_TRUE : JSON_FALSE;
    }

}
