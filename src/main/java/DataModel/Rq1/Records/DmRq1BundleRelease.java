/*
 * Wraps a bundle release record; it adds no fields and sets only its element type.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1BundleRelease;

public class DmRq1BundleRelease extends DmRq1Release {

    public static final String ELEMENTTYPE = "Bundle-Release";

    public DmRq1BundleRelease(Rq1BundleRelease rq1Release) {
        super(ELEMENTTYPE, rq1Release);
    }
}
