package DataStore;

import Monitoring.Markable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import util.EcvListenerManager;

/**
 * Class representing a data base record.
 */
abstract public class DsRecord<T_FIELD extends DsFieldI> extends Markable implements DsRecordI<T_FIELD> {

    private final EcvListenerManager<DsRecordI> listenerManager = new EcvListenerManager<>(this);
    private final ArrayList<T_FIELD> fieldList = new ArrayList<>(10);
    /**
     * A cached read-only view. It is built on first use of getFields and reset by addField.
     */
    private List<T_FIELD>  unmodifiableFieldList = null;

    /**
     * Initialize a record.
     */
    protected DsRecord() {
    }

    /**
     * Add a field to the record.
     * Throws an error if a field with the same name or the same field was already added.
     *
     * @param newField New field to add to the record.
     * @return New field. (For inline use.)
     */
    protected <T_NEWFIELD extends T_FIELD>  T_NEWFIELD addField(T_NEWFIELD newField) {
        assert newField != null;
        // The field must already be bound to this record before it is added.
        assert newField.getParentRecord() == this;
        // A repeated name or a repeated instance throws Error, so names stay unique and
        // getFieldByName finds at most one field.
        for (DsFieldI field : fieldList) {
            if (field.getFieldName().equals(newField.getFieldName()))
                throw new Error("Duplicate field name: " + newField.getFieldName());
            if (field == newField)
                throw new Error("Duplicate field: " + newField.getFieldName());
        }
        unmodifiableFieldList = null;
        fieldList.add(newField);
        return newField;
    }

    @Override
    final public List<T_FIELD> getFields() {
        // Callers get an unmodifiable view. Fields can be added only through addField.
        if (unmodifiableFieldList == null)
            unmodifiableFieldList = Collections.unmodifiableList(fieldList);
        return unmodifiableFieldList;
    }

    @Override
    final public String getFieldsAsTextSorted() {
        ArrayList<DsFieldI> sortedList = new ArrayList<>(fieldList);
        // Sorts a copy, so fieldList keeps the order of addition for getFields.
        sortedList.sort((t, t1) -> t.getFieldName().compareTo(t1.getFieldName()));
        StringBuilder text = new StringBuilder(300);
        text.append("-------------------------------------------------------------\n");
        for (DsFieldI field : sortedList) {
            // Fields that do not implement DsFieldI_AsString are left out of the text.
            if (field instanceof DsFieldI_AsString) {
                text.append(field.getFieldName());
                text.append(": ");
                text.append(((DsFieldI_AsString)field).getDataModelValueAsString());
                text.append("\n");
                text.append("-------------------------------------------------------------\n");
            }
        }
        return text.toString();
    }


    @Override
    public T_FIELD getFieldByName(String fieldName) {
        // A null name returns null rather than failing in the lookup.
        if (fieldName == null)
            return null;
        for (T_FIELD field : getFields())
            if (fieldName.equals(field.getFieldName()))
                return field;
        return null;
    }


    @Override
    final public void addChangeListener(ChangeListener newListener) {
        listenerManager.addChangeListener(newListener);
    }

    @Override
    final public void removeChangeListener(ChangeListener obsoletListener) {
        listenerManager.removeChangeListener(obsoletListener);
    }

    /**
     * Inform all listeners that a data field value has changed.
     */
    final protected void fireChange() {
        listenerManager.fireChange();
    }

    /**
     * Provide the type of the record and its values in style <code>Field name: value</code>.
     *
     * @return Type name followed by the field values.
     */
    @Override
    final public String getTypeAndFieldsAsTextSorted() {
        // Passes all fields. The output order comes from sorting by field name, not from the order
        // of addition.
        return getTypeAndFieldsAsTextSorted(this.fieldList);
    }

    /**
     * Provide the type of the record and the values of the given fields in style <code>Field name: value</code>.
     *
     * @param fields Fields to include.
     * @return Type name followed by the field values.
     */
    final public String getTypeAndFieldsAsTextSorted(Collection<? extends T_FIELD> fields) {
        ArrayList<? extends T_FIELD> sortedList = new ArrayList<>(fields);
        sortedList.sort((t, t1) -> t.getFieldName().compareTo(t1.getFieldName()));
        StringBuilder text = new StringBuilder(300);
        // Uses the runtime class, so each subclass prints its own type name.
        text.append(getClass().getSimpleName()).append(":\n");
        text.append("-------------------------------------------------------------\n");
        for (T_FIELD field : sortedList) {
            if (field instanceof DsFieldI_AsString) {
                text.append(field.getFieldName());
                text.append(": ");
                text.append(((DsFieldI_AsString)field).getDataModelValueAsString());
                text.append("\n");
                text.append("-------------------------------------------------------------\n");
            }
        }
        return text.toString();
    }
}
