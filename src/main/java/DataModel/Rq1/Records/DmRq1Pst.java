package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_Reference;
import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1Pst;

/**
 * A program version (PST): PVER and PVAR releases and collections. A PST belongs to a software project.
 */
public abstract class DmRq1Pst extends DmRq1Release {

    /**
     * The software project of the PST (the same record field as the project of every subject, typed for PSTs).
     */
    @SuppressWarnings("hiding")
    public final DmRq1Field_Reference<DmRq1SoftwareProject> PROJECT;
    public final DmRq1Field_Text EXTERNAL_TITLE;
    public final DmRq1Field_Enumeration SCOPE;
    public final DmRq1Field_Text ACCOUNT_NUMBERS;

    protected DmRq1Pst(String elementType, Rq1Pst rq1Pst) {
        super(elementType, rq1Pst);
        PROJECT = addField(new DmRq1Field_Reference<>(this, rq1Pst.PROJECT, "Project"));
        EXTERNAL_TITLE = addField(new DmRq1Field_Text(this, rq1Pst.EXTERNAL_TITLE, "External Title"));
        SCOPE = addField(new DmRq1Field_Enumeration(this, rq1Pst.SCOPE, "Scope"));
        ACCOUNT_NUMBERS = addField(new DmRq1Field_Text(this, rq1Pst.ACCOUNT_NUMBERS, "Account Numbers"));
    }

    @Override
    protected boolean hasOwnProjectField() {
        return true;
    }

    @Override
    public DmRq1Project getProject() {
        return PROJECT.getElement();
    }
}
