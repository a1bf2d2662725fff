package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines the different entries for the 'PverFQ Status'. It is used
 * as 'Helper' in the GUI and for implementing the different states of the
 * workflow.
 */
public enum EcbPverFQStatus implements EcvEnumeration {

  /**
   * An unset status is stored as the empty string. Only this constant overrides toString, so the
   * others print their names, e.g. TAKEN_OVER rather than "Taken Over".
   */
  EMPTY("") {
    @Override
    public String toString() {
      return "<Empty>";
    }
  },
  PASSED("Passed"),
  TAKEN_OVER("Taken Over"),
  FAILED("Failed");

  private final String dbText;

  private EcbPverFQStatus(final String dbText) {
    assert (dbText != null);
    this.dbText = dbText;
  }

  /*
   * (non-Javadoc)
   * 
   * @see util.EcvEnumeration#getText()
   */
  @Override
  public String getText() {
    return dbText;
  }

}
