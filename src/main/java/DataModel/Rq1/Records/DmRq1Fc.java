package DataModel.Rq1.Records;

import DataModel.Rq1.Fields.DmRq1Field_Enumeration;
import DataModel.Rq1.Fields.DmRq1Field_MappedReferenceList;
import DataModel.Rq1.Fields.DmRq1Field_Text;

import MelleVex.Records.Rq1Fc;

/**
 * An FC: FC release or FC collection, with its function change categories (FnCCat).
 * <p>
 * FCs are ordered by name and version, so that the versions of one FC follow each other in sorted sets.
 */
public abstract class DmRq1Fc extends DmRq1Release implements Comparable<DmRq1Fc> {

    public final DmRq1Field_Enumeration CATEGORY_SAFETY;
    public final DmRq1Field_Text CATEGORY_SAFETY_COMMENT;
    public final DmRq1Field_Enumeration CATEGORY_OBD;
    public final DmRq1Field_Enumeration CATEGORY_OBD_COMMENT;
    public final DmRq1Field_Enumeration CATEGORY_EXHAUST;
    public final DmRq1Field_Enumeration CATEGORY_EXHAUST_COMMENT;
    public final DmRq1Field_Enumeration FNC_CAT_DOCU_UPDATED;
    public final DmRq1Field_Enumeration EXTERNAL_DESCRIPTION_REVIEW_STATUS;
    public final DmRq1Field_MappedReferenceList<DmRq1Rrm_Bc_Fc, DmRq1Bc> MAPPED_BC;

    protected DmRq1Fc(String elementType, Rq1Fc rq1Fc) {
        super(elementType, rq1Fc);
        CATEGORY_SAFETY = addField(new DmRq1Field_Enumeration(this, rq1Fc.CATEGORY_SAFETY, "Category Safety"));
        CATEGORY_SAFETY_COMMENT = addField(new DmRq1Field_Text(this, rq1Fc.CATEGORY_SAFETY_COMMENT, "Category Safety Comment"));
        CATEGORY_OBD = addField(new DmRq1Field_Enumeration(this, rq1Fc.CATEGORY_OBD, "Category OBD"));
        CATEGORY_OBD_COMMENT = addField(new DmRq1Field_Enumeration(this, rq1Fc.CATEGORY_OBD_COMMENT, "Category OBD Comment"));
        CATEGORY_EXHAUST = addField(new DmRq1Field_Enumeration(this, rq1Fc.CATEGORY_EXHAUST, "Category Exhaust"));
        CATEGORY_EXHAUST_COMMENT = addField(new DmRq1Field_Enumeration(this, rq1Fc.CATEGORY_EXHAUST_COMMENT, "Category Exhaust Comment"));
        FNC_CAT_DOCU_UPDATED = addField(new DmRq1Field_Enumeration(this, rq1Fc.FNC_CAT_DOCU_UPDATED, "FnCCat Docu Updated"));
        EXTERNAL_DESCRIPTION_REVIEW_STATUS = addField(new DmRq1Field_Enumeration(this, rq1Fc.EXTERNAL_DESCRIPTION_REVIEW_STATUS,
                "External Description Review Status"));
        MAPPED_BC = addField(new DmRq1Field_MappedReferenceList<>(this, rq1Fc.MAPPED_PARENTS, DmRq1Rrm_Bc_Fc.class, DmRq1Bc.class, "BC"));
    }

    /**
     * @return the type of the release as stored in RQ1, e.g. "FC" or "FC-Collection".
     */
    public String getType() {
        String type = ((Rq1Fc) getRq1Record()).TYPE.getDataModelValue();
        return (type != null) ? type : "";
    }

    /**
     * Compares the versions of two FCs part by part (numbers numerically), e.g. 1.10.0 is greater than 1.9.3.
     *
     * @param other the other FC
     * @return a negative number, zero or a positive number, if the version of this FC is lower, equal or higher.
     */
    public int compareVersion(DmRq1Fc other) {
        assert (other != null);
        String[] parts = getVersion().split("[.\\-_ ]");
        String[] otherParts = other.getVersion().split("[.\\-_ ]");
        for (int i = 0; i < Math.min(parts.length, otherParts.length); i++) {
            int result;
            if (parts[i].matches("\\d+") && otherParts[i].matches("\\d+")) {
                result = Long.compare(Long.parseLong(parts[i]), Long.parseLong(otherParts[i]));
            } else {
                result = parts[i].compareTo(otherParts[i]);
            }
            if (result != 0) {
                return result;
            }
        }
        return Integer.compare(parts.length, otherParts.length);
    }

    /**
     * Orders FCs by name, then version, then id.
     */
    @Override
    public int compareTo(DmRq1Fc other) {
        int result = getName().compareTo(other.getName());
        if (result == 0) {
            result = compareVersion(other);
        }
        if (result == 0) {
            String id = (getId() != null) ? getId() : "";
            String otherId = (other.getId() != null) ? other.getId() : "";
            result = id.compareTo(otherId);
        }
        if ((result == 0) && (this != other)) {
            result = Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
        }
        return result;
    }
}
