/*
 * Yes/no flag whose stored text comes from getText. toString is not overridden, so the constants
 * print as YES or NO.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  BbmMetricsInstalled implements EcvEnumeration{

  YES( "Yes"),
  NO( "No" );

  private final String dbText;

  private BbmMetricsInstalled(final String dbText) {
    assert dbText != null;
    this.dbText = dbText;
  }

  @Override
  public String getText() {
    return dbText;
  }
  

}
