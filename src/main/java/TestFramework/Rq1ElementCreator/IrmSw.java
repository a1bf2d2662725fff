/*
 * Wraps the map between a given PST record and a software issue. With an rq1Id it loads the
 * existing map. Otherwise it creates or reuses the issue from a nested I_SW child, maps it to the
 * PST and saves the map through BaseElement. exportValues writes the mapped release and issue as
 * ids from the shared ElementMap and each customer response as an attribute-only node.
 */
package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1Irm_Pst_IssueSw;
import DataModel.Rq1.Records.DmRq1MapExistsException;
import DataModel.Rq1.Records.DmRq1Pst;

import MelleVex.Types.Rq1XmlTable_CustomerResponse_IRM;

import SylaVio.SylaVio_2;

import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;
import util.EcvXmlTextElement;

/**
 * Issue/Release Map.
 *
 */
public class IrmSw extends BaseElement<DmRq1Irm_Pst_IssueSw> {

    /**
     * Constructor.
     *
     * @param pst
     * @param createdElements
     * @param elementDefinition
     */
    public IrmSw(DmRq1Pst pst, ElementMap createdElements, EcvXmlElement elementDefinition) {
        super(createdElements, elementDefinition);
        
        assert pst != null;
        if (myElement != null) {
            assert myElement instanceof DmRq1Irm_Pst_IssueSw : getMyLogId();
        } else {
            assert elementDefinition instanceof EcvXmlContainerElement : getMyLogId();
           
            EcvXmlElement issueDefinition=null;
            try {
                // getElement throws NotfoundException when there is no I_SW child; the failure is
                // logged to both loggers, and the assert below then stops the run when assertions
                // are enabled.
                issueDefinition=((EcvXmlContainerElement)elementDefinition).getElement(Creator.TOKEN_ISW);
            } catch (EcvXmlElement.NotfoundException ex) {
                Logger.getLogger(IrmSw.class.getName()).
                        log(Level.SEVERE, getMyLogId(), ex);
                SylaVio_2.logError(IrmSw.class.getName(), ex);
            }
            assert issueDefinition != null : getMyLogId();
           
            // IssueSW.create returns the wrapper already in the map when the child's id matches an
            // earlier definition, so several maps can share one issue.
            IssueSW i_sw=IssueSW.create(createdElements, issueDefinition);

            DmRq1Irm_Pst_IssueSw irm = null;
            try {
                // A DmRq1MapExistsException from create is logged, and irm stays null.
                irm = DmRq1Irm_Pst_IssueSw.create(pst, i_sw.getIssueSW());
            } catch (DmRq1MapExistsException ex) {
                Logger.getLogger(IrmSw.class.getName()).
                        log(Level.SEVERE, null, ex);
                SylaVio_2.logError(IrmSw.class.getName(), ex);
            }
            assert irm != null;
            
            // Goes through BaseElement and Element, which stamp the comment, save the map, take
            // its RQ1 id and register this wrapper under its id.
            addElement(irm);
        }
    }

    @Override
    public String getTitle() {
        // With no title, ElementMap.extractVariables emits only the RQ1_ID variable for this
        // element.
        return null;
    }

    @Override
    protected void exportValues(EcvXmlContainerElement result){
        assert result != null;
        assert myElement != null;
        
        // getIdForRq1Id returns the map id of the wrapper holding that record, or the literal text
        // "null" if no wrapper in this map holds it.
        result.addElement(new EcvXmlTextElement("release", 
                        elementMap.getIdForRq1Id(myElement.HAS_MAPPED_RELEASE.getElement().getRq1Id())));
        
        result.addElement(new EcvXmlTextElement("issue", 
                        elementMap.getIdForRq1Id(myElement.HAS_MAPPED_ISSUE.getElement().getRq1Id())));
        
        // create customer response sub nodes
        for (Rq1XmlTable_CustomerResponse_IRM.Record responseRecord 
           : Rq1XmlTable_CustomerResponse_IRM.extract(myElement.CUSTOMER_RESPONSE.getValue())){
            // Each response record becomes one node; exportNonEmpty drops null and empty fields,
            // so a record with only a state and a date yields a node with just those two
            // attributes.
            EcvXmlEmptyElement responseElement = new EcvXmlEmptyElement("customerResponse");
            exportNonEmpty(responseElement, "state", 
                    responseRecord.getCustomerState());
            exportNonEmpty(responseElement, "comment", 
                    responseRecord.getCustomerComment());
            exportNonEmpty(responseElement, "contact", 
                    responseRecord.getCustomerContact());
            exportNonEmpty(responseElement, "date", 
                    responseRecord.getDate());
            exportNonEmpty(responseElement, "derivative", 
                    responseRecord.getDerivativeAsString());
            exportNonEmpty(responseElement, "type", 
                    responseRecord.getTypeAsString());
            exportNonEmpty(responseElement, "name", 
                    responseRecord.getName());
            exportNonEmpty(responseElement, "id", 
                    responseRecord.getId());
            result.addElement(responseElement);
        }
    }
 
    private void exportNonEmpty(EcvXmlEmptyElement responseElement, String name, String value){
        if(value!=null && !value.isEmpty()){
            responseElement.addAttribute(name, value);
        }    
    }
}
