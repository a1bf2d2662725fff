/*
 * Identifies a module baseline by a module id and a baseline id, both of which must be non-empty.
 */
package Doors.Identifier;

public class DoorsBaselineIdentifier extends DoorsRecordIdentifier {
    public String getModuleId() {
        return moduleId;
    }

    public String getBaselineId() {
        return baselineId;
    }

    @Override
    public String getInternalID() {
        // Built on first call and then reused. Equality, hashing and ordering in the base class
        // all go through this id, so two baselines with the same module and baseline ids are equal
        // even when their URNs differ.
        if (internalID == null) {
            internalID = getClass().getSimpleName() + "{moduleId=" + moduleId + ", baselineId=" + baselineId + "}";
        }
        return internalID;
    }

    DoorsBaselineIdentifier(String urn, String moduleId, String baselineId) {
        super(urn);
        assert (moduleId != null);
        assert (!moduleId.isEmpty());
        assert (baselineId != null);
        assert (!baselineId.isEmpty());
        this.moduleId = moduleId;
        this.baselineId = baselineId;
    }

    private final String moduleId;
    private final String baselineId;
}
