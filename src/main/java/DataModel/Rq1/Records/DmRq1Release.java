package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Date;
import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_MappedReferenceList;
import DataModel.Rq1.Fields.DmRq1Field_Reference;
import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1Release;

/**
 * A release of RQ1: PST, BC, FC, hardware and bundle releases and their collections.
 * <p>
 * The title of BC and FC releases has the form {@code <type> : <name> / <version>}, e.g. "FC : Abc / 1.2.0".
 */
public class DmRq1Release extends DmRq1SubjectElement {

    public final DmRq1Field_Text EXTERNAL_ID;
    public final DmRq1Field_Date PLANNED_DATE;
    public final DmRq1Field_Date PLANNING_FREEZE;
    public final DmRq1Field_Date IMPLEMENTATION_FREEZE;
    public final DmRq1Field_Enumeration BASED_ON_PREDECESSOR;
    public final DmRq1Field_Reference<DmRq1Release> PREDECESSOR;
    public final DmRq1Field_MappedReferenceList<DmRq1Rrm, DmRq1Release> MAPPED_CHILDREN;
    public final DmRq1Field_MappedReferenceList<DmRq1Irm, DmRq1Issue> MAPPED_ISSUES;

    public DmRq1Release(String elementType, Rq1Release rq1Release) {
        super(elementType, rq1Release);
        EXTERNAL_ID = addField(new DmRq1Field_Text(this, rq1Release.EXTERNAL_ID, "External ID"));
        PLANNED_DATE = addField(new DmRq1Field_Date(this, rq1Release.PLANNED_DATE, "Planned Date"));
        PLANNING_FREEZE = addField(new DmRq1Field_Date(this, rq1Release.PLANNING_FREEZE, "Planning Freeze"));
        IMPLEMENTATION_FREEZE = addField(new DmRq1Field_Date(this, rq1Release.IMPLEMENTATION_FREEZE, "Implementation Freeze"));
        BASED_ON_PREDECESSOR = addField(new DmRq1Field_Enumeration(this, rq1Release.BASED_ON_PREDECESSOR, "Based on Predecessor"));
        PREDECESSOR = addField(new DmRq1Field_Reference<>(this, rq1Release.PREDECESSOR, "Predecessor"));
        MAPPED_CHILDREN = addField(new DmRq1Field_MappedReferenceList<>(this, rq1Release.MAPPED_CHILDREN, DmRq1Rrm.class, DmRq1Release.class, "Children"));
        MAPPED_ISSUES = addField(new DmRq1Field_MappedReferenceList<>(this, rq1Release.MAPPED_ISSUES, DmRq1Irm.class, DmRq1Issue.class, "Issues"));
    }

    /**
     * @return the name part of the title, e.g. "Abc" for "FC : Abc / 1.2.0"; the title, if it has no version part.
     */
    public String getName() {
        String title = getTitle();
        int start = title.indexOf(':') + 1;
        int end = title.lastIndexOf('/');
        if (end < start) {
            end = title.length();
        }
        return title.substring(start, end).trim();
    }

    /**
     * @return the version part of the title, e.g. "1.2.0" for "FC : Abc / 1.2.0"; empty, if the title has none.
     */
    public String getVersion() {
        String title = getTitle();
        int slash = title.lastIndexOf('/');
        return (slash > title.indexOf(':')) ? title.substring(slash + 1).trim() : "";
    }
}
