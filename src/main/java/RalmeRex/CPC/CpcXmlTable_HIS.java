/*
 * Converts between an XML table of target ECU IDs with optional comments and a list of CpcHisData
 * records. extract reads every row into a record, and pack builds a fresh table from records; both
 * use the columns of the shared DESC instance. getList gathers the distinct non-blank IDs in
 * sorted order, and isRowValid rejects rows whose ID cell is empty. The constructor registers the
 * ID column before the comment column.
 */
package RalmeRex.CPC;

import DataStore.DsXmlTable_RecordAdapterI;

import MelleVex.Types.Rq1XmlTable;
import MelleVex.Types.Rq1XmlTableAsList;
import MelleVex.Types.Rq1XmlTableColumn_String;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;

import util.EcvTableData;
import util.EcvTableRow;

public class CpcXmlTable_HIS
   extends Rq1XmlTableAsList<String>
   implements DsXmlTable_RecordAdapterI<CpcXmlTable_HIS.CpcHisData>
{

    /**
     * One row as a plain record; equals and hashCode both use the ID and the comment, so records
     * with the same pair collapse to one entry in hash-based collections.
     */
    public static class CpcHisData
    {

        private String targetEcuId;
        private String comment;

        public CpcHisData(String targetEcuId, String comment)
        {
            this.targetEcuId = targetEcuId;
            this.comment = comment;
        }

        public String getTargetEcuId()
        {
            return targetEcuId;
        }

        public void setTargetEcuId(String targetEcuId)
        {
            this.targetEcuId = targetEcuId;
        }

        public String getComment()
        {
            return comment;
        }

        public void setComment(String comment)
        {
            this.comment = comment;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (obj instanceof CpcHisData)
            {
                CpcHisData data = (CpcHisData) obj;
                return data.getTargetEcuId().equals(targetEcuId) && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            int hash = 11;
            hash = 19 * hash + Objects.hashCode(this.targetEcuId);
            hash = 19 * hash + Objects.hashCode(this.comment);
            return hash;
        }

    }

    /**
     * Shared descriptor: extract, pack and getList create tables with it and read or write cells
     * through its column objects.
     */
    public static final CpcXmlTable_HIS DESC = new CpcXmlTable_HIS();

    public final Rq1XmlTableColumn_String TARGET_ECU_ID;
    public final Rq1XmlTableColumn_String COMMENT;

    public CpcXmlTable_HIS()
    {

        this.addXmlColumn(
           TARGET_ECU_ID = new Rq1XmlTableColumn_String("Target ECU-ID", 30, "ecuHwId", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        this.addXmlColumn(
           COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        // Only the comment column is marked optional; the ID column is not.
        COMMENT.setOptional();
    }

    @Override
    public boolean isRowValid(EcvTableRow row)
    {
        // A row is valid only when its ID cell is non-empty; the blank rows pack can leave are
        // rejected here, though an ID of only spaces still passes because nothing is trimmed.
        String role = TARGET_ECU_ID.getValueNotNull(row);
        if (role.isEmpty())
        {
            return false;
        }
        return true;
    }

    @Override
    public Collection<String> getList(EcvTableData data)
    {
        assert (data != null);
        assert (data.getDescription() instanceof CpcXmlTable_HIS);

        // A TreeSet drops duplicates and keeps the IDs sorted: rows " B", "A", "A" and "" give [A,
        // B].
        SortedSet<String> result = new TreeSet<>();

        for (EcvTableRow row : data.getRows())
        {
            // Trimming before the empty check means IDs made only of spaces are left out.
            String targetEcuId = DESC.TARGET_ECU_ID.getValueNotNull(row).trim();
            if (!targetEcuId.isEmpty())
            {
                result.add(targetEcuId);
            }
        }

        return result;
    }

    @Override
    public List<CpcHisData> extract(EcvTableData data)
    {
        assert (data != null);
        assert (data.getDescription() instanceof CpcXmlTable_HIS);

        List<CpcHisData> result = new ArrayList<>();

        for (EcvTableRow row : data.getRows())
        {
            String link = DESC.TARGET_ECU_ID.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            result.add(new CpcHisData(link, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcHisData> repositoryDataList)
    {
        assert (repositoryDataList != null);

        EcvTableData result = DESC.createTableData();

        for (CpcHisData repositoryData : repositoryDataList)
        {
            if (repositoryData != null)
            {
                // The row is added before the ID is checked, so a record with an empty ID still
                // produces a row with no cells set.
                EcvTableRow row = result.createAndAddRow();

                String targetEcuId = repositoryData.getTargetEcuId();

                // Record fields must be non-null, as isEmpty is called on them directly; the
                // comment is written only when an ID was written.
                if (!targetEcuId.isEmpty())
                {
                    DESC.TARGET_ECU_ID.setValue(row, targetEcuId);

                    String comment = repositoryData.getComment();
                    if (!comment.isEmpty())
                    {
                        DESC.COMMENT.setValue(row, comment);
                    }
                }
            }
        }

        return result;
    }

}
