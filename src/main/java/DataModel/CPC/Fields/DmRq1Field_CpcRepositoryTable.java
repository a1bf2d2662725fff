package DataModel.CPC.Fields;

import DataModel.DmField;
import DataModel.Rq1.Records.DmRq1Project;

import MelleVex.Fields.Rq1XmlSubField_Table;
import MelleVex.Types.Rq1XmlTable;

import java.util.List;

import util.EcvTableData;

/**
 * A repository table of the CPC data of a project (e.g. the SVN repositories). The subclasses give the rows as a
 * list of data objects.
 *
 * @param <T_TABLE> the description of the table
 * @param <T_DATA> the data object of one row
 */
public abstract class DmRq1Field_CpcRepositoryTable<T_TABLE extends Rq1XmlTable, T_DATA> extends DmField {

    /**
     * The rows as data objects, kept by {@link #getDataList()}; null until it was called or after a new value was
     * set.
     */
    protected List<T_DATA> dataList = null;

    private final Rq1XmlSubField_Table<T_TABLE> cpcField;
    private final String descriptionForUserInterface;

    public DmRq1Field_CpcRepositoryTable(DmRq1Project project, Rq1XmlSubField_Table<T_TABLE> cpcField, String nameForUserInterface) {
        this(project, cpcField, nameForUserInterface, "");
    }

    public DmRq1Field_CpcRepositoryTable(DmRq1Project project, Rq1XmlSubField_Table<T_TABLE> cpcField, String nameForUserInterface,
            String descriptionForUserInterface) {
        super(nameForUserInterface);
        assert (project != null);
        assert (cpcField != null);
        assert (descriptionForUserInterface != null);
        this.cpcField = cpcField;
        this.descriptionForUserInterface = descriptionForUserInterface;
    }

    /**
     * @return the explanation of the repository for the user.
     */
    public String getDescriptionForUserInterface() {
        return descriptionForUserInterface;
    }

    /**
     * @return the rows of the table as data objects.
     */
    public abstract List<T_DATA> getDataList();

    /**
     * Sets the rows of the table from data objects.
     *
     * @param dataList the data objects
     */
    public abstract void setValueAsList(List<T_DATA> dataList);

    /**
     * @return the table of the repositories.
     */
    public EcvTableData getValue() {
        return cpcField.getDataModelValue();
    }

    /**
     * Sets the table of the repositories; the rows kept by {@link #getDataList()} are dropped.
     *
     * @param value the table, an {@link EcvTableData}
     */
    public void setValue(Object value) {
        assert (value instanceof EcvTableData) : value;
        synchronized (this) {
            dataList = null;
        }
        cpcField.setDataModelValue((EcvTableData) value);
    }

    @Override
    public boolean isReadOnly() {
        return cpcField.isReadOnly();
    }
}
