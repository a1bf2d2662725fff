/*
 * Company data identifiers whose stored text uses a hyphen where the constant name has an
 * underscore, so RB_DS stores "RB-DS". toString returns that text, except that EMPTY prints
 * "<Empty>".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  CompanyDataId implements EcvEnumeration{

  EMPTY("") {
    @Override
    public String toString(){return "<Empty>";}
  },
  RB_DS( "RB-DS"),
  RB_GS( "RB-GS" );

  private final String dbText;

  private CompanyDataId(final String dbText) {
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
