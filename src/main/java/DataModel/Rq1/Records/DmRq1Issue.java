/*
 * Abstract base of RQ1 issues that adds an external ID, a scope enumeration and an XML project
 * configuration to the subject element fields.
 */
package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_Text;
import DataModel.Rq1.Fields.DmRq1Field_Xml;

import MelleVex.Records.Rq1Issue;

/**
 * An issue of RQ1.
 */
public abstract class DmRq1Issue extends DmRq1SubjectElement {

    public final DmRq1Field_Text EXTERNAL_ID;
    public final DmRq1Field_Enumeration SCOPE;
    public final DmRq1Field_Xml PROJECT_CONFIG;

    protected DmRq1Issue(String elementType, Rq1Issue rq1Issue) {
        // The base constructor runs first, so the subject fields are registered before these
        // three; addField registers each field with this element, and its result is kept in the
        // matching final member.
        super(elementType, rq1Issue);
        EXTERNAL_ID = addField(new DmRq1Field_Text(this, rq1Issue.EXTERNAL_ID, "External ID"));
        SCOPE = addField(new DmRq1Field_Enumeration(this, rq1Issue.SCOPE, "Scope"));
        PROJECT_CONFIG = addField(new DmRq1Field_Xml(this, rq1Issue.PROJECT_CONFIG, "Project Configuration"));
    }
}
