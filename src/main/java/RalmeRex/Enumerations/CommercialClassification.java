/*
 * Commercial classifications of a requirement, each storing the text that getText returns. Only
 * EMPTY overrides toString, so the other constants print names such as NEW_REQUIREMENT rather than
 * "New Requirement".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum CommercialClassification implements EcvEnumeration {

  EMPTY("") {
    @Override
    public String toString() {
      return "<Empty>";
    }
  },
  NEW_REQUIREMENT("New Requirement"),
  REQUIREMENT_ALREADY_CONTRACTED("Requirement already contracted"),
  CHANGED_REQUIREMENT("Changed Requirement");

  private final String dbText;

  private CommercialClassification(final String dbText) {
    assert dbText != null;
    this.dbText = dbText;
  }

  @Override
  public String getText() {
    return dbText;
  }

}
