package util;

/**
 * Name/value pair in JSON object.
 */
public class EcvJsonMember<T_VALUE extends EcvJsonValue> {

    protected final String name;
    protected final T_VALUE value;

    /**
     * Creates <code>EcvJsonMember</code>.
     *
     * @param name
     *         name.
     * @param value
     *         value.
     */
    public EcvJsonMember(String name, T_VALUE value) {
        // The name must be non-empty. It is written between quotes exactly as given.
        assert (name != null);
        assert (!name.isEmpty());
        this.name = name;
        this.value = value;
    }

    /**
     * Returns name.
     *
     * @return name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns value.
     *
     * @return value.
     */
    public T_VALUE getValue() {
        return value;
    }

    @Override
    public String toString() {
        return toString("");
    }

    /**
     * Returns JSON representation.
     *
     * @param prefix
     *         prefix for all lines.
     * @return JSON representation.
     */
    public String toString(String prefix) {
        // A null value is written as the null literal instead of failing.
        if (value != null) {
            // The prefix is passed on so that nested values indent their own lines.
            return "\"" + name + "\" : " + value.toString(prefix);
        } else {
            return "\"" + name + "\" : " + EcvJsonNull.JSON_NULL;
        }
    }

    /**
     * JSON string of object in one line.
     *
     * @return compact JSON string
     */
    public String toJsonLine() {
        // The compact form has no space before the colon, unlike the " : " used by toString.
        if (value != null) {
            return "\"" + name + "\": " + value.toJsonLine();
        } else {
            return "\"" + name + "\": " + EcvJsonNull.JSON_NULL;
        }
    }
}
