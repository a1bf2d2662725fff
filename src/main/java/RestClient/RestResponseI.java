/*
 * Empty marker interface shared by the JSON, text, XML and binary response wrappers.
 */
package RestClient;

public interface RestResponseI {
}
