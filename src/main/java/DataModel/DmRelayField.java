package DataModel;

/**
 * A value field that holds no value of its own, but relays the access to another value field, the source.
 * <p>
 * The source is given by the subclass at each access, so that the relay field follows a source that changes,
 * e.g. the field of an element that is referenced by the element of the relay field. Without a source the
 * field has no value and is read only.
 *
 * @param <T> the type of the value
 */
public abstract class DmRelayField<T> extends DmField implements DmValueFieldI<T> {

    public DmRelayField(String nameForUserInterface) {
        super(nameForUserInterface);
    }

    /**
     * Returns the field to which the access is relayed.
     *
     * @return the source field; null, if there is no source at the moment.
     */
    protected abstract DmValueFieldI<T> getSourceField();

    @Override
    public T getValue() {
        DmValueFieldI<T> source = getSourceField();
        return (source != null) ? source.getValue() : null;
    }

    @Override
    public void setValue(T v) {
        DmValueFieldI<T> source = getSourceField();
        if (source == null) {
            throw new UnsupportedOperationException("No source for field " + getNameForUserInterface());
        }
        source.setValue(v);
    }

    @Override
    public boolean isReadOnly() {
        DmValueFieldI<T> source = getSourceField();
        return (source == null) || source.isReadOnly();
    }
}
