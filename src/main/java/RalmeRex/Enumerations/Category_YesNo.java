/*
 * Single-letter yes/no flag storing "Y", "N" or, for EMPTY, "". EMPTY prints "<Empty>"; Y and N
 * print their names, which equal their stored text.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  Category_YesNo implements EcvEnumeration{

  EMPTY("") {
    @Override
    public String toString(){return "<Empty>";}
  },
  Y( "Y"),
  N( "N" );

  private final String dbText;

  private Category_YesNo(final String dbText) {
    assert dbText != null;
    this.dbText = dbText;
  }

  @Override
  public String getText() {
    return dbText;
  }

}
