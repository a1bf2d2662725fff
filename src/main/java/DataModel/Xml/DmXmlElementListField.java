/*
 * Element list field whose elements are given as a collection at construction rather than loaded
 * from a source. loadElementList returns that stored collection itself, not a copy.
 */
package DataModel.Xml;

import DataModel.DmElementListField_ReadOnlyFromSource;

import java.util.Collection;

public class DmXmlElementListField<T extends DmXmlContainerElement> extends DmElementListField_ReadOnlyFromSource<T> {
	private final Collection<T> value;
	
	public DmXmlElementListField(String nameForUserInterface, Collection<T> value) {
		super(nameForUserInterface);
		assert value != null;
		this.value = value;
	}
	
    @Override
    protected Collection<T> loadElementList() {
        return value;
    }
}
