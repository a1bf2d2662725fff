package DataModel.PPT.Fields;

import DataModel.DmElementI;
import DataModel.DmValueFieldI;

/**
 * A value of the PPT data model. The value is given when the field is created and can be changed by
 * {@link #setValue(Object)}.
 *
 * @param <T> the type of the value
 */
public class DmPPTValueField<T> extends DmPPTField implements DmValueFieldI<T> {

    private T value;

    public DmPPTValueField(DmElementI parent, T value, String nameForUserInterface) {
        super(parent, nameForUserInterface);
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T v) {
        value = v;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }
}
