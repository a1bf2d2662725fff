package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Release;

import util.EcvDate;

/**
 * A BC: BC release or BC collection.
 */
public abstract class DmRq1Bc extends DmRq1Release {

    protected DmRq1Bc(String elementType, Rq1Release rq1Release) {
        super(elementType, rq1Release);
    }

    /**
     * @return the planned date; the empty date, if none is set.
     */
    public EcvDate getPlannedDate() {
        return PLANNED_DATE.getValue();
    }
}
