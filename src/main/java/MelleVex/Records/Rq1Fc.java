/*
 * Declares the category fields shared by the FC releases and FC collections, on top of the fields
 * Rq1Release already registers. A concrete subclass passes its own record description to the
 * protected constructor. The constructor forwards that description to Rq1Release and then
 * registers eight fields with addField. Three yes/no categories (safety, OBD, exhaust) each have a
 * comment field beside them, and a documentation flag and a review status complete the set.
 */
package MelleVex.Records;

import MelleVex.Fields.Rq1DatabaseField_Enumeration;
import MelleVex.Fields.Rq1DatabaseField_Text;
import MelleVex.Rq1RecordDescription;

import RalmeRex.Enumerations.Category_Exhaust_Comments;
import RalmeRex.Enumerations.Category_OBD_Comments;
import RalmeRex.Enumerations.Category_YesNo;
import RalmeRex.Enumerations.YesNoEmpty;
import RalmeRex.Enumerations.ExternalDescriptionReviewStatus;

/**
 * Base class of the FC releases and FC collections: the function change categories (FnCCat).
 */
public abstract class Rq1Fc extends Rq1Release {

    /** CategorySafety. */
    public final Rq1DatabaseField_Enumeration CATEGORY_SAFETY;
    /** CategorySafetyComment. */
    public final Rq1DatabaseField_Text CATEGORY_SAFETY_COMMENT;
    /** CategoryOBD. */
    public final Rq1DatabaseField_Enumeration CATEGORY_OBD;
    /** CategoryOBDComment. */
    public final Rq1DatabaseField_Enumeration CATEGORY_OBD_COMMENT;
    /** CategoryExhaust. */
    public final Rq1DatabaseField_Enumeration CATEGORY_EXHAUST;
    /** CategoryExhaustComment. */
    public final Rq1DatabaseField_Enumeration CATEGORY_EXHAUST_COMMENT;
    /** FnCCatDocuUpdated. */
    public final Rq1DatabaseField_Enumeration FNC_CAT_DOCU_UPDATED;
    /** ExternalDescriptionReviewStatus. */
    public final Rq1DatabaseField_Enumeration EXTERNAL_DESCRIPTION_REVIEW_STATUS;

    /**
     * Reached only through super(...) in a subclass. super(description) has to come first, so the
     * Rq1Release fields are registered before these eight.
     */
    protected Rq1Fc(Rq1RecordDescription description) {
        super(description);
        // Safety, OBD and exhaust all draw their values from Category_YesNo. FnCCatDocuUpdated
        // instead uses YesNoEmpty.
        addField(CATEGORY_SAFETY = new Rq1DatabaseField_Enumeration(this, "CategorySafety", Category_YesNo.values()));
        addField(CATEGORY_SAFETY_COMMENT = new Rq1DatabaseField_Text(this, "CategorySafetyComment"));
        addField(CATEGORY_OBD = new Rq1DatabaseField_Enumeration(this, "CategoryOBD", Category_YesNo.values()));
        // The safety comment is free text, but the OBD and exhaust comments are enumerations.
        // Their allowed values come from Category_OBD_Comments and Category_Exhaust_Comments.
        addField(CATEGORY_OBD_COMMENT = new Rq1DatabaseField_Enumeration(this, "CategoryOBDComment", Category_OBD_Comments.values()));
        addField(CATEGORY_EXHAUST = new Rq1DatabaseField_Enumeration(this, "CategoryExhaust", Category_YesNo.values()));
        addField(CATEGORY_EXHAUST_COMMENT = new Rq1DatabaseField_Enumeration(this, "CategoryExhaustComment", Category_Exhaust_Comments.values()));
        addField(FNC_CAT_DOCU_UPDATED = new Rq1DatabaseField_Enumeration(this, "FnCCatDocuUpdated", YesNoEmpty.values()));
        addField(EXTERNAL_DESCRIPTION_REVIEW_STATUS = new Rq1DatabaseField_Enumeration(this, "ExternalDescriptionReviewStatus",
                ExternalDescriptionReviewStatus.values()));
    }
}
