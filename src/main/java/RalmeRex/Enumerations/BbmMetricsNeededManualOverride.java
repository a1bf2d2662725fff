/*
 * Manual override choice, either NOT_NEEDED or EMPTY. EMPTY's stored text is "", and because
 * toString returns that text, EMPTY displays as an empty string.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  BbmMetricsNeededManualOverride implements EcvEnumeration{

  NOT_NEEDED( "Not needed" ),
  EMPTY( "" );

  private final String dbText;

  private BbmMetricsNeededManualOverride(final String dbText) {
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
