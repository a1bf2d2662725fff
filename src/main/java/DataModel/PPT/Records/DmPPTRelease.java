package DataModel.PPT.Records;

import DataModel.DmElement;
import DataModel.PPT.Fields.DmPPTField_Reference;
import DataModel.PPT.Fields.DmPPTField_ReferenceList;
import DataModel.Rq1.Records.DmRq1Pst;

import MelleVex.Records.Rq1Pst;

import RalmeRex.Types.Rq1DerivativeMapping;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * A PST of a line in the PPT: an RQ1 program version (PVER or PVAR) with its system constants.
 */
public class DmPPTRelease extends DmElement {

    public final DmPPTField_Reference<DmPPTLine> BELONG_TO_SCHIENE;
    /** The system constants of the PST; the PPT data set them. */
    public final DmPPTField_ReferenceList<DmPPTInfoSysCo> SYSTEMKONSTANTEN_TIDIED;

    private final DmRq1Pst rq1Pst;

    /**
     * Creates the PST and adds it to the PSTs of the line.
     *
     * @param line the line
     * @param rq1Pst the program version in RQ1
     */
    public DmPPTRelease(DmPPTLine line, DmRq1Pst rq1Pst) {
        super("PPT Release");
        assert (line != null);
        assert (rq1Pst != null);
        this.rq1Pst = rq1Pst;
        BELONG_TO_SCHIENE = addField(new DmPPTField_Reference<>(this, line, "Line"));
        SYSTEMKONSTANTEN_TIDIED = addField(new DmPPTField_ReferenceList<>(this, new ArrayList<>(), "System Constants"));
        line.PPT_RELEASES_PLANDAT_PST_SYSCONST.addElement(this);
    }

    /**
     * @return the names of the derivatives of the PST in RQ1.
     */
    Set<String> getDerivatives() {
        Rq1DerivativeMapping mapping = ((Rq1Pst) rq1Pst.getRq1Record()).DERIVATIVES.getDataModelValue();
        return (mapping != null) ? mapping.getDerivativeNames() : new TreeSet<>();
    }

    @Override
    public String getId() {
        return rq1Pst.getId();
    }

    @Override
    public String getTitle() {
        return rq1Pst.getTitle();
    }

    /**
     * The PPT data are not written back.
     */
    @Override
    public boolean save() {
        return false;
    }
}
