package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;

import MelleVex.Records.Rq1Pst;

/**
 * A PVAR: PVAR release or PVAR collection.
 */
public abstract class DmRq1Pvar extends DmRq1Pst {

    protected DmRq1Pvar(String elementType, Rq1Pst rq1Pst) {
        super(elementType, rq1Pst);
    }

    /**
     * @return the classification field of the PVAR.
     */
    public abstract DmRq1Field_Enumeration getClassificationField();

    /**
     * @return the position of the PVAR in the roadmap; collections are shown before the releases.
     */
    public int getPositionInRoadMap() {
        return -90;
    }
}
