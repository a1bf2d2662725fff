package MelleVex.Records;

import MelleVex.Rq1RecordDescription;

/**
 * Base class of the hardware projects: customer and platform projects.
 */
public abstract class Rq1HardwareProject extends Rq1Project {

    protected Rq1HardwareProject(Rq1RecordDescription description) {
        super(description);
    }
}
