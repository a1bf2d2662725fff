/*
 * Base for read-only data model fields bound to an XML tag name, holding a value of type T in
 * memory that getValue and setValue read and replace directly.
 */
package DataModel.Xml;

import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.DmValueFieldI;

public abstract class DmXmlField<T> extends DmField implements DmValueFieldI<T> {
    private final String tagName;
    private T value;
    
    /**
     * The tag name must be non-null and non-empty, checked only when assertions are enabled.
     */
    public DmXmlField(DmElementI parent, String tagName, String nameForUserInterface) {
        super(nameForUserInterface);
        assert tagName != null;
        assert !tagName.isEmpty();
        this.tagName = tagName;
    }
    
    public final String getTagName() {
        return tagName;
    }
    
    /**
     * Reports read-only in every case, while setValue still replaces the stored value.
     */
    @Override
    public final boolean isReadOnly() {
        return true;
    }
    
    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T v) {
        value = v;
    }
    
    
}
