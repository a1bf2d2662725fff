package MelleVex.Records;

/**
 * Name of an attribute (field) of RQ1 records, as used in OSLC requests.
 */
public class Rq1AttributeName {

    private final String name;

    public Rq1AttributeName(String name) {
        assert name != null;
        assert !name.isEmpty();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
