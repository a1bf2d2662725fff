package DataModel.Xml;

import DataModel.DmElement;
import DataModel.DmFieldI;

import util.EcvXmlContainerElement;

/**
 * Element of the data model read from a container element of an XML document.
 * <p>
 * The id and the title of the element are the texts of the child elements <code>id</code> and
 * <code>title</code> of the container. Each {@link DmXmlStringField} of the element holds the text of the
 * child element named by its tag. The element cannot be written back.
 */
public class DmXmlContainerElement extends DmElement {

    public static final String TAG_ID = "id";
    public static final String TAG_TITLE = "title";

    private EcvXmlContainerElement xmlContainer = null;

    public DmXmlContainerElement(String elementType) {
        super(elementType);
    }

    /**
     * Sets the container from which the element is read and reads the fields of the element from it.
     *
     * @param xmlContainer the container element of the XML document
     */
    protected final void setXmlContainer(EcvXmlContainerElement xmlContainer) {
        assert (xmlContainer != null);
        this.xmlContainer = xmlContainer;
        reload();
    }

    /**
     * Reads the values of the XML text fields of the element again from the container.
     */
    public void reload() {
        if (xmlContainer == null) {
            return;
        }
        for (DmFieldI field : getFields()) {
            if (field instanceof DmXmlStringField) {
                DmXmlStringField xmlField = (DmXmlStringField) field;
                xmlField.setValue(xmlContainer.findFirstText(xmlField.getTagName()));
            }
        }
    }

    @Override
    public String getId() {
        return getText(TAG_ID);
    }

    @Override
    public String getTitle() {
        return getText(TAG_TITLE);
    }

    /**
     * XML elements are read only.
     *
     * @return false
     */
    @Override
    public boolean save() {
        return false;
    }

    private String getText(String tagName) {
        if (xmlContainer == null) {
            return "";
        }
        String text = xmlContainer.findFirstText(tagName);
        return (text != null) ? text : "";
    }
}
