/*
 * JSON null value; both output forms print the null literal, ignoring any prefix.
 */
package util;

/**
 * JSON null.
 */
public class EcvJsonNull extends EcvJsonValue {

    /** Literal. */
    public final static String JSON_NULL = "null";

    @Override
    public String toString(String prefix) {
        return JSON_NULL;
    }

    @Override
    public String toJsonLine() {
        return JSON_NULL;
    }
}
