/*
 * Reads the d:vti_x005f_listname value once and returns it without surrounding braces. A missing
 * path or a non-text element gives "", so construction never throws.
 */
package dataobjects;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlTextElement;

public class EcvSharePointItemProperties {
	private final EcvXmlContainerElement ELEMENT;
	private final String LIST_NAME_GUID;
	
	public EcvSharePointItemProperties(EcvXmlContainerElement element) {
		ELEMENT = element;
		this.LIST_NAME_GUID = getGUIDFromEcvXmlElement();
	}
	
	private String getGUIDFromEcvXmlElement() {
		try {
			EcvXmlElement element = ELEMENT.getContainerElement("content")
										   .getContainerElement("m:properties")
										   .getElement("d:vti_x005f_listname");
			if(element instanceof EcvXmlTextElement) {
				String guid = ((EcvXmlTextElement) element).getText();
				// One leading "{" and one trailing "}" are removed independently, so "{abc}" gives
				// "abc" and "abc}" gives "abc".
				if(guid.startsWith("{")) {
					guid = guid.replaceFirst("\\{", "");
				}if(guid.endsWith("}")) {
					guid = guid.substring(0, guid.length() - 1);
				}
				return guid;
			}else return "";
			
		} catch (EcvXmlElement.NotfoundException e) {
			return "";
		}
	}

	public String getGUID() {
		return LIST_NAME_GUID;
	}
}
