package DataModel.Rq1.Records;

import DataModel.DmMappedElement;
import DataModel.Rq1.Fields.DmRq1Field_DerivativeMapping;
import DataModel.Rq1.Fields.DmRq1Field_Table;

import MelleVex.Records.Rq1Irm_Pst_IssueSw;
import MelleVex.Types.Rq1XmlTable_CustomerResponse_IRM;

public class DmRq1Irm_Pst_IssueSw extends DmRq1Irm {

    public final DmRq1Field_Table<Rq1XmlTable_CustomerResponse_IRM> CUSTOMER_RESPONSE;
    public final DmRq1Field_DerivativeMapping MAPPING_TO_DERIVATIVES;

    public DmRq1Irm_Pst_IssueSw(Rq1Irm_Pst_IssueSw rq1Irm) {
        super("IRM-PST-Issue-SW", rq1Irm);
        CUSTOMER_RESPONSE = addField(new DmRq1Field_Table<>(this, rq1Irm.CUSTOMER_RESPONSE, "Customer Response"));
        MAPPING_TO_DERIVATIVES = addField(new DmRq1Field_DerivativeMapping(this, rq1Irm.MAPPING_TO_DERIVATIVES, "Mapping to Derivatives"));
    }

    /**
     * Creates a new map between a PST and an Issue SW; it is written to the database by {@link #save()}.
     *
     * @param pst the PST
     * @param issue the Issue SW
     * @return the new map
     * @throws DmRq1MapExistsException if the issue is already mapped to the PST
     */
    public static DmRq1Irm_Pst_IssueSw create(DmRq1Pst pst, DmRq1IssueSW issue) throws DmRq1MapExistsException {
        assert (pst != null);
        assert (issue != null);
        for (DmMappedElement<DmRq1Irm_Pst_IssueSw, DmRq1Pst> mapped : issue.HAS_MAPPED_COLLECTIONS.getElementList()) {
            if (mapped.getTarget() == pst) {
                throw new DmRq1MapExistsException();
            }
        }
        Rq1Irm_Pst_IssueSw rq1Record = new Rq1Irm_Pst_IssueSw();
        DmRq1Irm_Pst_IssueSw irm = new DmRq1Irm_Pst_IssueSw(rq1Record);
        DmRq1ElementCache.addElement(rq1Record, irm);
        irm.HAS_MAPPED_RELEASE.setElement(pst);
        irm.HAS_MAPPED_ISSUE.setElement(issue);
        return irm;
    }
}
