package DataModel.Rq1.Records;

import DataModel.DmMappedElement;
import DataModel.Rq1.Fields.DmRq1Field_Table;

import MelleVex.Records.Rq1Rrm_Pst_Bc;
import MelleVex.Types.Rq1XmlTable_CustomerResponse_RRM;

public class DmRq1Rrm_Pst_Bc extends DmRq1Rrm {

    public final DmRq1Field_Table<Rq1XmlTable_CustomerResponse_RRM> CUSTOMER_RESPONSE;

    public DmRq1Rrm_Pst_Bc(Rq1Rrm_Pst_Bc rq1Rrm) {
        super("RRM-PST-BC", rq1Rrm);
        CUSTOMER_RESPONSE = addField(new DmRq1Field_Table<>(this, rq1Rrm.CUSTOMER_RESPONSE, "Customer Response"));
    }

    /**
     * Creates a new map between a PST and a BC release; it is written to the database by {@link #save()}.
     *
     * @param pst the PST (parent)
     * @param bc the BC release (child)
     * @return the new map
     * @throws DmRq1MapExistsException if the BC is already mapped to the PST
     */
    public static DmRq1Rrm_Pst_Bc create(DmRq1Pst pst, DmRq1BcRelease bc) throws DmRq1MapExistsException {
        assert (pst != null);
        assert (bc != null);
        for (DmMappedElement<DmRq1Rrm, DmRq1Release> mapped : pst.MAPPED_CHILDREN.getElementList()) {
            if (mapped.getTarget() == bc) {
                throw new DmRq1MapExistsException();
            }
        }
        Rq1Rrm_Pst_Bc rq1Record = new Rq1Rrm_Pst_Bc();
        DmRq1Rrm_Pst_Bc rrm = new DmRq1Rrm_Pst_Bc(rq1Record);
        DmRq1ElementCache.addElement(rq1Record, rrm);
        rrm.MAPPED_PARENT.setElement(pst);
        rrm.MAPPED_CHILDREN.setElement(bc);
        return rrm;
    }
}
