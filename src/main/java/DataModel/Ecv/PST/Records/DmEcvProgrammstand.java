package DataModel.Ecv.PST.Records;

import DataModel.Xml.DmXmlContainerElement;

import util.EcvXmlContainerElement;

/**
 * A PST (Programmstand), read from a row of a PST table.
 */
public class DmEcvProgrammstand extends DmXmlContainerElement {

    public static final String ELEMENTTYPE = "Dm PST";

    public DmEcvProgrammstand(EcvXmlContainerElement programmstand) {
        super(ELEMENTTYPE);
        setXmlContainer(programmstand);
    }
}
