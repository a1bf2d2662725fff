/*
 * Builds a test PVER release record from an XML definition, or leaves an existing entry in the
 * element map unchanged. create checks the map and constructs a Pver only when nothing is
 * registered for the definition. When myElement is unset, the constructor creates the record
 * either from the predecessor resolved by Release or from scratch. It fills scope, external id,
 * title and classification, passes the record to addElement, and then builds RRM and IRM mappings
 * from the child definitions. Unlike the PVAR creator, it has no derivative handling.
 */
package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1Pst;
import DataModel.Rq1.Records.DmRq1PverRelease;

import RalmeRex.Enumerations.ClassificationPstRelease;
import RalmeRex.Enumerations.Scope;
import RalmeRex.Enumerations.YesNoEmpty;

import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvEnumeration;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;

public class Pver extends Release<DmRq1PverRelease>
{
    private static final Logger LOGGER = Logger.getLogger(Pver.class.getCanonicalName());


//##################### protected static methods ####################################################

    protected static void create(ElementMap elementMap, EcvXmlElement elementDefinition)
    {
        final Element e = elementMap.get(elementDefinition);
        // An existing entry is only checked to be a Pver; otherwise the new instance is discarded,
        // because the constructor does all the work.
        if(e != null) assert e instanceof Pver : Element.getLogId(elementDefinition);
        else          new Pver(elementMap, elementDefinition);
    }


//##################### constructor #################################################################

    private Pver(ElementMap createdElements, EcvXmlElement elementDefinition)
    {
        super(createdElements, elementDefinition, "PVER");
        if(myElement != null)
        {
            assert myElement instanceof DmRq1PverRelease : getMyLogId();
        }
        else
        {
            assert project != null : getMyLogId();
            final DmRq1PverRelease pver;
            // predecessor comes from the "predecessor" attribute, which Release resolves through
            // createdElements. The record is then derived from that PST.
            if(predecessor != null)
            {
                // The cast requires that the predecessor release already holds a DmRq1Pst.
                final DmRq1Pst predecessorPst = (DmRq1Pst) predecessor.myElement;
                // The current project is used when one is set; otherwise the predecessor's own
                // PROJECT is used.
                if(project != null) pver = DmRq1PverRelease.createBasedOnPredecessor(predecessorPst, project.getProject());
                else                pver = DmRq1PverRelease.createBasedOnPredecessor(predecessorPst, predecessorPst.PROJECT.getElement());
            }
            else
            {
                pver = DmRq1PverRelease.create();
                // BASED_ON_PREDECESSOR is set to NO only when no predecessor is given; the other
                // branch leaves it to createBasedOnPredecessor.
                pver.BASED_ON_PREDECESSOR.setValue((EcvEnumeration) YesNoEmpty.NO);
            }

            pver.SCOPE.setValue((EcvEnumeration) Scope.EXTERNAL);
            // A missing externalId attribute yields "Test Id". When the attribute is present,
            // Release.addElement writes the same value again.
            final String externalId = elementDefinition.getAttribute("externalId");
            if(externalId != null) pver.EXTERNAL_ID.setValue(externalId);
            else                   pver.EXTERNAL_ID.setValue("Test Id");
            pver.EXTERNAL_TITLE.setValue("_TEST");
            pver.CLASSIFICATION.setValue((EcvEnumeration) ClassificationPstRelease.SERIES);

            // The record must be added before createMaps, which passes myElement to the mapping
            // creators.
            addElement(pver);
            if(elementDefinition instanceof EcvXmlContainerElement) createMaps(createdElements, (EcvXmlContainerElement) elementDefinition);
        }
    }

    private void createMaps(ElementMap createdElements, EcvXmlContainerElement container)
    {
        for(EcvXmlElement definition : container.getElementList())
        {
            switch (definition.getName())
            {
                // "RRM"/"RRM_BC" and "IRM"/"IRM_SW" are treated as the same types.
                case "RRM":
                case "RRM_BC":
                    new RrmBc(myElement, createdElements, definition);
                break;
                case "IRM":
                case "IRM_SW":
                    new IrmSw(myElement, createdElements, definition);
                break;

                default :
                    // No DERIVATIVE case exists here, so a DERIVATIVE child of a PVER is logged as
                    // unknown and skipped.
                    LOGGER.log(Level.WARNING, "Unknown element type >{0}< skipped.", definition.getName());
                break;
            }
        }
    }
}
