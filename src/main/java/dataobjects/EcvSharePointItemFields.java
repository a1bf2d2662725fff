/*
 * Reads four values from an item-fields XML entry once, in the constructor, and keeps them as
 * final strings: ID, item type, document ID and revision-set description. ID and item type are
 * required: if their lookups throw NotfoundException, construction fails. Document ID and
 * description are optional and become "" when their lookup throws. Every reader also returns ""
 * when the found element is not a text element. EcvSharePointElement.isRevisionSet compares
 * getItemType with "RevisionSetItem".
 */
package dataobjects;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlTextElement;

public class EcvSharePointItemFields {
	private final EcvXmlContainerElement ELEMENT;
	private final String ID;
	private final String ILM_ITEM_TYPE;
	private final String DOC_ID;
	private final String REVISION_SET_NAME;
	/**
	 * 
	 * @param element EcvXml-Element of the Item Fields Link 
	 */
	public EcvSharePointItemFields(EcvXmlContainerElement element) throws EcvXmlElement.NotfoundException {
		// ELEMENT must be assigned first, because each of the reader methods below walks it.
		ELEMENT = element;
		this.ID = getIDFromEcvXmlElement();
		this.ILM_ITEM_TYPE = getItemTypeFromEcvXMLElement();
		this.DOC_ID = getDocIDFromEcvXmlElement();
		this.REVISION_SET_NAME = getRevisionSetNameFromEcvXmlElement();
	}
	/**
	 * Path is content, then m:properties, then d:ID; a failed lookup propagates out of the
	 * constructor.
	 */
	private String getIDFromEcvXmlElement() throws EcvXmlElement.NotfoundException {
		EcvXmlElement element = ELEMENT.getContainerElement("content")
									   .getContainerElement("m:properties")
									   .getElement("d:ID");
		if(element instanceof EcvXmlTextElement) {
			return ((EcvXmlTextElement) element).getText();
		}else return "";
	}
	
	private String getItemTypeFromEcvXMLElement() throws EcvXmlElement.NotfoundException {
		EcvXmlElement element = ELEMENT.getContainerElement("content")
									   .getContainerElement("m:properties")
									   .getElement("d:ILMItemType");
		if(element instanceof EcvXmlTextElement) {
			return ((EcvXmlTextElement) element).getText();
		}else return "";
	}
	
	/**
	 * Any NotfoundException along the path is swallowed, so an entry without a document ID still
	 * builds.
	 */
	private String getDocIDFromEcvXmlElement(){
		try {
			EcvXmlElement element = ELEMENT.getContainerElement("content")
										   .getContainerElement("m:properties")
										   .getElement("d:OData__dlc_DocId");
			if(element instanceof EcvXmlTextElement) {
				return ((EcvXmlTextElement) element).getText();
			}else return "";
		} catch (EcvXmlElement.NotfoundException e) {
			
			return "";
		}
		
	}

	/**
	 * The description sits one level deeper, inside the d:Revisions container; a missing container
	 * or description gives "".
	 */
	private String getRevisionSetNameFromEcvXmlElement() {
		try {
			EcvXmlElement element = ELEMENT.getContainerElement("content")
										   .getContainerElement("m:properties")
										   .getContainerElement("d:Revisions")
										   .getElement("d:Description");
			if(element instanceof EcvXmlTextElement) {
				return ((EcvXmlTextElement) element).getText();
			}else return "";
		} catch (EcvXmlElement.NotfoundException e) {
			
			return "";
		}
	}

	public String getID() {
		return this.ID;
	}

	public String getItemType() {
		return ILM_ITEM_TYPE;
	}
	
	public String getDocID() {
		return this.DOC_ID;
	}

	public String getRevisionSetName() {
		return REVISION_SET_NAME;
	}
}
