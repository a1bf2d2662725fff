package DataModel.PPT.Records;

/**
 * A change of a PST by an FC of one of its BCs.
 */
public abstract class DmPPTAenderung_Fc extends DmPPTAenderung {

    protected DmPPTAenderung_Fc(DmPPTFCRelease fc) {
        super(null, fc.HAS_PARENT_RELEASE.getElement(), fc, fc.HAS_PARENT_RELEASE.getElement().HAS_PARENT_RELEASE.getElement(),
                null, "", "", "");
    }
}
