package DataModel.PPT.Fields;

import DataModel.DmElementField_ReadOnlyI;
import DataModel.DmElementI;

/**
 * A reference from one element of the PPT data model to another, e.g. from a BC to the PST it is planned for.
 *
 * @param <T> the type of the referenced element
 */
public class DmPPTField_Reference<T extends DmElementI> extends DmPPTField implements DmElementField_ReadOnlyI<T> {

    private final T referencedElement;

    public DmPPTField_Reference(DmElementI parent, T referencedElement, String nameForUserInterface) {
        super(parent, nameForUserInterface);
        this.referencedElement = referencedElement;
    }

    @Override
    public T getElement() {
        return referencedElement;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
