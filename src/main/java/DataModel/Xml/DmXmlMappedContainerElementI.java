/*
 * Data model element that also exposes the element it is mapped to.
 */
package DataModel.Xml;

import DataModel.DmElementI;

public interface DmXmlMappedContainerElementI extends DmElementI {
    DmElementI getMappingElement();
}
