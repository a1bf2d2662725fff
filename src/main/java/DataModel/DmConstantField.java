package DataModel;

/**
 * This class represents an instance of the superclass that contains a value.
 * This value is declared final after the instance is constructed and cannot be changed later on.
 * <p/>
 * Example: Constant fields of a DmElement consisting of:
 * <ul>
 * <li/>Short name of a record.
 * <li/>ID of a record.
 * </ul>
 */
public class DmConstantField<T> extends DmField implements DmValueFieldI<T> {
    /**
     * Set once in the constructor. setValue always throws, and isReadOnly reports true.
     */
    private final T value;

    protected DmConstantField(String nameForUserInterface, T value) {
        super(nameForUserInterface);
        // Null is rejected only when assertions are enabled. Otherwise the null branch in toString
        // handles it.
        assert (value != null) : nameForUserInterface + " is null";
        this.value = value;
    }

    @Override
    public final T getValue() {
        return value;
    }

    @Override
    public final void setValue(T v) {
        throw new UnsupportedOperationException("Not supported for field " + getNameForUserInterface());
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public String toString() {
        if (value == null) {
            return getClass().getSimpleName() + " '" + getNameForUserInterface() + "'";
        } else {
            String valueString = value.toString();
            // Values of up to 40 characters are shown whole. A 50-character value shows its first
            // 39 characters followed by "...".
            if (valueString.length() <= 40) {
                return getClass().getSimpleName() + " '" + getNameForUserInterface() + "' >" + valueString + "<";
            } else {
                return getClass().getSimpleName() + " '" + getNameForUserInterface() + "' >" + valueString.substring(0, 39) + "...<";
            }
        }
    }
}
