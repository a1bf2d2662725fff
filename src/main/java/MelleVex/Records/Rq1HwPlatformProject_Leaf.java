package MelleVex.Records;

import MelleVex.Rq1RecordDescription;
import MelleVex.Rq1RecordType;

/**
 * A hardware platform project. Subtype: Type = Platform Project.
 */
public class Rq1HwPlatformProject_Leaf extends Rq1HardwareProject {

    public static final Rq1RecordDescription RECORD_DESCRIPTION = new Rq1RecordDescription(Rq1RecordType.PROJECT, "Type", "Platform Project");

    /**
     * Creates a new record; it is created in the database by {@link #save()}.
     */
    public Rq1HwPlatformProject_Leaf() {
        super(RECORD_DESCRIPTION);
    }
}
