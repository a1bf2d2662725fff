package DataModel.PPT.Fields;

import DataModel.DmElementI;

import java.util.List;

/**
 * A list of elements of the PPT data model, filled when the PPT data is built.
 *
 * @param <T> the type of the elements
 */
public class DmPPTField_ReferenceList<T extends DmElementI> extends DmPPTField {

    protected final List<T> element;

    public DmPPTField_ReferenceList(DmElementI parent, List<T> element, String nameForUserInterface) {
        super(parent, nameForUserInterface);
        assert (element != null);
        this.element = element;
    }

    /**
     * @return the elements in the order they were added.
     */
    public List<T> getElementList() {
        return element;
    }

    public void addElement(T newElement) {
        assert (newElement != null);
        element.add(newElement);
    }

    public void addElements(List<? extends T> newElements) {
        assert (newElements != null);
        element.addAll(newElements);
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
