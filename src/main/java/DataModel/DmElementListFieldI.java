package DataModel;

/**
 * Interface defines a method to add elements to the list.
 */
public interface DmElementListFieldI<T_ELEMENT extends DmElementI> extends DmElementListField_ReadOnlyI<T_ELEMENT> {
    /**
     * Tries to add a reference to an element of the same type.
     *
     * @param element another element of the same type
     */
    void addElement(T_ELEMENT element);
}
