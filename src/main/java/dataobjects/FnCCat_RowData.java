package dataobjects;

import DataModel.Rq1.Records.DmRq1Bc;
import DataModel.Rq1.Records.DmRq1Fc;
import DataModel.Rq1.Records.DmRq1Pst;
import DataModel.Rq1.Records.DmRq1WorkItem;

import backend.util.FnCCat_CreateWorkitems;
import backend.util.createtables.FnCCat_CreateTableDataUtilityFunctions;

import enumerations.FnCCat_CommentEnum;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * The FnCCat_RowData class is a data object class that represents a row of data
 * for the FnCCat tool.
 *
 */
public class FnCCat_RowData {

    private final BooleanProperty fullCheckProperty = new SimpleBooleanProperty();
    private final BooleanProperty rq1AvailableProperty = new SimpleBooleanProperty();
    private final int ROW_INDEX;
    private final String FC_TITLE;
    private final LinkedList<FnCCat_CommentEnum> COMMENT_LIST;
    private String BC_NAME;
    private final String FC_NAME;
    private DmRq1Fc ELEMENT_FC;
    private DmRq1Bc ELEMENT_BC;
    private DmRq1Pst PST;
    private DmRq1WorkItem WORKITEM;
    private FnCCat_TrackingElement FC_TRACKING_ELEMENT;
    private FnCCat_IssueSwTrackingElement ISSUE_SW_TRACKING_ELEMENT;
    private Boolean TOGGLE_PREDECESSOR;
    private Boolean CUSTOMER_REQUEST;
    private String RQ1_ID;
    private String EXTERNAL_DESCRIPTION_STATUS;

    /**
     * Constructs a new FnCCat_RowData object with the specified row index, PST, and
     * FC element.
     *
     * @param rowIndex The index of the row.
     * @param PST      The PST object associated with the row.
     * @param fc       The FC element associated with the row.
     */
    public FnCCat_RowData(int rowIndex, DmRq1Pst PST, DmRq1Fc fc) {

        this.ROW_INDEX = rowIndex;
        this.ELEMENT_FC = fc;
        this.PST = PST;
        // fc must be non-null; its title, name, ID and review status are read here without a
        // check.
        this.FC_TITLE = ELEMENT_FC.getTitle();
        this.BC_NAME = FnCCat_CreateTableDataUtilityFunctions.getBCofFC(ELEMENT_FC);
        this.ELEMENT_BC = FnCCat_CreateWorkitems.getBcForWorkitemCreationFromBcName(PST, BC_NAME);

        if (this.ELEMENT_BC != null) {

            this.WORKITEM = FnCCat_CreateWorkitems.getFnCCatWorkitemOfPst(BC_NAME, PST);

        } else {

            this.BC_NAME = FnCCat_CreateTableDataUtilityFunctions.getBCofFC(ELEMENT_FC);
        }

        // The workitem is looked up with BC_NAME even when no BC object was found, so a row can
        // hold a workitem while ELEMENT_BC is null.
        this.WORKITEM = FnCCat_CreateWorkitems.getFnCCatWorkitemOfPst(BC_NAME, PST);

        // CUSTOMER_REQUEST is true only when both checks pass on the same FC; this constructor
        // never leaves it null.
        if (FnCCat_CreateTableDataUtilityFunctions.vwRequestedPrüfung(ELEMENT_FC)
                && FnCCat_CreateTableDataUtilityFunctions.ZuliefererBeifangPrüfung(ELEMENT_FC)) {

            this.CUSTOMER_REQUEST = true;

        } else {

            this.CUSTOMER_REQUEST = false;
        }

        this.FC_NAME = ELEMENT_FC.getName();
        this.COMMENT_LIST = new LinkedList<>();

        // Empty review text is stored as "empty". Other text is lower-cased, so Reviewed becomes
        // reviewed.
        if (!fc.EXTERNAL_DESCRIPTION_REVIEW_STATUS.getValueAsText().isEmpty() && !"".equals(fc.EXTERNAL_DESCRIPTION_REVIEW_STATUS.getValueAsText())) {

            this.EXTERNAL_DESCRIPTION_STATUS = fc.EXTERNAL_DESCRIPTION_REVIEW_STATUS.getValueAsText().toLowerCase();

        } else {

            this.EXTERNAL_DESCRIPTION_STATUS = "empty";
        }

        this.RQ1_ID = fc.getId();

        // A row built from a live FC counts as fully checked and available in RQ1.
        rq1AvailableProperty.set(true);
        fullCheckProperty.set(true);
    }

    /**
     * Constructs a new FnCCat_RowData object with the specified row index, FC name,
     * FC version, and BC name.
     *
     * @param rowIndex  The index of the row.
     * @param fcName    The name of the FC.
     * @param fcVersion The version of the FC.
     * @param bcName    The name of the BC associated with the FC.
     */
    public FnCCat_RowData(int rowIndex, String fcName, String fcVersion, String bcName) {

        // This is a placeholder row with no RQ1 object. ELEMENT_FC, PST, ELEMENT_BC and WORKITEM
        // stay null, and both flags are false until setElementFc fills them.
        this.ROW_INDEX = rowIndex;
        this.ELEMENT_FC = null;
        this.FC_TITLE = "FC : " + fcName + " / " + fcVersion;

        // A null BC name is replaced by readable text, so BC_NAME is never null here.
        if (bcName == null) {

            this.BC_NAME = "no BC found in architecture list";

        } else {

            this.BC_NAME = bcName;
        }

        // Null means the customer request was not determined, which is distinct from false.
        this.CUSTOMER_REQUEST = null;
        this.FC_NAME = fcName;
        this.COMMENT_LIST = new LinkedList<>();
        this.EXTERNAL_DESCRIPTION_STATUS = "not checked";
        this.RQ1_ID = "not checked";

        rq1AvailableProperty.set(false);
        fullCheckProperty.set(false);
    }

    /**
     * Constructs a new FnCCat_RowData object with the specified row index, FC name,
     * FC version, and BC object.
     *
     * @param rowIndex  The index of the row.
     * @param fcName    The name of the FC.
     * @param fcVersion The version of the FC.
     * @param bc        The BC object associated with the FC.
     */
    public FnCCat_RowData(int rowIndex, String fcName, String fcVersion, DmRq1Bc bc) {

        // bc must be non-null. RQ1_ID comes from the BC, not an FC, yet the row is marked fully
        // checked while ELEMENT_FC stays null.
        this.ROW_INDEX = rowIndex;
        this.ELEMENT_FC = null;
        this.FC_TITLE = "FC : " + fcName + " / " + fcVersion + " (" + bc.getTitle() + ")";
        this.BC_NAME = bc.getName();
        this.CUSTOMER_REQUEST = null;
        this.FC_NAME = fcName;
        this.COMMENT_LIST = new LinkedList<>();
        this.EXTERNAL_DESCRIPTION_STATUS = "not checked";
        this.RQ1_ID = bc.getId();

        rq1AvailableProperty.set(true);
        fullCheckProperty.set(true);
    }

    /**
     * Constructs a new FnCCat_RowData object with the specified row index, tracking
     * element, BC name, and predecessor toggle.
     *
     * @param rowIndex            The index of the row.
     * @param trackingElement     The tracking element associated with the row.
     * @param bcName              The name of the BC associated with the tracking
     *                            element.
     * @param togglePredecessor   If true, the FC data of the tracking element is
     *                            used, otherwise the data of its predecessor FC.
     */
    public FnCCat_RowData(int rowIndex, FnCCat_TrackingElement trackingElement, String bcName, boolean togglePredecessor) {

        // TOGGLE_PREDECESSOR is set only by this constructor; every other row returns null from
        // getTOGGLE_PREDECESSOR.
        this.ROW_INDEX = rowIndex;
        this.FC_TRACKING_ELEMENT = trackingElement;
        this.TOGGLE_PREDECESSOR = togglePredecessor;

        if (togglePredecessor) {

            this.FC_TITLE = trackingElement.getFC_TITLE();

            if (bcName == null) {

                this.BC_NAME = "no BC found in architecture list";

            } else {

                this.BC_NAME = bcName;
            }

            this.FC_NAME = trackingElement.getFC_NAME();
            this.RQ1_ID = trackingElement.getFC_RQ1_ID();
            this.CUSTOMER_REQUEST = FnCCat_CreateTableDataUtilityFunctions.vwRequestedPrüfungTracking(trackingElement.getFC_PROJECT_CUSTOMER(),
                    trackingElement.getFC_PROJECT_RESPONSIBLE_AT_BOSCH(), trackingElement.getFC_ISSUE_SW_EXTERNAL_ID());

            if (trackingElement.getFC_TAGS().contains("<ExternalDescription_ReviewStatus>" + "Reviewed" + "</ExternalDescription_ReviewStatus>")) {

                EXTERNAL_DESCRIPTION_STATUS = "reviewed";

            } else if (trackingElement.getFC_TAGS().contains("<ExternalDescription_ReviewStatus>" + "ToDo" + "</ExternalDescription_ReviewStatus>")) {

                EXTERNAL_DESCRIPTION_STATUS = "ToDo";

            } else if (trackingElement.getFC_TAGS().contains("<ExternalDescription_ReviewStatus>" + "Done" + "</ExternalDescription_ReviewStatus>")) {

                EXTERNAL_DESCRIPTION_STATUS = "Done";

            } else {

                EXTERNAL_DESCRIPTION_STATUS = "empty";
            }

        } else {

            this.FC_TITLE = trackingElement.getPREDECESSOR_FC_TITLE();

            if (bcName == null) {

                this.BC_NAME = "no BC found in architecture list";

            } else {

                this.BC_NAME = bcName;
            }

            this.FC_NAME = trackingElement.getPREDECESSOR_FC_NAME();
            this.RQ1_ID = trackingElement.getPREDECESSOR_FC_RQ1_ID();
            this.CUSTOMER_REQUEST = FnCCat_CreateTableDataUtilityFunctions.vwRequestedPrüfungTracking(trackingElement.getPREDECESSOR_FC_PROJECT_CUSTOMER(),
                    trackingElement.getPREDECESSOR_FC_PROJECT_RESPONSIBLE_AT_BOSCH(), trackingElement.getPREDECESSOR_FC_ISSUE_SW_EXTERNAL_ID());

            if (trackingElement.getPREDECESSOR_FC_TAGS().contains("<ExternalDescription_ReviewStatus>" + "Reviewed" + "</ExternalDescription_ReviewStatus>")) {

                EXTERNAL_DESCRIPTION_STATUS = "reviewed";

            } else if (trackingElement.getPREDECESSOR_FC_TAGS().contains("<ExternalDescription_ReviewStatus>" + "ToDo" + "</ExternalDescription_ReviewStatus>")) {

                EXTERNAL_DESCRIPTION_STATUS = "ToDo";

            } else if (trackingElement.getPREDECESSOR_FC_TAGS().contains("<ExternalDescription_ReviewStatus>" + "Done" + "</ExternalDescription_ReviewStatus>")) {

                EXTERNAL_DESCRIPTION_STATUS = "Done";

            } else {

                EXTERNAL_DESCRIPTION_STATUS = "empty";
            }
        }

        // Tracking rows are available in RQ1 but never marked fully checked.
        this.COMMENT_LIST = new LinkedList<>();
        rq1AvailableProperty.set(true);
        fullCheckProperty.set(false);
    }

    /**
     * Constructs a new FnCCat_RowData object with the specified row index and
     * FnCCat_IssueSwTrackingElement.
     *
     * @param rowIndex           The index of the row.
     * @param trackingElement    The FnCCat_IssueSwTrackingElement to be associated
     *                           with the row.
     */
    public FnCCat_RowData(int rowIndex, FnCCat_IssueSwTrackingElement trackingElement) {

        // Neither property is set here, so both keep the default false of SimpleBooleanProperty.
        // "-" marks FC and BC fields that do not apply to an issue row.
        this.ROW_INDEX = rowIndex;
        this.ISSUE_SW_TRACKING_ELEMENT = trackingElement;
        this.RQ1_ID = trackingElement.getISSUE_SW_RQ1_ID();
        this.FC_TITLE = trackingElement.getISSUE_SW_TITLE();
        this.FC_NAME = "-";
        this.BC_NAME = "-";
        this.WORKITEM = null;
        this.CUSTOMER_REQUEST = null;
        this.EXTERNAL_DESCRIPTION_STATUS = "-";
        this.COMMENT_LIST = new LinkedList<>();
    }

    /**
     * Gets the row index of this FnCCat_RowData object.
     *
     * @return The row index of this FnCCat_RowData object.
     */
    public int getRowIndex() {

        return this.ROW_INDEX;
    }

    /**
     * Returns the title of the FC associated with this FnCCat_RowData object.
     *
     * @return The title of the FC associated with this FnCCat_RowData object.
     */
    public String getFcTitle() {

        return this.FC_TITLE;
    }

    /**
     * Returns the list of comments associated with this FnCCat_RowData object.
     *
     * @return The list of comments associated with this FnCCat_RowData object.
     */
    public LinkedList<FnCCat_CommentEnum> getCommentList() {

        // The live list is returned, so callers that add to it change this row's equality and
        // hash.
        return this.COMMENT_LIST;
    }

    /**
     * Adds the specified comment to the list of comments associated with this
     * FnCCat_RowData object.
     *
     * @param comment The comment to be added.
     */
    public void addComment(FnCCat_CommentEnum comment) {

        // Duplicates are kept; adding the same comment twice stores it twice.
        COMMENT_LIST.add(comment);
    }

    /**
     * Returns the name of the BC associated with this FnCCat_RowData object.
     *
     * @return The name of the BC associated with this FnCCat_RowData object.
     */
    public String getBcName() {

        return BC_NAME;
    }

    /**
     * Returns true if the VW has requested the FC associated with this
     * FnCCat_RowData object, false if not, and null if it was not determined.
     *
     * @return True if the VW has requested the FC associated with this
     *         FnCCat_RowData object, false if not, null if not determined.
     */
    public Boolean isVWRequested() {

        return this.CUSTOMER_REQUEST;
    }

    /**
     * Returns the element grouped to this FnCCat_RowData object.
     *
     * @return The element grouped to this FnCCat_RowData object.
     */
    public DmRq1Fc getElementFc() {

        return this.ELEMENT_FC;
    }

    /**
     * Returns the name of the FC associated with this FnCCat_RowData object. If the
     * object has an associated DmRq1Fc object, the name is retrieved from that
     * object. Otherwise, the name is retrieved from the FC_NAME field.
     *
     * @return The name of the FC associated with this FnCCat_RowData object.
     */
    public String getFCName() {

        // After setElementFc, the live FC name is preferred over the name given at construction.
        if (ELEMENT_FC != null) {
            return ELEMENT_FC.getName();

        } else {
            return FC_NAME;
        }
    }

    /**
     * Returns the ID of the RQ1 object associated with this FnCCat_RowData object.
     *
     * @return The ID of the RQ1 object associated with this FnCCat_RowData object.
     */
    public String getRq1ID() {

        return this.RQ1_ID;
    }

    /**
     * Sets the element grouped to this FnCCat_RowData object.
     *
     * @param fc The element grouped to this FnCCat_RowData object.
     */
    public void setElementFc(DmRq1Fc fc) {

        // fc must be non-null because fc.getId() is read. FC_TITLE, FC_NAME,
        // EXTERNAL_DESCRIPTION_STATUS, ELEMENT_BC and WORKITEM keep their earlier values.
        this.ELEMENT_FC = fc;
        this.CUSTOMER_REQUEST = FnCCat_CreateTableDataUtilityFunctions.vwRequestedPrüfung(ELEMENT_FC)
                && FnCCat_CreateTableDataUtilityFunctions.ZuliefererBeifangPrüfung(ELEMENT_FC);
        this.BC_NAME = FnCCat_CreateTableDataUtilityFunctions.getBCofFC(ELEMENT_FC);
        this.RQ1_ID = fc.getId();

        // Both flags go true here, turning a placeholder row into a fully checked one.
        this.fullCheckProperty.set(true);
        this.rq1AvailableProperty.set(true);
    }

    /**
     * Returns the fullCheckProperty property.
     *
     * @return The fullCheckProperty property.
     */
    public BooleanProperty getFullCheckProperty() {

        return this.fullCheckProperty;
    }

    /**
     * Returns the rq1AvailableProperty property.
     *
     * @return The rq1AvailableProperty property.
     */
    public BooleanProperty rq1AvailableProperty() {

        return this.rq1AvailableProperty;
    }

    /**
     * Returns the FC tracking element associated with this FnCCat_RowData object.
     *
     * @return The FC tracking element associated with this FnCCat_RowData object.
     */
    public FnCCat_TrackingElement getTRACKING_ELEMENT() {

        return this.FC_TRACKING_ELEMENT;
    }

    /**
     * Gets the EXTERNAL_DESCRIPTION_STATUS associated with this object.
     *
     * @return The EXTERNAL_DESCRIPTION_STATUS associated with this object.
     */
    public String getEXTERNAL_DESCRIPTION_STATUS() {

        return EXTERNAL_DESCRIPTION_STATUS;
    }

    /**
     * Returns a list of the BC workitem texts.
     *
     * @return A list of the BC workitem texts.
     */
    public List<String> getBcWorkitemTextList() {

        if (WORKITEM != null) {
            // The result is fixed-size, with two entries: the ID, then "LCS: " plus the state
            // text. getLifeCycleState() must not return null.
            return Arrays.asList(WORKITEM.getId(), "LCS: " + WORKITEM.getLifeCycleState().getText());

        } else {
            // A single " - " entry stands for a row with no workitem, so callers must handle
            // either one or two entries.
            return Arrays.asList(" - ");
        }
    }

    /**
     * Get the workitem.
     *
     * @return The workitem.
     */
    public DmRq1WorkItem getWORKITEM() {

        return WORKITEM;
    }

    /**
     * Generates a hash code for this FnCCat_RowData object.
     *
     * @return The hash code for this FnCCat_RowData object.
     */
    @Override
    public int hashCode() {

        // BC_NAME, ELEMENT_FC, CUSTOMER_REQUEST, RQ1_ID and COMMENT_LIST can change after
        // construction. A row used as a hash key must not be changed by setElementFc or
        // addComment, or lookups miss it.
        int hash = 7;
        hash = 29 * hash + Objects.hashCode(this.FC_TITLE);
        hash = 29 * hash + Objects.hashCode(this.COMMENT_LIST);
        hash = 29 * hash + Objects.hashCode(this.BC_NAME);
        hash = 29 * hash + Objects.hashCode(this.FC_NAME);
        hash = 29 * hash + Objects.hashCode(this.ELEMENT_FC);
        hash = 29 * hash + Objects.hashCode(this.ELEMENT_BC);
        hash = 29 * hash + Objects.hashCode(this.PST);
        hash = 29 * hash + Objects.hashCode(this.WORKITEM);
        hash = 29 * hash + Objects.hashCode(this.CUSTOMER_REQUEST);
        hash = 29 * hash + Objects.hashCode(this.RQ1_ID);
        hash = 29 * hash + Objects.hashCode(this.EXTERNAL_DESCRIPTION_STATUS);
        return hash;
    }

    /**
     * Compares this FnCCat_RowData object to the specified object. The result is
     * true if and only if the argument is not null and is a FnCCat_RowData object
     * that represents the same data as this object.
     *
     * @param obj The object to compare with.
     * @return True if the objects are equal, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {

        // Equality uses the same eleven fields as hashCode. ROW_INDEX, tracking elements,
        // TOGGLE_PREDECESSOR and the properties are ignored, so rows at different indices with the
        // same data are equal.
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final FnCCat_RowData other = (FnCCat_RowData) obj;

        if (!Objects.equals(this.FC_TITLE, other.FC_TITLE)) {
            return false;
        }

        if (!Objects.equals(this.BC_NAME, other.BC_NAME)) {
            return false;
        }

        if (!Objects.equals(this.FC_NAME, other.FC_NAME)) {
            return false;
        }

        if (!Objects.equals(this.RQ1_ID, other.RQ1_ID)) {
            return false;
        }

        if (!Objects.equals(this.EXTERNAL_DESCRIPTION_STATUS, other.EXTERNAL_DESCRIPTION_STATUS)) {
            return false;
        }

        if (!Objects.equals(this.COMMENT_LIST, other.COMMENT_LIST)) {
            return false;
        }

        if (!Objects.equals(this.ELEMENT_FC, other.ELEMENT_FC)) {
            return false;
        }

        if (!Objects.equals(this.ELEMENT_BC, other.ELEMENT_BC)) {
            return false;
        }

        if (!Objects.equals(this.PST, other.PST)) {
            return false;
        }

        if (!Objects.equals(this.WORKITEM, other.WORKITEM)) {
            return false;
        }

        if (!Objects.equals(this.CUSTOMER_REQUEST, other.CUSTOMER_REQUEST)) {
            return false;
        }

        return true;
    }

    /**
     * Gets the TOGGLE_PREDECESSOR flag.
     *
     * @return The TOGGLE_PREDECESSOR flag.
     */
    public Boolean getTOGGLE_PREDECESSOR() {

        return this.TOGGLE_PREDECESSOR;
    }

    /**
     * Gets the issue software tracking element.
     *
     * @return The issue software tracking element.
     */
    public FnCCat_IssueSwTrackingElement getISSUE_SW_TRACKING_ELEMENT() {

        return this.ISSUE_SW_TRACKING_ELEMENT;
    }
}
