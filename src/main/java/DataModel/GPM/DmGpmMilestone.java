package DataModel.GPM;

import DataModel.DmValueFieldI;

import util.EcvDate;

/**
 * A milestone of the time schedule of a project, as used by the GPM (project planning) functions.
 */
public abstract class DmGpmMilestone {

    /**
     * Where a milestone comes from.
     */
    public enum Type {
        /** A milestone record or the milestone data of the RQ1 project. */
        PROJECT,
        /** A milestone of MCR. */
        MCR,
        /** The delivery of an ECU release. */
        ECU
    }

    /** The date of the milestone. */
    public final DmValueFieldI<EcvDate> DATE;

    private final Type type;
    private final String elementType;

    protected DmGpmMilestone(Type type, String elementType, DmValueFieldI<EcvDate> date) {
        assert (type != null);
        assert (elementType != null);
        assert (date != null);
        this.type = type;
        this.elementType = elementType;
        this.DATE = date;
    }

    public Type getType() {
        return type;
    }

    /**
     * @return the kind of the milestone as shown to the user.
     */
    public String getElementType() {
        return elementType;
    }
}
