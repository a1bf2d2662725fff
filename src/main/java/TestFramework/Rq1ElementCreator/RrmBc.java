/*
 * Creates a test RRM mapping between a given PST and a BC, and exports that mapping. When
 * myElement is unset after the super constructor, the definition must be a container with a "BC"
 * child. That child is built or looked up via Bc.create, and a DmRq1Rrm_Pst_Bc is created linking
 * the PST to the BC's release before being passed to addElement. A missing BC child or an existing
 * mapping is logged both to the Java logger and through SylaVio_2.logError; the following asserts
 * then check the null result. exportValues writes parent and child ids followed by one
 * "customerResponse" element per response record.
 */
package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1MapExistsException;
import DataModel.Rq1.Records.DmRq1Pst;
import DataModel.Rq1.Records.DmRq1Rrm_Pst_Bc;

import MelleVex.Types.Rq1XmlTable_CustomerResponse_RRM;

import SylaVio.SylaVio_2;

import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

public class RrmBc extends BaseElement<DmRq1Rrm_Pst_Bc>
{
    public RrmBc(DmRq1Pst pst, ElementMap createdElements, EcvXmlElement elementDefinition)
    {
        super(createdElements, elementDefinition);

        // pst is the release whose constructor created this mapping; it becomes the mapped parent.
        assert pst != null;

        if(myElement != null)
        {
            assert myElement instanceof DmRq1Rrm_Pst_Bc : getMyLogId();
        }
        else
        {
            // The BC is described as a nested child, so a plain definition cannot yield a mapping.
            assert elementDefinition instanceof EcvXmlContainerElement : getMyLogId();
            EcvXmlElement bcDefinition = null;
            try {
                // The element named "BC" is looked up inside the container. A missing child ends
                // in the catch with bcDefinition still null.
                bcDefinition = ((EcvXmlContainerElement) elementDefinition).getElement("BC");
            }
            catch (EcvXmlElement.NotfoundException ex) {
                Logger.getLogger(RrmBc.class.getName()).log(Level.SEVERE, getMyLogId(), ex);
                SylaVio_2.logError(RrmBc.class.getName(), ex);
            }
            assert bcDefinition != null : getMyLogId();
            // Bc.create receives the same createdElements, so the BC takes part in the shared
            // element map.
            final Bc bc = Bc.create(createdElements, bcDefinition);

            DmRq1Rrm_Pst_Bc rrm = null;
            try {
                // An existing PST–BC mapping raises DmRq1MapExistsException and leaves rrm null.
                rrm = DmRq1Rrm_Pst_Bc.create(pst, bc.getBcRelease());
            }
            catch (DmRq1MapExistsException ex) {
                Logger.getLogger(RrmBc.class.getName()).log(Level.SEVERE, null, ex);
                SylaVio_2.logError(RrmBc.class.getName(), ex);
            }
            assert rrm != null;

            addElement(rrm);
        }
    }


//##################### public methods ##############################################################

    @Override
    public String getTitle()
    {
        // Returns null; this mapping carries no title.
        return null;
    }


//##################### protected methods ###########################################################

    @Override
    protected void exportValues(EcvXmlContainerElement result)
    {
        assert result != null;
        assert myElement != null;

        // The parent and child records are exported as the element map's ids, found through their
        // Rq1Id values rather than as raw Rq1Ids.
        result.addElement(new EcvXmlTextElement("parent", elementMap.getIdForRq1Id(myElement.MAPPED_PARENT.getElement().getRq1Id())));
        result.addElement(new EcvXmlTextElement("child",  elementMap.getIdForRq1Id(myElement.MAPPED_CHILDREN.getElement().getRq1Id())));

        for(Rq1XmlTable_CustomerResponse_RRM.Record responseRecord : Rq1XmlTable_CustomerResponse_RRM.extract(myElement.CUSTOMER_RESPONSE.getValue()))
        {
            final EcvXmlEmptyElement responseElement = new EcvXmlEmptyElement("customerResponse");

            // Only non-empty fields become attributes. For example, a record with state
            // "Accepted", an empty comment and all other fields null produces a customerResponse
            // with only state="Accepted".
            exportNonEmpty(responseElement, "state",      responseRecord.getCustomerState());
            exportNonEmpty(responseElement, "contact",    responseRecord.getCustomerContact());
            exportNonEmpty(responseElement, "comment",    responseRecord.getCustomerComment());
            exportNonEmpty(responseElement, "date",       responseRecord.getDate());
            exportNonEmpty(responseElement, "derivative", responseRecord.getDerivativeAsString());
            exportNonEmpty(responseElement, "fc_name",    responseRecord.getFcName());
            exportNonEmpty(responseElement, "fc_version", responseRecord.getFcVersion());
            exportNonEmpty(responseElement, "i_sw",       responseRecord.getIssueSW());

            result.addElement(responseElement);
        }
    }

    private void exportNonEmpty(EcvXmlEmptyElement responseElement, String name, String value)
    {
        // Null and empty strings are skipped, so absent fields never show up as empty attributes.
        if((value != null) && !value.isEmpty()) responseElement.addAttribute(name, value);
    }
}
