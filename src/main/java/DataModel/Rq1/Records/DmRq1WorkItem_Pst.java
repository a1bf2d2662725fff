package DataModel.Rq1.Records;

import MelleVex.Records.Rq1WorkItem_Pst;

import RalmeRex.Enumerations.SubCategory_WorkItem;

public class DmRq1WorkItem_Pst extends DmRq1WorkItem_Software {

    public DmRq1WorkItem_Pst(Rq1WorkItem_Pst rq1WorkItem) {
        super("Workitem-PST", rq1WorkItem);
    }

    /**
     * Creates a new work item for a PST: it belongs to the PST and to the project of the PST. It is written to the
     * database by {@link #save()}.
     *
     * @param pst the PST
     * @return the new work item
     */
    public static DmRq1WorkItem_Pst createBasedOnPst(DmRq1Pst pst) {
        assert (pst != null);
        Rq1WorkItem_Pst rq1Record = new Rq1WorkItem_Pst();
        if (pst instanceof DmRq1Pvar) {
            rq1Record.SUB_CATEGORY.setDataModelValue(SubCategory_WorkItem.PVAR_PFAM);
        }
        DmRq1WorkItem_Pst workitem = new DmRq1WorkItem_Pst(rq1Record);
        DmRq1ElementCache.addElement(rq1Record, workitem);

        workitem.RELEASE.setElement(pst);
        pst.WORKITEMS.addElement(workitem);
        workitem.PROJECT.setElement(pst.getProject());
        return workitem;
    }
}
