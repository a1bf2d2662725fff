package RalmeRex.Enumerations;

import util.EcvEnumeration;

/**
 * Collection of classifications
 */
public enum CtiClassification implements EcvEnumeration {

  EMPTY("") {
    @Override
    public String toString() {
      return "<Empty>";
    }
  },
  HEXNEUTRAL("Hexneutral");

  private final String dbText;

  private CtiClassification(final String dbText) {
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
  public static CtiClassification decode(final Object text) {
    // Null and non-String input skip the loop and fall through to EMPTY.
    if (text instanceof String) {
      for (final CtiClassification classication : CtiClassification.values()) {
        // Case-sensitive and untrimmed: "hexneutral" or " Hexneutral" decode to EMPTY, and ""
        // matches EMPTY itself.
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
    // True for "" and equally for any unmatched or non-String input.
    return decode(text) == EMPTY;
  }


}
