package DataModel.Ecv.PST.Records;

import DataModel.Xml.DmXmlContainerElement;

import util.EcvXmlContainerElement;

/**
 * A BC of a PST, read from a row of a BC table.
 */
public class DmEcvBc extends DmXmlContainerElement {

    public DmEcvBc(String elementType, EcvXmlContainerElement bc) {
        super(elementType);
        setXmlContainer(bc);
    }
}
