package TestFramework.Rq1ElementCreator;

import DataModel.DmElementI;
import DataModel.Rq1.Records.DmRq1Element;

import java.util.logging.Logger;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * Element. Contains data of an element.
 * The id is used as an index in the ElementMap. The 
 * id can be set manually or generated automatically. 
 * The generated id is ID%03d.
 *
 * @param <T_ELEMENT>
 */
public abstract class Element<T_ELEMENT extends DmElementI> {

    private static final Logger LOGGER = Logger.getLogger(Element.class.getCanonicalName());

    protected final ElementMap elementMap;
    private final String myId;
    protected T_ELEMENT myElement = null;
    private String myRq1Id = null;

    /**
     * Constructor.
     *
     * @param elementMap
     * @param elementDefinition
     */
    public Element(ElementMap elementMap, EcvXmlElement elementDefinition) {
        assert elementDefinition != null;

        this.elementMap = elementMap;
        // An explicit id attribute becomes the map key. Otherwise a generated ID%03d id is taken,
        // so myId is set for every element.
        String id = elementDefinition.getAttribute(Creator.ATTRIBUTE_ID);
        if(id != null) {
            myId = id;
        } else {
            myId = elementMap.createId();
        }
        // Search if element has already been defined
        if (elementDefinition.hasAttribute(Creator.ATTRIBUTE_RQ1_ID)) {
            myRq1Id = elementDefinition.getAttribute(Creator.ATTRIBUTE_RQ1_ID);

            // element already definied. Get element by ID and add element to container.
            myElement = (T_ELEMENT) DmRq1Element.getElementById(myRq1Id);

            // This calls add, not addElement, so the existing record is not saved again and gets
            // no comment or title from the overrides.
            add(myElement);
        }
    }

    /**
     * Add a new element to the map.
     *
     * @param newElement
     */
    private void add(T_ELEMENT newElement) {
        assert newElement != null;

        myElement = newElement;

        if (myId != null) {
            // A later element with the same id replaces this entry.
            elementMap.put(myId, this);
        }
        LOGGER.info("Element added: " + getMyLogId() + " " + newElement.toString());
    }

    /**
     * Add a new element of the type T_ELEMENT to the map.
     *
     * @param newElement
     */
    protected void addElement(T_ELEMENT newElement) {
        assert newElement != null : getMyLogId();
        // addElement runs at most once per element, and only when no rq1Id was given.
        assert myElement == null : getMyLogId();

        myElement = newElement;
        myElement.save();
        myRq1Id = myElement.getId();

        add(newElement);
    }

    /**
     * Returns the log ID for this element.
     *
     * @return
     */
    protected final String getMyLogId() {
        // Example: "ID001 - <rq1Id>", or just the part that is set, or "null" if neither is set.
        if (myId != null) {
            if (myRq1Id != null) {
                return myId + " - " + myRq1Id;
            } else {
                return myId;
            }
        } else {
            if (myRq1Id != null) {
                return myRq1Id;
            } else {
                return "null";
            }
        }
    }

    /**
     * Returns the log ID for this element.
     *
     * @param elementDefinition
     * @return
     */
    public static String getLogId(EcvXmlElement elementDefinition) {
        // Same format as getMyLogId, prefixed with the definition's full name. Used in messages
        // before an Element exists.
        if (elementDefinition == null) {
            return "null";
        } else {
            String id = elementDefinition.getAttribute(Creator.ATTRIBUTE_ID);
            String rq1Id = elementDefinition.getAttribute(Creator.ATTRIBUTE_RQ1_ID);

            if (id != null) {
                if (rq1Id != null) {
                    return elementDefinition.getFullName() + " - " + id + " - " + rq1Id;
                } else {
                    return elementDefinition.getFullName() + " - " + id;
                }
            } 
            else {
                if (rq1Id != null) {
                    return elementDefinition.getFullName() + " - " + rq1Id;
                } else {
                    return elementDefinition.getFullName();
                }
            }
        }
    }

    public String getId() {
        return myId;
    }

    public String getRq1Id() {
        return myRq1Id;
    }

    public abstract String getTitle();

    public EcvXmlElement export(){
        // The node is named after the subclass, e.g. IssueSW, and carries the id attribute.
        // Subclasses add their content in exportValues.
        EcvXmlContainerElement result=new EcvXmlContainerElement(this.getClass().getSimpleName());
        result.addAttribute(Creator.ATTRIBUTE_ID, myId);
        
        exportValues(result);
        return result;
    }
    
    protected void exportValues(EcvXmlContainerElement result){
    }
}
