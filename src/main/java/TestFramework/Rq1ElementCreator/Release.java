/*
 * Shared base for release test creators. The constructor derives a title, an optional external id
 * and an optional predecessor from the XML definition. addElement stamps these, a planned date and
 * the project onto the new record before handing it to the parent addElement. exportValues writes
 * each PST workitem of the release, sorted by title, together with its customer responses. When
 * the super constructor has already set myElement, the title is read from the existing record, and
 * the external id and predecessor stay null.
 */
package TestFramework.Rq1ElementCreator;

import DataModel.Rq1.Records.DmRq1Release;
import DataModel.Rq1.Records.DmRq1WorkItem;
import DataModel.Rq1.Records.DmRq1WorkItem_Pst;

import MelleVex.Types.Rq1XmlTable_CustomerResponse_Workitem;

import TestFramework.TestFramework_2;

import java.util.Map;
import java.util.TreeMap;

import util.EcvDate;
import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlEmptyElement;

public abstract class Release<T_RELEASE extends DmRq1Release> extends Subject<T_RELEASE>
{
    private final String title;
    private final String externalId;
    /**
     * Used by subclasses to base a new record on an earlier release; it is null when no
     * "predecessor" attribute is given.
     */
    protected final Release<? extends DmRq1Release> predecessor;


//##################### constructor #################################################################

    public Release(ElementMap createdElements, EcvXmlElement elementDefinition, String type)
    {
        super(createdElements, elementDefinition);

        assert type != null;
        assert !type.isEmpty();

        if(myElement != null)
        {
            assert myElement instanceof DmRq1Release : getMyLogId();
            title = ((DmRq1Release) myElement).TITLE.getValue();
            externalId = null;
            predecessor = null;
        }
        else
        {
            final StringBuilder t = new StringBuilder();

            // The title is built as "<type> : <suffix>". "prefix" takes precedence over "title",
            // and the class name is the fallback. For example, type "PVER" with title="Main" gives
            // "PVER : Main".
            t.append(type).append(" : ");
            if(elementDefinition.hasAttribute("prefix"))
            {
                t.append(TestFramework_2.createElementTitle(elementDefinition.getAttribute("prefix")));
            }
            else if(elementDefinition.hasAttribute("title"))
            {
                t.append(elementDefinition.getAttribute("title"));
            }
            else
            {
                t.append(TestFramework_2.createElementTitle(getClass().getSimpleName()));
            }

            title = t.toString();

            if(elementDefinition.hasAttribute("externalId")) externalId = elementDefinition.getAttribute("externalId");
            else                                             externalId = null;

            if(elementDefinition.hasAttribute("predecessor"))
            {
                // The attribute value is the key into createdElements, and the entry found there
                // is cast to a Release.
                predecessor = (Release<? extends DmRq1Release>) createdElements.get(elementDefinition.getAttribute("predecessor"));
            }
            else predecessor = null;
        }
    }


//##################### protected methods ###########################################################

    @Override
    protected void addElement(T_RELEASE newElement)
    {
        // Every value set here overwrites what the subclass assigned before calling addElement.
        assert newElement instanceof DmRq1Release;

        newElement.TITLE.setValue(title);
        // The planned date is one month after today.
        newElement.PLANNED_DATE.setValue(EcvDate.getToday().addMonth(1));
        // Requires project to be non-null; both subclass constructors assert this before adding.
        newElement.PROJECT.setElement(project.getProject());
        // An externalId attribute overrides the subclass default, for example PVAR's "_TEST" or
        // PVER's "Test Id".
        if(externalId != null) newElement.EXTERNAL_ID.setValue(externalId);

        super.addElement(newElement);
    }


//##################### public methods ##############################################################

    @Override
    public String getTitle()
    {
        return title;
    }


//##################### protected methods ###########################################################

    @Override
    protected void exportValues(EcvXmlContainerElement result)
    {
        assert result != null;
        assert myElement != null;

        // The TreeMap keyed by title orders the output by title. If two workitems share a title,
        // only the later one is exported.
        final Map<String, DmRq1WorkItem_Pst> workitems = new TreeMap<>();

        for(DmRq1WorkItem workitem : ((DmRq1Release) myElement).WORKITEMS.getElementList())
        {
            // Workitems of other types than DmRq1WorkItem_Pst are left out of the export.
            if(workitem instanceof DmRq1WorkItem_Pst) workitems.put(workitem.getTitle(), (DmRq1WorkItem_Pst) workitem);
        }

        for(DmRq1WorkItem_Pst workitem : workitems.values())
        {
            result.addElement(getElementForWorkitem(workitem));
        }
    }

    private EcvXmlElement getElementForWorkitem(DmRq1WorkItem_Pst workitem)
    {
        assert workitem != null;

        final EcvXmlContainerElement container = new EcvXmlContainerElement("Workitem");
        container.addAttribute("title", workitem.getTitle());

        // Each customer response record becomes one "customerResponse" child. Its attributes come
        // from the record's addContentAsAttributes.
        for(Rq1XmlTable_CustomerResponse_Workitem.Record responseRecord : Rq1XmlTable_CustomerResponse_Workitem.extract(workitem.CUSTOMER_RESPONSE.getValue()))
        {
            final EcvXmlEmptyElement responseElement = new EcvXmlEmptyElement("customerResponse");

            responseRecord.addContentAsAttributes(responseElement);

            container.addElement(responseElement);
        }

        return container;
    }

    private void exportNonEmpty(EcvXmlEmptyElement responseElement, String name, String value)
    {
        // Empty and null values add no attribute.
        if((value != null) && !value.isEmpty()) responseElement.addAttribute(name, value);
    }

}
