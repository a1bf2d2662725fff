package DataModel.PPT.Records;

import DataModel.DmElement;
import DataModel.PPT.Fields.DmPPTField_Reference;
import DataModel.PPT.Fields.DmPPTField_ReferenceList;
import DataModel.PPT.Fields.DmPPTValueField_Text;

import java.util.ArrayList;

/**
 * A PST line (Schiene) of a customer project: the PSTs ({@link DmPPTRelease}) planned one after the other for the
 * same derivatives.
 */
public class DmPPTLine extends DmElement {

    public final DmPPTValueField_Text NAME;
    public final DmPPTField_Reference<DmPPTCustomerProject> BELONGS_TO_PROJECT;
    /** The PSTs of the line, in the order they were added. */
    public final DmPPTField_ReferenceList<DmPPTRelease> PPT_RELEASES_PLANDAT_PST_SYSCONST;

    public DmPPTLine(DmPPTCustomerProject project, String name) {
        super("PPT Line");
        assert (project != null);
        assert (name != null);
        NAME = addField(new DmPPTValueField_Text(this, name, "Name"));
        BELONGS_TO_PROJECT = addField(new DmPPTField_Reference<>(this, project, "Project"));
        PPT_RELEASES_PLANDAT_PST_SYSCONST = addField(new DmPPTField_ReferenceList<>(this, new ArrayList<>(), "PSTs"));
        project.addLine(this);
    }

    @Override
    public String getId() {
        return BELONGS_TO_PROJECT.getElement().getId() + "/" + NAME.getValueAsText();
    }

    @Override
    public String getTitle() {
        return NAME.getValueAsText();
    }

    /**
     * The PPT data are not written back.
     */
    @Override
    public boolean save() {
        return false;
    }
}
