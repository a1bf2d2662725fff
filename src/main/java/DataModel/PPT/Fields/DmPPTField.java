/*
 * Base field for PPT data that keeps one process date shared by all instances, starting as today's
 * date, and hands only the user-interface name to its parent class.
 */
package DataModel.PPT.Fields;

import DataModel.DmElementI;
import DataModel.DmField;

import util.EcvDate;

public class DmPPTField extends DmField
{
  /**
   * Replaces the date seen by every PPT field at once; the date must be non-null and non-empty.
   */
  public static void setProcessDate(EcvDate currentProcessDate)
  {
    assert (currentProcessDate != null);
    assert (!currentProcessDate.isEmpty());
    processDate = currentProcessDate;
  }

  public static EcvDate getProcessDate()
  {
    return processDate;
  }

  @Override
  public boolean isReadOnly()
  {
    // TODO implement for every child correctly
    throw new UnsupportedOperationException("Not supported yet.");
  }

  public DmPPTField(DmElementI parent, String nameForUserInterface)
  {
    super(nameForUserInterface);
  }

  private static EcvDate processDate = EcvDate.getToday();
}
