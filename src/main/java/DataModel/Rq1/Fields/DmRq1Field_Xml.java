package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.DmValueFieldI;

import MelleVex.Fields.Interfaces.Rq1FieldI_Xml;

import java.util.Map;
import java.util.TreeMap;

import util.EcvXmlContainerElement;

/**
 * A field whose value is XML, read from and written to an XML field of the RQ1 record.
 * <p>
 * Attributes of the field tell the user interface how to show it (e.g. UserDefinedTab = MultilineTextField).
 */
public class DmRq1Field_Xml extends DmField implements DmValueFieldI<EcvXmlContainerElement> {

    private final Rq1FieldI_Xml rq1Field;
    private final Map<String, String> attributes = new TreeMap<>();

    public DmRq1Field_Xml(DmElementI parent, Rq1FieldI_Xml rq1Field, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1Field != null);
        this.rq1Field = rq1Field;
    }

    @Override
    public EcvXmlContainerElement getValue() {
        return rq1Field.getDataModelValue();
    }

    @Override
    public void setValue(EcvXmlContainerElement v) {
        rq1Field.setDataModelValue(v);
    }

    @Override
    public boolean isReadOnly() {
        return rq1Field.isReadOnly();
    }

    /**
     * Sets an attribute that tells the user interface how to show the field.
     *
     * @param name the name of the attribute
     * @param value the value of the attribute
     */
    public synchronized void setAttribute(String name, String value) {
        assert (name != null);
        assert (value != null);
        attributes.put(name, value);
    }

    /**
     * @param name the name of the attribute
     * @return the value of the attribute; null, if it is not set.
     */
    public synchronized String getAttribute(String name) {
        return attributes.get(name);
    }
}
