package DataModel.Rq1.Fields;

import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.DmValueFieldI;

import MelleVex.Fields.Rq1DatabaseField_DerivativeMapping;

import RalmeRex.Types.Rq1DerivativeMapping;

import java.util.Map;

/**
 * A field that maps derivatives to modes, read from and written to a derivative mapping field of the RQ1 record.
 */
public class DmRq1Field_DerivativeMapping extends DmField implements DmValueFieldI<Rq1DerivativeMapping> {

    private final Rq1DatabaseField_DerivativeMapping rq1Field;

    public DmRq1Field_DerivativeMapping(DmElementI parent, Rq1DatabaseField_DerivativeMapping rq1Field, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1Field != null);
        this.rq1Field = rq1Field;
    }

    /**
     * @return a copy of the mapping of the record field (never null), so that a changed mapping is written back only
     * by {@link #setValue(RalmeRex.Types.Rq1DerivativeMapping)}.
     */
    @Override
    public Rq1DerivativeMapping getValue() {
        Rq1DerivativeMapping copy = new Rq1DerivativeMapping();
        Rq1DerivativeMapping value = rq1Field.getDataModelValue();
        if (value != null) {
            for (Map.Entry<String, Rq1DerivativeMapping.Mode> entry : value.getMapping().entrySet()) {
                copy.addMapping(entry.getValue(), entry.getKey());
            }
        }
        return copy;
    }

    @Override
    public void setValue(Rq1DerivativeMapping v) {
        rq1Field.setDataModelValue((v != null) ? v : new Rq1DerivativeMapping());
    }

    /**
     * @return the mapping of the derivatives; an empty mapping, if the field has no value.
     */
    public Rq1DerivativeMapping getValueAsMapping() {
        return getValue();
    }

    @Override
    public boolean isReadOnly() {
        return rq1Field.isReadOnly();
    }
}
