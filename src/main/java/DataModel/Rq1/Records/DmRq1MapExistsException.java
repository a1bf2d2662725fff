package DataModel.Rq1.Records;

/**
 * Checked exception, so callers must catch or declare it; it carries no message.
 */
public class DmRq1MapExistsException extends Exception {
	/* exception signalling that a map already exists */
}
