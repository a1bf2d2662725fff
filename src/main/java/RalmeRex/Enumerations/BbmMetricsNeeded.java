/*
 * Need states: NEEDED stores "Yes", NOT_NEEDED stores "No", and EMPTY stores "". getText is final
 * and toString returns the stored text, so EMPTY prints as "" with no "<Empty>" marker.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  BbmMetricsNeeded implements EcvEnumeration{

  NEEDED( "Yes"),
  NOT_NEEDED( "No" ),
  TEMPORARILY_NOT_NEEDED( "Temporarily not needed" ),
  AMBIGUOUS( "Ambiguous" ),
  EMPTY( "" );
  
  private final String dbText;

  private BbmMetricsNeeded(final String dbText) {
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
