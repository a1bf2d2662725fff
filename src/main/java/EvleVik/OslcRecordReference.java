package EvleVik;

/**
 * Reference to a record of an OSLC database, given by the identifier of the referenced record.
 *
 * @param <T_RECORD> Type of the referenced record.
 */
public class OslcRecordReference<T_RECORD extends OslcRecordI> {

    private final OslcRecordIdentifier identifier;

    public OslcRecordReference(OslcRecordIdentifier identifier) {
        assert identifier != null;
        this.identifier = identifier;
    }

    public OslcRecordIdentifier getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return identifier.toString();
    }
}
