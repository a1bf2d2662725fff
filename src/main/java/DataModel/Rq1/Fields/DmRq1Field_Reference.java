package DataModel.Rq1.Fields;

import DataModel.DmElementFieldI;
import DataModel.DmElementI;
import DataModel.DmField;
import DataModel.Rq1.Records.DmRq1ElementCache;
import DataModel.Rq1.Records.DmRq1ElementInterface;

import MelleVex.Fields.Rq1DatabaseField_Reference;
import MelleVex.Records.Rq1RecordInterface;
import MelleVex.Types.Rq1Reference;

/**
 * A field that references one element, held in a reference field of the RQ1 record.
 * <p>
 * The referenced element is looked up at each access, so that the field follows the reference of the record; the
 * referenced record is read from the database on the first access.
 *
 * @param <T> the type of the referenced element
 */
public class DmRq1Field_Reference<T extends DmRq1ElementInterface> extends DmField implements DmElementFieldI<T> {

    private final Rq1DatabaseField_Reference rq1Field;

    public DmRq1Field_Reference(DmElementI parent, Rq1DatabaseField_Reference rq1Field, String nameForUserInterface) {
        super(nameForUserInterface);
        assert (parent != null);
        assert (rq1Field != null);
        this.rq1Field = rq1Field;
    }

    /**
     * @return the referenced element; null, if the record references no record or the record cannot be read.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T getElement() {
        Rq1Reference reference = rq1Field.getDataModelValue();
        if (reference == null) {
            return null;
        }
        Rq1RecordInterface record = reference.getRecord();
        return (record != null) ? (T) DmRq1ElementCache.getElement(record) : null;
    }

    @Override
    public void setElement(T element) {
        rq1Field.setDataModelValue((element != null) ? new Rq1Reference(element.getRq1Record()) : null);
    }

    @Override
    public void removeElement() {
        rq1Field.setDataModelValue(null);
    }

    @Override
    public boolean isReadOnly() {
        return rq1Field.isReadOnly();
    }
}
