/*
 * Wraps an ECU release record as a hardware release with a classification enumeration field.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;

import MelleVex.Records.Rq1EcuRelease;

public class DmRq1EcuRelease extends DmRq1HardwareRelease {

    /**
     * getTypeIdTitle puts it first, e.g. "ECU-Release <id>: <title>".
     */
    public static final String ELEMENTTYPE = "ECU-Release";

    public final DmRq1Field_Enumeration CLASSIFICATION;

    public DmRq1EcuRelease(Rq1EcuRelease rq1Release) {
        super(ELEMENTTYPE, rq1Release);
        CLASSIFICATION = addField(new DmRq1Field_Enumeration(this, rq1Release.CLASSIFICATION, "Classification"));
    }
}
