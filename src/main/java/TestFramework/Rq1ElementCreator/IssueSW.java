/*
 * Creates or reuses software issue records for test data. create returns the wrapper already
 * registered under the definition's id. Otherwise the constructor either loads the record by rq1Id
 * or builds a new issue with the REQUIREMENT category and a fixed description, then saves it
 * through Issue.addElement, which adds the title and project. exportValues writes one IRM node for
 * each mapping whose target is a PST collection.
 */
package TestFramework.Rq1ElementCreator;

import DataModel.DmMappedElement;
import DataModel.Rq1.Records.DmRq1Irm_Pst_IssueSw;
import DataModel.Rq1.Records.DmRq1IssueSW;
import DataModel.Rq1.Records.DmRq1Pst;
import DataModel.Rq1.Records.DmRq1PstCollectionI;

import MelleVex.Types.Rq1XmlTable_CustomerResponse_IRM;

import RalmeRex.Enumerations.SoftwareIssueCategory;
import RalmeRex.Types.Rq1DerivativeMapping;

import java.util.Map;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;

/**
 * Issue SW.
 * 
 */
public class IssueSW extends Issue<DmRq1IssueSW> {

    /**
     * Create a new IssueSW object if a IssueSW with the same id does not exist in the
     * elementMap.
     * 
     * @param elementMap
     * @param elementDefinition
     * @return 
     */
    protected static IssueSW create(ElementMap elementMap, EcvXmlElement elementDefinition){
       // Only definitions with an id attribute can match; one without an id always leads to a new
       // issue with a generated id.
       Element e = elementMap.get(elementDefinition);
       if(e!=null) {
           assert e instanceof IssueSW : Element.getLogId(elementDefinition);
           return (IssueSW)e;
       }
       return new IssueSW(elementMap, elementDefinition);
    }
    
    /**
     * Constructor.
     * 
     * @param createdElements
     * @param elementDefinition 
     */
    private IssueSW(ElementMap createdElements, EcvXmlElement elementDefinition) {
        super(createdElements, elementDefinition);
        
        if (myElement != null) {
            assert myElement instanceof DmRq1IssueSW : getMyLogId();
        } else {
            // project must be resolved by the superclass constructor, because Issue.addElement
            // reads project.getProject() for every new issue.
            assert project!=null : getMyLogId();

            DmRq1IssueSW i_sw = DmRq1IssueSW.create();
            
            i_sw.CATEGORY.setValue(SoftwareIssueCategory.REQUIREMENT);
            i_sw.DESCRIPTION.setValue("Test I_SW ");
            
            addElement(i_sw);
        }
    }
    
    public DmRq1IssueSW getIssueSW(){
        return myElement;
    }
    

    @Override
    protected void exportValues(EcvXmlContainerElement result){
        assert result != null;
        assert myElement != null;
        
        // create IRM nodes
        for (DmMappedElement<DmRq1Irm_Pst_IssueSw,DmRq1Pst>  map 
                : myElement.HAS_MAPPED_COLLECTIONS.getElementList()){
            // Mapped targets that do not implement DmRq1PstCollectionI are skipped and produce no
            // IRM node.
            if(map.getTarget() instanceof DmRq1PstCollectionI){
                result.addElement(createElementForPst(map.getMap(), map.getTarget()));
            }
        }
    } 

    private EcvXmlElement createElementForPst(DmRq1Irm_Pst_IssueSw irm, DmRq1Pst pst){
        assert pst != null;
        
        EcvXmlContainerElement xmlMap = new EcvXmlContainerElement(Creator.TOKEN_IRM);
        // Each derivative mapping becomes one attribute, with the derivative key as its name and
        // the mode string as its value.
        for(Map.Entry<String,Rq1DerivativeMapping.Mode> entry : 
                irm.MAPPING_TO_DERIVATIVES.getValueAsMapping().getMapping().entrySet()){
            xmlMap.addAttribute(entry.getKey(), entry.getValue().getModeString());
        }
        for (Rq1XmlTable_CustomerResponse_IRM.Record responseRecord 
           : Rq1XmlTable_CustomerResponse_IRM.extract(irm.CUSTOMER_RESPONSE.getValue())){
            EcvXmlEmptyElement responseElement = new EcvXmlEmptyElement("customerResponse");
            responseRecord.addContentAsAttributes(responseElement);
            xmlMap.addElement(responseElement);
        }
        // set pst
        EcvXmlContainerElement xmlCollection = new EcvXmlContainerElement(pst.getElementType());
        xmlCollection.addAttribute(Creator.ATTRIBUTE_TITLE, pst.getTitle());
        xmlCollection.addAttribute(Creator.ATTRIBUTE_PROJECT, pst.PROJECT.getElement().getId());
        xmlMap.addElement(xmlCollection);
        return xmlMap;
    }
    
    private void exportNonEmpty(EcvXmlEmptyElement responseElement, String name, String value){
        if(value!=null && !value.isEmpty()){
            responseElement.addAttribute(name, value);
        }    
    }
}
