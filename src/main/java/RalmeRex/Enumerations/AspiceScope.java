/*
 * Scope answers plus NOT_CALCULATED, whose stored text is "". getText is final and toString
 * returns the same text, so NOT_CALCULATED prints as an empty string.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  AspiceScope implements EcvEnumeration{

  YES( "Yes"),
  NO( "No" ),
  AMBIGUOUS( "Ambiguous" ),
  NOT_CALCULATED( "" );
  
  private final String dbText;

  private AspiceScope(final String dbText) {
    assert dbText != null;
    this.dbText = dbText;
  }

  @Override
  public final String getText() {
    return dbText;
  }

  @Override
  public String toString(){
    return dbText;
  }

}
