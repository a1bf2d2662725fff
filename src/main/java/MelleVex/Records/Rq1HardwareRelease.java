package MelleVex.Records;

import MelleVex.Rq1RecordDescription;

/**
 * Base class of the hardware releases: ECU, module (MOD) and component (COMP) releases.
 */
public abstract class Rq1HardwareRelease extends Rq1Release {

    protected Rq1HardwareRelease(Rq1RecordDescription description) {
        super(description);
    }
}
