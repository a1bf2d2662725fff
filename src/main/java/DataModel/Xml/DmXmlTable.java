package DataModel.Xml;

import DataModel.DmElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

/**
 * A table of elements read from an XML document: each child container of the table container becomes one
 * element of the table.
 *
 * @param <T> the type of the elements of the table
 */
public abstract class DmXmlTable<T extends DmXmlContainerElement> extends DmElement {

    public static final String ELEMENTTYPE = "XML-Table";

    private final List<T> elements = new ArrayList<>();
    private String title = "";

    /**
     * Creates an empty table. The index structures of the table are built for the empty table.
     */
    public DmXmlTable() {
        super(ELEMENTTYPE);
        initTree();
    }

    /**
     * Creates the element for one child container of the table.
     *
     * @param elem the child container
     * @return the element
     */
    protected abstract T createElement(EcvXmlContainerElement elem);

    /**
     * Builds the index structures of the table after its elements were loaded.
     */
    protected abstract void initTree();

    /**
     * Replaces the elements of the table by the elements of the given table container.
     *
     * @param tableContainer the container element whose child containers are the rows of the table
     */
    public void load(EcvXmlContainerElement tableContainer) {
        assert (tableContainer != null);
        List<T> newElements = new ArrayList<>();
        for (EcvXmlElement child : tableContainer.getElementList()) {
            if (child instanceof EcvXmlContainerElement) {
                newElements.add(createElement((EcvXmlContainerElement) child));
            }
        }
        synchronized (elements) {
            elements.clear();
            elements.addAll(newElements);
            title = tableContainer.getName();
        }
        initTree();
    }

    /**
     * @return the elements of the table in the order of the XML document.
     */
    public List<T> getElements() {
        synchronized (elements) {
            return Collections.unmodifiableList(new ArrayList<>(elements));
        }
    }

    @Override
    public String getId() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        synchronized (elements) {
            return title;
        }
    }

    /**
     * XML tables are read only.
     *
     * @return false
     */
    @Override
    public boolean save() {
        return false;
    }
}
