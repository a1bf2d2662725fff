/*
 * Immutable pair of an internal and an external name, both asserted non-null, whose toString
 * renders them as "I:internal->E:external".
 */
package RalmeRex.Types;

public class Rq1LineEcuProject {

    private final String internalName;
    private final String externalName;

    public Rq1LineEcuProject(String internalName, String externalName) {
        assert internalName != null;
        assert externalName != null;
        this.internalName = internalName;
        this.externalName = externalName;
    }

    public String getInternalName() {
        return internalName;
    }

    public String getExternalName() {
        return externalName;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("I:").append(internalName).append("->E:").append(externalName).toString();
    }
}
