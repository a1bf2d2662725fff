/*
 * Base for software reference projects; it adds no fields and only forwards the element type and
 * record.
 */
package DataModel.Rq1.Records;

import MelleVex.Records.Rq1Project;

/**
 * A software reference project.
 */
public abstract class DmRq1SwReferenceProject extends DmRq1SoftwareProject {

    protected DmRq1SwReferenceProject(String elementType, Rq1Project rq1Project) {
        super(elementType, rq1Project);
    }
}
