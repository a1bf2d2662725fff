package DataModel.PPT.Fields;

import DataModel.DmElementI;
import DataModel.PPT.Records.DmPPTAenderung;

/**
 * The comment of a change (Aenderung) for its issue, as the PPT shows it.
 */
public class DmPPTValueField_Text_Issue_IssueComment extends DmPPTValueField_Text {

    public DmPPTValueField_Text_Issue_IssueComment(DmElementI parent, String v, String nameForUserInterface) {
        super(parent, v, nameForUserInterface);
    }

    /**
     * Calculates the comment of a change for its issue: the CTC and the RB comment of the issue on the release, each
     * on a line of its own. If both are empty, the comments on the changes to issues (CTI) that the BC brings into the
     * release are taken.
     *
     * @param aenderung the change
     * @param ctc the CTC of the issue on the release
     * @param rbComment the RB comment of the issue on the release
     * @return the comment; empty, if there is none.
     */
    public static String calcValue(DmPPTAenderung aenderung, String ctc, String rbComment) {
        assert (aenderung != null);
        StringBuilder comment = new StringBuilder();
        for (String part : new String[]{ctc, rbComment}) {
            if ((part != null) && !part.trim().isEmpty()) {
                if (comment.length() > 0) {
                    comment.append('\n');
                }
                comment.append(part.trim());
            }
        }
        if (comment.length() == 0) {
            comment.append(aenderung.PPT_RRM_RELEASE_BC_CTI.getValueAsText().trim());
        }
        return comment.toString();
    }
}
