/*
 * Converts between table data of external milestone entries, stored as XML attributes, and
 * immutable Record objects holding source, id, type and last confirmed date. The shared DESC
 * instance supplies the column objects that Record, extract and pack read and write, so those
 * paths use DESC's columns whatever instance they are called on. extract turns each row into a
 * Record and reads an absent or unknown source as RQ1_PROJECT. pack writes records back as rows
 * and skips nulls.
 */
package RalmeRex.GPM;

import DataStore.DsXmlTable_RecordAdapterI;

import MelleVex.Monitoring.Rq1ParseFieldException;
import MelleVex.Types.Rq1XmlTable;
import MelleVex.Types.Rq1XmlTableColumn_ComboBox;
import MelleVex.Types.Rq1XmlTableColumn_Date;
import MelleVex.Types.Rq1XmlTableColumn_String;

import java.util.ArrayList;
import java.util.List;

import util.EcvDate;
import util.EcvTableData;
import util.EcvTableRow;
import util.EcvXmlElement;

/** This Table describes the fields related to the external milestone entries within the GPM database
 */
public class    GpmXmlTable_DataOfExternalMilestones extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<GpmXmlTable_DataOfExternalMilestones.Record> {


    /**
     * Built once at class load; Record's row constructor and pack use its columns, so it must
     * exist before any record is created.
     */
    public static final      GpmXmlTable_DataOfExternalMilestones    DESC          = new GpmXmlTable_DataOfExternalMilestones();
    private final            Rq1XmlTableColumn_ComboBox            SOURCE;
    private final            Rq1XmlTableColumn_String              ID;
    private final            Rq1XmlTableColumn_String              TYPE;
    private final            Rq1XmlTableColumn_Date                LAST_CONFIRMED_DATE;


    public GpmXmlTable_DataOfExternalMilestones() {
        // The allowed combo values come from the enum, so a cell offers only the database strings
        // the enum knows.
        addXmlColumn(SOURCE = new Rq1XmlTableColumn_ComboBox("Source",          GpmXmlMilestoneSource.getAllValidValuesInDatabase(), "milestoneType", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        SOURCE.addAlternativSourceName ("milestoneType");
        SOURCE.setOptional             ();

        addXmlColumn(ID           = new Rq1XmlTableColumn_String ("ID",         "milestoneId", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        ID.addAlternativSourceName ("milestoneId");

        addXmlColumn(TYPE              = new Rq1XmlTableColumn_String  ("Type",  "type",          Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        TYPE.setOptional           ();

        addXmlColumn(LAST_CONFIRMED_DATE = new Rq1XmlTableColumn_Date    ("Last confirmed Date", "lastConfirmedDate",   Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        LAST_CONFIRMED_DATE.setOptional ();
    }



    /** describes a record of this table and holds single cell values*/
    public static class Record {

        private final   GpmXmlMilestoneSource    source;
        private final   String                 id;
        private final   String                 type;
        private final   EcvDate                 lastConfirmedDate;


        /** create a record from the values of the row*/
        private Record(EcvTableRow row) {
            assert row != null;

            // A missing cell and an unrecognised string such as "XYZ" both fall back to
            // RQ1_PROJECT, so source is never null and toString and pack can call methods on it.
            String sourceString=DESC.SOURCE.getValue(row);
            if (sourceString!=null)  {
                GpmXmlMilestoneSource matchingType = GpmXmlMilestoneSource.getTypeByValueInDatabase(sourceString);
                if (matchingType!=null) {
                    source=matchingType;
                } else {
                    source=GpmXmlMilestoneSource.RQ1_PROJECT;
                }
            } else {
                source=GpmXmlMilestoneSource.RQ1_PROJECT;
            }

            id                  = DESC.ID.getValue(row);
            // A missing type becomes "" so callers never get null; this path can yield an empty
            // type, which the value constructor's assertions reject.
            type                = DESC.TYPE.getValue(row)!=null?DESC.TYPE.getValue(row):"";
            lastConfirmedDate   = DESC.LAST_CONFIRMED_DATE.getValue(row);
        }


        /** create a record from values*/
        public Record(GpmXmlMilestoneSource source, String id, String type, EcvDate lastKnownDate) {
            assert source!=null;
            assert id!=null;
            assert !id.isEmpty();
            assert type!=null;
            assert !type.isEmpty();
            assert lastKnownDate!=null;

            this.source             = source;
            this.id                 = id;
            this.type               = type;
            this.lastConfirmedDate  = lastKnownDate;
        }



        public GpmXmlMilestoneSource getSource()                           { return this.source; }
        public String getId()                                            { return this.id; }
        public String getCachedDatabaseSpecificType()                                            { return this.type; }
        public EcvDate getLastConfirmedDate()                                   { return this.lastConfirmedDate; }


        @Override
        public String toString() {
            // Produces "source:id,date" and prints "null" for a missing id or date, e.g.
            // "HIS:M7,null"; the type is not included.
            String s = this.source.name() + ":";

            s += id!=null?id:"null";
            s += ",";
            s += lastConfirmedDate!=null?lastConfirmedDate.getXmlValue():"null";

            return s;
        }

    }



    /** Converts the given table data into a list of records */
    @Override
    public List<Record> extract(EcvTableData data) {
        // Rows are read through DESC's columns, so data must describe this table; every row yields
        // exactly one record and none is skipped.
        assert data != null;
        assert data.getDescription() instanceof GpmXmlTable_DataOfExternalMilestones;

        List<Record>       result = new ArrayList<>();

        for (EcvTableRow row:data.getRows()) {
            result.add(new Record(row));
        }

        return result;
    }


    /** packs the list of records into a table data object */
    @Override
    public EcvTableData pack(List<Record> records) {
        assert records!=null;


        // The new table comes from DESC, and the enum's database string is written for the source,
        // e.g. I_CDM stores "iCDM", which extract maps back to I_CDM.
        EcvTableData result = DESC.createTableData ();

        for (Record record:records) {
            // null records are skipped
            if (record!=null) {
                EcvTableRow row = result.createAndAddRow ();
                DESC.SOURCE.setValue(row, record.getSource().getValueInDatabase());
                DESC.ID.setValue(row, record.getId());
                DESC.TYPE.setValue(row, record.getCachedDatabaseSpecificType());
                DESC.LAST_CONFIRMED_DATE.setValue(row, record.getLastConfirmedDate());
            }

        }

        return result;
    }

    /** Is overridden here to be public */
    @Override
    public void loadRowFromDb(EcvTableData data, EcvXmlElement rowElement) throws Rq1ParseFieldException {
        // Behaviour is unchanged: the row element is parsed by the inherited implementation.
        super.loadRowFromDb(data, rowElement);
    }


}
