package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * This class defines different entries for the 'Hardware Released Classification'.
 * It is used as 'Helper' in the GUI and for implementing the different states of the
 * workflow.
 *
 */
public enum HardwareEcuReleaseClassification implements EcvEnumeration {
  EMPTY("") {
    @Override
    public String toString() {
      return "<Empty>";
    }
  },
  A_SAMPLE("A-Sample"),
  B_SAMPLE("B-Sample"),
  C_SAMPLE("C-Sample"),
  SERIES("Series");

  private final String dbText;

  private HardwareEcuReleaseClassification(final String dbText) {
    assert (dbText != null);
    this.dbText = dbText;
  }

  /**
   * getText is final, so the EMPTY constant body cannot override it and EMPTY's text stays the
   * empty string. Only its display changes to "<Empty>".
   */
  @Override
  public final String getText() {
    return this.dbText;
  }

  @Override
  public String toString() {
    return this.dbText;
  }
}
