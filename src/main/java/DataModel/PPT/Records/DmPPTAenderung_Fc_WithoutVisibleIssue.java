/*
 * Builds an FC change entry without a visible issue, copying values from the FC release and its
 * parent BC release when constructed. It collects the IDs of FC issues that the parent release
 * also holds, then scans the parent's changes-to-issues table for rows with those IDs and joins
 * their distinct non-empty external comments, each followed by a newline. The project rating is
 * always NONE.
 */
package DataModel.PPT.Records;

import DataModel.PPT.Fields.DmPPTValueField_Text_Issue_IssueComment;
import DataModel.PPT.ProjektBewertung;
import DataModel.Rq1.Records.DmRq1IssueFD;

import MelleVex.Types.Rq1XmlTable_RrmChangesToIssues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import util.EcvTableData;
import util.EcvTableRow;

public class DmPPTAenderung_Fc_WithoutVisibleIssue
  extends DmPPTAenderung_Fc
{
  public DmPPTAenderung_Fc_WithoutVisibleIssue(final DmPPTFCRelease fc)
  {
    super(fc);

    PPT_RRM_RELEASE_BC_CTC.setValue(fc.HAS_PARENT_RELEASE.getElement()
                                    .PPT_CTC.getValueAsText());
    PPT_RRM_RELEASE_BC_RB_COMMENT.setValue(fc.HAS_PARENT_RELEASE.getElement()
                                    .PPT_RB_COMMENT.getValueAsText());
    PPT_RRM_RELEASE_BC_CTP.setValue(fc.FC_CTP.getValueAsText());
    // IDs of FC issues also held by the parent BC release; only table rows carrying one of these
    // IDs contribute comments.
    ArrayList<String> issueFDids = new ArrayList<>();

    for (DmRq1IssueFD issueFD : fc.RQ1_ISSUE_FDS.getElementList()) {
      if (fc.HAS_PARENT_RELEASE.getElement().RQ1_ISSUE_FDS.containsIssue(issueFD)) {
        issueFDids.add(issueFD.getId());
      }
    }

    String cti = "";
    EcvTableData dataCTI = fc.HAS_PARENT_RELEASE.getElement().CHANGES_TO_ISSUES.getValue();
    Rq1XmlTable_RrmChangesToIssues descCTI = fc.HAS_PARENT_RELEASE.getElement().CHANGES_TO_ISSUES.getTableDescription();
    // For each row and each matching ID, the external comment is appended unless it is null, empty
    // or already found in the text so far; the check is a substring test on the joined text.
    for (EcvTableRow ctiRow : dataCTI.getRows()) {
      for (String issueFDid : issueFDids) {
        if (ctiRow.getValueAt(descCTI.ID).equals(issueFDid)) {
          // A row with a derivative value counts only for derivatives that the project maps to the
          // NAME of the Schiene above the parent release; a null value means the row counts
          // without that check.
          if (ctiRow.getValueAt(descCTI.DERIVATIVE) != null) {
            Iterator<String> iter = this.getIteratorOfObject(ctiRow.getValueAt(descCTI.DERIVATIVE));
            while (iter.hasNext()) {
              String derivat = iter.next();
              derivat = fc.HAS_PARENT_RELEASE.getElement().HAS_PARENT_RELEASE.getElement().BELONG_TO_SCHIENE.getElement().BELONGS_TO_PROJECT.getElement().getProPlaToLineExternal(derivat);
              if (derivat.equals(fc.HAS_PARENT_RELEASE.getElement().HAS_PARENT_RELEASE.getElement().BELONG_TO_SCHIENE.getElement().NAME.getValueAsText())) {
                if (ctiRow.getValueAt(descCTI.EXTERNAL_COMMENT) != null && !ctiRow.getValueAt(descCTI.EXTERNAL_COMMENT).toString().isEmpty() && !cti.contains(ctiRow.getValueAt(descCTI.EXTERNAL_COMMENT).toString())) {
                  cti += ctiRow.getValueAt(descCTI.EXTERNAL_COMMENT).toString() + "\n";
                }
              }
            }
          } else {
            if (ctiRow.getValueAt(descCTI.EXTERNAL_COMMENT) != null && !ctiRow.getValueAt(descCTI.EXTERNAL_COMMENT).toString().isEmpty() && !cti.contains(ctiRow.getValueAt(descCTI.EXTERNAL_COMMENT).toString())) {
              cti += ctiRow.getValueAt(descCTI.EXTERNAL_COMMENT).toString() + "\n";
            }
          }
        }
      }
    }
    PPT_RRM_RELEASE_BC_CTI.setValue(cti);
    // The issue comment is computed from this entry together with its IRM-to-release CTC and RB
    // comment values.
    PPT_ISSUE_COMMENT.setValue(DmPPTValueField_Text_Issue_IssueComment.calcValue(this, PPT_IRM_TO_RELEASE_CTC.getValueAsText(), PPT_IRM_TO_RELEASE_RB_COMMENT.getValueAsText()));
  }

  /**
   * Expects the derivative cell to hold a TreeSet of strings, so derivatives are visited in the
   * set's ascending order; any other type raises ClassCastException.
   */
  private Iterator<String> getIteratorOfObject(Object object)
  {
    TreeSet<String> diTree = (TreeSet) object;
    return diTree.iterator();
  }


  @Override
  public ProjektBewertung getProjektBewertung()
  {
    return ProjektBewertung.NONE;
  }
}
