/*
 * Hardware release of type "MOD-Release"; all its fields and behaviour come from the hardware
 * release base class.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1ModRelease;

public class DmRq1ModRelease extends DmRq1HardwareRelease {

    public static final String ELEMENTTYPE = "MOD-Release";

    public DmRq1ModRelease(Rq1ModRelease rq1Release) {
        super(ELEMENTTYPE, rq1Release);
    }
}
