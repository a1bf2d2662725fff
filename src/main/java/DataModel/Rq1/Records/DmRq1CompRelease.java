/*
 * Wraps a COMP release record as a hardware release with no fields of its own.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1CompRelease;

public class DmRq1CompRelease extends DmRq1HardwareRelease {

    public static final String ELEMENTTYPE = "COMP-Release";

    public DmRq1CompRelease(Rq1CompRelease rq1Release) {
        super(ELEMENTTYPE, rq1Release);
    }
}
