package util;

/**
 * Base class of all JSON values.
 */
public abstract class EcvJsonValue {

    /**
     * Returns the JSON representation, spread over several lines where the value has parts.
     *
     * @param prefix
     *         prefix for all lines after the first one.
     * @return JSON representation.
     */
    public abstract String toString(String prefix);

    /**
     * JSON string of the value in one line.
     *
     * @return compact JSON string
     */
    public abstract String toJsonLine();

    @Override
    public String toString() {
        return toString("");
    }
}
