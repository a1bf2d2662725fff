package DataStore;

import Monitoring.MarkableI;

import java.util.List;

import util.EcvListenerManager;

/**
 * Interface for a record class.
 */
public interface DsRecordI<T_FIELD extends DsFieldI> extends MarkableI {

    /**
     * Listener type for record changes. It is registered through addChangeListener and, by that
     * method's contract, called when a field value changes other than by a value set from the data
     * model. The type parameter is fixed to DsRecordI, so listeners need not repeat the record's
     * field type.
     */
    public interface ChangeListener extends EcvListenerManager.ChangeListener<DsRecordI> { };


    /**
     * Get the id of the record, if available. Otherwise return <code>null</code>.
     *
     * @return Id of the record in the depository, <code>null</code>, if not available.
     */
    String getId();

    /**
     * Is the record existing in the depository.
     *
     * @return <code>true</code>, if the record exists, <code>false</code> otherwise.
     */
    boolean existsInDatabase();

    /**
     * Get all fields of the record.
     *
     * @return List will all the record fields.
     */
    List<T_FIELD> getFields();

    /**
     * Get a field with a given name.
     *
     * @param fieldName Name of the field to look for.
     * @return Field, <code>null</code> if field does not exits.
     */
    T_FIELD getFieldByName(String fieldName);

    /**
     * Add an observer, which gets called, if the value of a field is changed, which was not caused by
     * setting a value defined by the data model.
     *
     * @param newListener New observer.
     */
    void addChangeListener(ChangeListener newListener);

    /**
     * Remove an observer.
     *
     * @param obsoleteListener Observer to remove.
     */
    void removeChangeListener(ChangeListener obsoleteListener);

    /**
     * Provide a list with values in the record in style <code>Field name: value</code>.
     *
     * @return Text with the field values.
     */
    String getFieldsAsTextSorted();

    /**
     * Provide a list with type and values of the abject in style <code>Field name: value</code>.
     *
     * @return Text with the type and the field values.
     */
    String getTypeAndFieldsAsTextSorted();
}
