/*
 * Converts ticket links between the generic ECV table form and a list of plain records, each
 * holding a ticket ID, a ticket link and a comment. The constructor sets up a plain ticket ID
 * column, a link column and an optional comment column. The static DESC instance provides the
 * columns that extract and pack use, whichever instance is called. extract copies each row into
 * one record. pack adds a row per non-null record and fills it only when both the ticket ID and
 * the link are non-empty.
 */
package RalmeRex.CPC;

import DataStore.DsXmlTable_RecordAdapterI;

import MelleVex.Types.Rq1XmlTable;
import MelleVex.Types.Rq1XmlTableColumn_Link;
import MelleVex.Types.Rq1XmlTableColumn_String;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.EcvTableData;
import util.EcvTableRow;

/**
 * XML table: Links to Track&Release
 */
public class CpcXmlTable_TrackAndRelease extends Rq1XmlTable implements DsXmlTable_RecordAdapterI<CpcXmlTable_TrackAndRelease.CpcTrackAndReleaseData> {

    /**
     * Class to store Track&Release data
     */
    public static class CpcTrackAndReleaseData {

        /**
         * All three fields take part in equals and hashCode; the setters can change them after
         * construction.
         */
        private String ticketId, linkToTicket, comment;

        public CpcTrackAndReleaseData(String ticketId, String linkToTicket, String comment) {
            this.ticketId = ticketId;
            this.linkToTicket = linkToTicket;
            this.comment = comment;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public String getLinkToTicket() {
            return linkToTicket;
        }

        public void setLinkToTicket(String linkToTicket) {
            this.linkToTicket = linkToTicket;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof CpcTrackAndReleaseData) {
                CpcTrackAndReleaseData data = (CpcTrackAndReleaseData) obj;
                // All three fields must match under case-sensitive String equality, read via the
                // other object's getters.
                return data.getTicketId().equals(ticketId) && data.getLinkToTicket().equals(linkToTicket)
                        && data.getComment().equals(comment);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in as 79 * hash + its hash, with 0 for null. With all fields
            // null this gives 553, 43687 and finally 3451273.
            int hash = 7;
            hash = 79 * hash + Objects.hashCode(this.ticketId);
            hash = 79 * hash + Objects.hashCode(this.linkToTicket);
            hash = 79 * hash + Objects.hashCode(this.comment);
            return hash;
        }
    }
    /**
     * Instance of the table description for internal usage
     */
    public static final CpcXmlTable_TrackAndRelease DESC = new CpcXmlTable_TrackAndRelease();
    /**
     * Column: Ticket ID
     */
    public final Rq1XmlTableColumn_String TICKET_ID;
    /**
     * Column: Link to Ticket (expected text = URL to ticket)
     */
    public final Rq1XmlTableColumn_Link LINK_TO_TICKET;
    /**
     * Column: Comment (optional)
     */
    public final Rq1XmlTableColumn_String COMMENT;

    /**
     * Constructor
     */
    public CpcXmlTable_TrackAndRelease() {
        // ticket ID -> column
        this.addXmlColumn(this.TICKET_ID = new Rq1XmlTableColumn_String("Ticket ID", 30, "id", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));

        // link to ticket -> column
        this.addXmlColumn(this.LINK_TO_TICKET = new Rq1XmlTableColumn_Link("Link to Ticket", 30, "link", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));

        // optional column for comment
        this.addXmlColumn(this.COMMENT = new Rq1XmlTableColumn_String("Comment", 30, "comment", Rq1XmlTable.ColumnEncodingMethod.ATTRIBUTE));
        // Only the comment is optional. Neither the ID column nor the link column has a custom
        // double-click handler here.
        this.COMMENT.setOptional();
    }

    @Override
    public List<CpcTrackAndReleaseData> extract(EcvTableData data) {
        assert data != null;
        // The checks run only with assertions enabled. Values are read through DESC's columns
        // rather than this instance's.
        assert data.getDescription() instanceof CpcXmlTable_TrackAndRelease;

        List<CpcTrackAndReleaseData> result = new ArrayList<>();
        // One record per row, kept in row order; an empty table returns an empty list.
        for (EcvTableRow row : data.getRows()) {

            // get data from current row
            String ticketId = DESC.TICKET_ID.getValueNotNull(row);
            String linkToTicket = DESC.LINK_TO_TICKET.getValueNotNull(row);
            String comment = DESC.COMMENT.getValueNotNull(row);

            // store in own DTO data structure
            result.add(new CpcTrackAndReleaseData(ticketId, linkToTicket, comment));
        }

        return result;
    }

    @Override
    public EcvTableData pack(List<CpcTrackAndReleaseData> repositoryDataList) {
        assert repositoryDataList != null;
        EcvTableData result = DESC.createTableData();

        for (CpcTrackAndReleaseData repositoryData : repositoryDataList) {

            // Null records are skipped and add no row.
            if (repositoryData != null) {
                // add a new row to the ECV table
                EcvTableRow row = result.createAndAddRow();

                // get values
                String ticketId = repositoryData.getTicketId();
                // Both values are read before the row is filled because both must be present.
                String linkToTicket = repositoryData.getLinkToTicket();

                // store values in ECV
                if (!ticketId.isEmpty() && !linkToTicket.isEmpty()) {
                    // The row already exists; if either value is empty it stays with no cells set.
                    // For example, ID "5" with link "" gives a blank row, while "5" with "u" fills
                    // both.
                    DESC.TICKET_ID.setValue(row, ticketId);
                    DESC.LINK_TO_TICKET.setValue(row, linkToTicket);
                    String comment = repositoryData.getComment();
                    // An empty comment leaves the optional comment cell unset.
                    if (!comment.isEmpty()) {
                        DESC.COMMENT.setValue(row, comment);
                    }
                }
            }
        }

        // Row order matches the order of the non-null input records.
        return result;
    }
}
