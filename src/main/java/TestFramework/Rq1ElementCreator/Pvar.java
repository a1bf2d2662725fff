/*
 * Builds a test PVAR release record from an XML definition, or leaves an existing entry in the
 * element map unchanged. create checks the map first and constructs a Pvar only when nothing is
 * registered for the definition. When myElement is still unset after the super constructor, the
 * constructor creates a DmRq1PvarRelease and fills fixed scope, external id, title, predecessor
 * and classification values. It then collects DERIVATIVE children into the derivative mapping and
 * hands the record to addElement. Only after that does createMaps process the RRM and IRM child
 * definitions, passing myElement to their creators.
 */
package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1PvarRelease;

import RalmeRex.Enumerations.ClassificationPstRelease;
import RalmeRex.Enumerations.Scope;
import RalmeRex.Enumerations.YesNoEmpty;
import RalmeRex.Types.Rq1DerivativeMapping;

import java.util.logging.Level;
import java.util.logging.Logger;

import util.EcvEnumeration;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;

public class Pvar extends Release<DmRq1PvarRelease>
{
    private static final Logger LOGGER = Logger.getLogger(Pvar.class.getCanonicalName());


//##################### protected static methods ####################################################

    protected static void create(ElementMap elementMap, EcvXmlElement elementDefinition)
    {
        final Element e = elementMap.get(elementDefinition);
        // An existing entry is only checked to be a Pvar; otherwise the new instance is discarded
        // here, because all its work happens in the constructor.
        if(e != null) assert e instanceof Pvar : Element.getLogId(elementDefinition);
        else          new Pvar(elementMap, elementDefinition);
    }


//##################### constructor #################################################################

    private Pvar(ElementMap createdElements, EcvXmlElement elementDefinition)
    {
        super(createdElements, elementDefinition, "PVAR");
        // A set myElement means the record already exists, so nothing is created and only its type
        // is asserted.
        if(myElement != null)
        {
            assert myElement instanceof DmRq1PvarRelease : getMyLogId();
        }
        else
        {
            // Release.addElement calls project.getProject(), so a project must be resolved before
            // the record is added.
            assert project != null : getMyLogId();
            final DmRq1PvarRelease pvar = DmRq1PvarRelease.create();

            pvar.SCOPE.setValue((EcvEnumeration) Scope.EXTERNAL);
            pvar.EXTERNAL_ID.setValue("_TEST");
            pvar.EXTERNAL_TITLE.setValue("_TEST");
            pvar.BASED_ON_PREDECESSOR.setValue((EcvEnumeration) YesNoEmpty.NO);
            pvar.CLASSIFICATION.setValue((EcvEnumeration) ClassificationPstRelease.SERIES);

            // Only container definitions have children; a plain definition gets no derivatives and
            // no mappings.
            if(elementDefinition instanceof EcvXmlContainerElement) createDerivative(pvar, (EcvXmlContainerElement) elementDefinition);

            // Release.addElement runs on the finished record and sets its title, planned date and
            // project. An externalId attribute there overwrites the "_TEST" value set above.
            addElement(pvar);
            // Mappings are created after addElement, and each one is given myElement as its PST.
            if(elementDefinition instanceof  EcvXmlContainerElement) createMaps(createdElements, (EcvXmlContainerElement) elementDefinition);
        }
    }

    private void createDerivative(DmRq1PvarRelease pvar, EcvXmlContainerElement elementDefinition)
    {
        // Every DERIVATIVE child with a non-empty name adds one mapping; other children are left
        // to createMaps.
        for(EcvXmlElement derivativeDefinition : elementDefinition.getElementList())
        {
            if(derivativeDefinition.getName().equals("DERIVATIVE"))
            {
                final String name = derivativeDefinition.getAttribute("name");
                if((name != null) && !name.isEmpty())
                {
                    // When getModeForString yields null, the mode falls back to MANDATORY. For
                    // example, a DERIVATIVE with name "D1" and no usable mode adds (MANDATORY,
                    // "D1").
                    Rq1DerivativeMapping.Mode mode = Rq1DerivativeMapping.Mode.getModeForString(derivativeDefinition.getAttribute("mode"));
                    if(mode == null) mode = Rq1DerivativeMapping.Mode.MANDATORY;

                    // Reads the current mapping, adds the entry and writes it back, so successive
                    // DERIVATIVE elements accumulate in document order.
                    Rq1DerivativeMapping derivatives = pvar.DERIVATIVES.getValue();
                    derivatives.addMapping(mode, name);
                    pvar.DERIVATIVES.setValue(derivatives);
                }
            }
        }
    }

    private void createMaps(ElementMap createdElements, EcvXmlContainerElement container)
    {
        for(EcvXmlElement definition : container.getElementList())
        {
            switch (definition.getName())
            {
                // "RRM" and "RRM_BC" are aliases, as are "IRM" and "IRM_SW". The new mapping
                // objects are not kept; their constructors do the work.
                case "RRM":
                case "RRM_BC":
                    new RrmBc(myElement, createdElements, definition);
                break;
                case "IRM":
                case "IRM_SW":
                    new IrmSw(myElement, createdElements, definition);
                break;

                // Listed so that DERIVATIVE children do not reach the default branch and get
                // logged as unknown.
                case "DERIVATIVE":
                    // this element is processed in Pvar.createDerivative().
                break;

                default :
                    // Unknown child names are only logged; the remaining children are still
                    // processed.
                    LOGGER.log(Level.WARNING, "Unknown element type >{0}< skipped.", definition.getName());
                break;
            }
        }
    }
}
