package util;

/**
 * JSON value that can stand as the whole content of a JSON text, e.g. an object.
 */
public abstract class EcvJsonTopLevelValue extends EcvJsonValue {
}
