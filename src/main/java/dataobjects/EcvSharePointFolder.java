/*
 * A SharePoint folder whose child list starts as null and is filled by a caller through
 * setContentList. isContentLoaded reports whether that has happened, so an empty list still counts
 * as loaded.
 */
package dataobjects;

import java.util.ArrayList;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;

public class EcvSharePointFolder extends EcvSharePointElement {
	private ArrayList<EcvSharePointElement> contentList;

	public EcvSharePointFolder(EcvXmlContainerElement element, EcvSharePointElement parent) throws EcvXmlElement.NotfoundException {
		super(element, parent);
	}

	public ArrayList<EcvSharePointElement> getContentList() {
		return contentList;
	}

	public void setContentList(ArrayList<EcvSharePointElement> contentList) {
		this.contentList = contentList;
	}
	
	public boolean isContentLoaded() {
		return contentList != null;
	}

}
