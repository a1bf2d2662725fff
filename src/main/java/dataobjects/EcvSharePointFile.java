/*
 * A SharePoint file element; it adds only an extension lookup taken from the element name.
 */
package dataobjects;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

public class EcvSharePointFile extends EcvSharePointElement {

	public EcvSharePointFile(EcvXmlContainerElement element, EcvSharePointElement parent) throws EcvXmlElement.NotfoundException {
		super(element, parent);
	}
	
	/**
	 * Returns the text after the last dot: "a.tar.gz" gives "gz". A name without a dot is returned
	 * whole.
	 */
	public String getFileExtension() {
		return elementName.split("\\.")[elementName.split("\\.").length -1];
	}

}
