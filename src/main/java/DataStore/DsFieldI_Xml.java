/*
 * Field interface whose data model value is an XML container element, without a string view.
 */
package DataStore;

import util.EcvXmlContainerElement;

public interface DsFieldI_Xml<T_RECORD extends DsRecordI> extends DsFieldI<T_RECORD, EcvXmlContainerElement> {
	
	@Override
	EcvXmlContainerElement getDataModelValue();
}
