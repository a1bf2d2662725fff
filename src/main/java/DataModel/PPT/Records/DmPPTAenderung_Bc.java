package DataModel.PPT.Records;

/**
 * A change of a PST by a BC.
 */
public abstract class DmPPTAenderung_Bc extends DmPPTAenderung {

    protected DmPPTAenderung_Bc(DmPPTBCRelease bc) {
        super(null, bc, null, bc.HAS_PARENT_RELEASE.getElement(), null, "", "", "");
    }
}
