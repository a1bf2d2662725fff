package EvleVik;

import java.util.Objects;

/**
 * Identifies a record by its OSLC resource URL (rdf:about).
 */
public class OslcRecordIdentifier {

    private final String rdfAbout;

    public OslcRecordIdentifier(String rdfAbout) {
        assert rdfAbout != null;
        assert !rdfAbout.isEmpty();
        this.rdfAbout = rdfAbout;
    }

    public String getRdfAbout() {
        return rdfAbout;
    }

    /**
     * @return The last path element of the resource URL, i.e. the record id.
     */
    public String getRecordId() {
        return rdfAbout.substring(rdfAbout.lastIndexOf('/') + 1);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof OslcRecordIdentifier) && ((OslcRecordIdentifier) obj).rdfAbout.equals(rdfAbout);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(rdfAbout);
    }

    @Override
    public String toString() {
        return rdfAbout;
    }
}
