/*
 * Field interface for String text, declaring a shared maximum of 250,000 characters.
 */
package DataStore;

public interface DsFieldI_Text<T_RECORD extends DsRecordI> 
		extends DsFieldI_AsString<T_RECORD, String> {

	int MAX_NUMBER_OF_CHARACTERS_IN_TEXT_FIELD = 250_000;
}
