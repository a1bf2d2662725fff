/*
 * A BC change entry without a visible issue, whose project rating is always NONE.
 */
package DataModel.PPT.Records;

import DataModel.PPT.ProjektBewertung;

public class DmPPTAenderung_Bc_WithoutVisibleIssue
  extends DmPPTAenderung_Bc
{
  public DmPPTAenderung_Bc_WithoutVisibleIssue(final DmPPTBCRelease bc)
  {
    super(bc);
  }

  @Override
  public ProjektBewertung getProjektBewertung()
  {
    return ProjektBewertung.NONE;
  }
}
