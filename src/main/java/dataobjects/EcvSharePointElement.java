/*
 * Wraps one SharePoint REST entry, already parsed into an XML container, and reads its name,
 * server-relative URL, base URL and titled links once, in the constructor. EcvSharePointFile and
 * EcvSharePointFolder extend it. Item fields and properties are attached later through setters,
 * and isRevisionSet reads those item fields, so sorting and icon choice depend on whether they
 * have been set. compareTo puts plain folders ahead of files and revision-set folders and orders
 * by name, ignoring case, within each group. getImage picks an icon on its first call and returns
 * that same image afterwards, even if item fields change later.
 */
package dataobjects;

import enums.EcvSharePointLinkEnum;

import frontend.util.EcvIconProvider;

import java.util.HashMap;
import java.util.List;

import javafx.scene.image.Image;

import util.EcvXmlContainerElement;
import util.EcvXmlElement;
import util.EcvXmlTextElement;

public abstract class EcvSharePointElement implements Comparable<EcvSharePointElement> {
	private String pageTitle;
	protected final EcvXmlContainerElement element;
	protected final String elementBaseUrl;
	protected final HashMap<EcvSharePointLinkEnum, String> linkMap;
	protected final String elementName;
	protected final String serverRelativeUrl;
	protected EcvSharePointElement parentElement;
	protected final boolean visible;
	protected EcvSharePointItemFields itemFields;
	protected EcvSharePointItemProperties properties;
	protected Image image;

	/**
	 * Each lookup throws NotfoundException when its path is missing, so a malformed entry fails
	 * construction. Only a name exactly equal to "Forms" makes the element invisible.
	 */
	public EcvSharePointElement(EcvXmlContainerElement element, EcvSharePointElement parent)throws EcvXmlElement.NotfoundException {
		this.element = element;
		this.elementBaseUrl = getElementBaseUrlFromEcvXmlElement();
		this.linkMap = createLinkMapFromEcvXmlElement();
		this.elementName = getElementNameFromEcvXmlElement();
		if("Forms".equals(elementName))this.visible = false;
		else this.visible = true;
		this.serverRelativeUrl = getServerRelativeUrlFromEcvXmlElement();
		this.parentElement = parent;		
	}

	/**
	 * Path is content, then m:properties, then d:Name; the cast requires d:Name to be a text
	 * element.
	 */
	private String getElementNameFromEcvXmlElement() throws EcvXmlElement.NotfoundException {
		return ((EcvXmlTextElement)element.getContainerElement("content").getContainerElement("m:properties").getElement("d:Name")).getText();
	}
	
	private String getServerRelativeUrlFromEcvXmlElement() throws EcvXmlElement.NotfoundException {
		return ((EcvXmlTextElement)element.getContainerElement("content").getContainerElement("m:properties").getElement("d:ServerRelativeUrl")).getText();
	}
	
	/**
	 * Keeps everything before the first "Web" in the id text: "abcWebdef" gives "abc", and an id
	 * without "Web" is returned whole.
	 */
	private String getElementBaseUrlFromEcvXmlElement() throws EcvXmlElement.NotfoundException {
		return ((EcvXmlTextElement) element.getElement("id")).getText().split("Web")[0];
	}
	
	public EcvSharePointElement getParentElement()throws EcvXmlElement.NotfoundException { 
		return parentElement;
	}
	
	public void setParentElement(EcvSharePointElement parentElement) {
		this.parentElement = parentElement;
	}

	/**
	 * Links missing either a title or an href are skipped; when two links map to the same enum
	 * key, the later one overwrites the earlier one.
	 */
	private HashMap<EcvSharePointLinkEnum, String> createLinkMapFromEcvXmlElement() {
		HashMap<EcvSharePointLinkEnum, String> linkMap = new HashMap<>();
		List<EcvXmlElement> linkList = element.getElementList("link");
		linkList.forEach(linkElement -> {
			String key = linkElement.getAttribute("title");
			String value = linkElement.getAttribute("href");
			if (key != null && value != null) {
				linkMap.put(EcvSharePointLinkEnum.getEnumOfString(key), value);
			}
		});
		return linkMap;
	}
	
	public EcvXmlContainerElement getElement() {
		return element;
	}

	public String getElementBaseUrl() {
		return elementBaseUrl;
	}
	
	public HashMap<EcvSharePointLinkEnum, String> getLinkMap(){
		return linkMap;
	}
	
	public String getElementName() {
		return elementName;
	}
	
	public String getServerRelativeUrl() {
		return serverRelativeUrl;
	}
	
	public String getPageTitle() {
		return pageTitle;
	}
	
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public EcvSharePointItemFields getItemFields() {
		return itemFields;
	}
	
	public void setItemFields(EcvSharePointItemFields itemFields) {
		this.itemFields = itemFields;
	}
	
	/**
	 * Returns false until setItemFields has been called; true only when the item type is exactly
	 * "RevisionSetItem".
	 */
	public boolean isRevisionSet() {
		if(this.itemFields != null) return  "RevisionSetItem".equals(itemFields.getItemType());
		else return false;
	}
	
	public EcvSharePointItemProperties getProperties() {
		return properties;
	}

	public void setProperties(EcvSharePointItemProperties properties) {
		this.properties = properties;
	}

	@Override
	public int compareTo(EcvSharePointElement other) {
		if(other == null) return -1;
		if(other instanceof EcvSharePointFolder && !other.isRevisionSet()) {
			if((this instanceof EcvSharePointFile) || isRevisionSet()) return 1;
			else return getElementName().compareToIgnoreCase(other.getElementName());
		}
		if(this instanceof EcvSharePointFolder && !isRevisionSet()) return -1;
		
		return this.getElementName().compareToIgnoreCase(other.getElementName());
	}
	
	/**
	 * Revision-set folders use a bundled icon and plain folders ask the provider with a null
	 * extension. Every other element is cast to EcvSharePointFile, so a non-folder element must be
	 * a file.
	 */
	public Image getImage() {
		if(image == null) {
			if(this instanceof EcvSharePointFolder) {
				if(isRevisionSet()) {
					image = new Image("/resources/icons/revision_set.png");
				}else {
					image = EcvIconProvider.getInstance().getIconOfFile(null);
				}
			}else {
				image = EcvIconProvider.getInstance().getIconOfFile(((EcvSharePointFile)this).getFileExtension());
			}
		}
		return image;
	}
	
}
