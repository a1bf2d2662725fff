package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * Collection of classifications
 */
public enum CtpClassification implements EcvEnumeration {

  EMPTY("") {
    @Override
    public String toString() {
      return "<Empty>";
    }
  },
  ACTIVATE("Activate"),
  DEACTIVATE("Deactivate"),
  HEXNEUTRAL("Hexneutral");

  private final String dbText;

  private CtpClassification(final String dbText) {
    assert dbText != null;
    this.dbText = dbText;
  }

  @Override
  public String getText() {
    return dbText;
  }

  /**
   * @param text
   * @return the classification matching the text, or EMPTY if none matches
   */
  public static CtpClassification decode(final Object text) {
    // A null or non-String argument never reaches the loop and yields EMPTY.
    if (text instanceof String) {
      for (final CtpClassification classication : CtpClassification.values()) {
        // Exact match only: "activate" decodes to EMPTY, "Activate" to ACTIVATE.
        if (text.equals(classication.getText())) {
          return classication;
        }
      }
    }
    return EMPTY;
  }

  /**
   * @param text
   * @return true if the text decodes to EMPTY
   */
  public static boolean isEmpty(final Object text) {
    // Cannot tell a stored "" from an unknown value; both decode to EMPTY.
    return decode(text) == EMPTY;
  }


}
