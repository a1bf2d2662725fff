/*
 * Lazily fills a reference list of system-constant records for a line. On the first read it walks
 * each release of the line and adds that release's tidied system constants, then serves the filled
 * list.
 */
package DataModel.PPT.Fields;

import DataModel.PPT.Records.DmPPTInfoSysCo;
import DataModel.PPT.Records.DmPPTLine;
import DataModel.PPT.Records.DmPPTRelease;

import java.util.LinkedList;
import java.util.List;

public class DmPPTField_Reference_Line_InfoSyCo extends
  DmPPTField_ReferenceList<DmPPTInfoSysCo>
{
  public DmPPTField_Reference_Line_InfoSyCo(final DmPPTLine parent,
                                            final String nameForUserInterface)
  {
    super(parent, new LinkedList<>(), nameForUserInterface);
    this.LINE = parent;
    this.alreadyLoaded = false;
  }

  @Override
  public List<DmPPTInfoSysCo> getElementList()
  {
    // The flag makes loading run only once; later calls return the list as filled then, without
    // re-reading the line's releases.
    if (!this.alreadyLoaded) {
      for (DmPPTRelease dmPPTRelease : this.LINE.PPT_RELEASES_PLANDAT_PST_SYSCONST.getElementList()) {
        this.addElements(dmPPTRelease.SYSTEMKONSTANTEN_TIDIED.getElementList());
      }
      this.alreadyLoaded = true;
    }
    return super.element;
  }

  private final DmPPTLine LINE;
  private boolean alreadyLoaded;
}
