/*
 * Abstract base for change entries on a PST: it passes issue, releases, IRM and text values to its
 * parent and leaves the project rating to subclasses. It also defines lifecycle states, each
 * mapped to a return text, where null means the state has no text.
 */
package DataModel.PPT.Records;

import DataModel.PPT.ProjektBewertung;
import DataModel.Rq1.Records.DmRq1Irm;
import DataModel.Rq1.Records.DmRq1IssueSW;

public abstract class DmPPTAenderung_OnPst extends DmPPTAenderung
{
  protected DmPPTAenderung_OnPst(DmRq1IssueSW rq1IssueSW, DmPPTBCRelease bc, DmPPTFCRelease fc, DmPPTRelease release, DmRq1Irm irm,
          String rbComment, String ctc, String issueFdRq1)
  {
    super(rq1IssueSW, bc, fc, release, irm, rbComment, ctc, issueFdRq1);
  }

  public abstract ProjektBewertung getProjektBewertung();

  private enum LcsStatus
  {
    /**
     * Maps to an empty string, unlike PPT_FC_IS_NULL and IS_CANCELED, which map to null.
     */
    IS_FINISHED(""),
    PPT_FC_IS_NULL(null),
    NOT_FINISHED("Umsetzungsbewertung noch nicht abgeschlossen"),
    IS_CANCELED(null),
    IS_KONZERNPAKET(
    "BC ist ein abgestimmtes Konzernpaket, somit keine FnCCAT-Bewertung des FC durchgefuehrt"),
    IS_BSW(
    "Gehoert zum Teil der Basissoftware ohne FnCCAT-Relevanz"),
    IS_BASELINE(
    "Funktion gehoert zur Konzern-Baseline, somit keine FnCCAT-Bewertung durchgefuehrt");

    private LcsStatus(String retVal)
    {
      this.retVal = retVal;
    }

    String getRetVal()
    {
      return this.retVal;
    }

    private final String retVal;
  }
}
