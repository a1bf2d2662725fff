/*
 * Abstract base for hardware customer project variants; it only passes the element type and the
 * RQ1 project on to the hardware project base.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1HardwareProject;

/**
 * A hardware customer or platform project.
 */
public abstract class DmRq1HwCustomerProject extends DmRq1HardwareProject {

    protected DmRq1HwCustomerProject(String elementType, Rq1HardwareProject rq1Project) {
        super(elementType, rq1Project);
    }
}
