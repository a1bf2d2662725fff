package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_DerivativeMapping;
import MelleVex.Rq1RecordDescription;

/**
 * Base class of the program versions (PST): PVER and PVAR releases and collections.
 */
public abstract class Rq1Pst extends Rq1Release {

    /** Derivatives: the derivatives of the program version and their mapping mode. */
    public final Rq1DatabaseField_DerivativeMapping DERIVATIVES;

    protected Rq1Pst(Rq1RecordDescription description) {
        super(description);
        addField(DERIVATIVES = new Rq1DatabaseField_DerivativeMapping(this, "Derivatives"));
    }
}
