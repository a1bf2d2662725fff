package DataStore;

import java.util.List;

import util.EcvTableData;

/**
 * Interface for a class to handle conversion of single records which are transferred
 * by a table in a XML element.
 *
 * @param <T_RECORD> Data base record class.
 */
public interface DsXmlTable_RecordAdapterI<T_RECORD> {

    /**
     * Create records from data in a table.
     *
     * @param tableData Row data which make up the records.
     * @return Records.
     */
    List<T_RECORD> extract(EcvTableData tableData);

    /**
     * Pack a list of records into a table.
     *
     * @param records Records to pack.
     * @return Table row data.
     */
    EcvTableData pack(List<T_RECORD> records);
}
