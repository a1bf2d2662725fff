/*
 * Release categories "HW Version" and "Collection", with stored text from the final getText. The
 * enum-wide toString returns that text, but EMPTY's constant-specific override replaces it with
 * "<Empty>".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  CategoryEcuRelease implements EcvEnumeration{

  EMPTY("") {
    @Override
    public String toString(){return "<Empty>";}
  },
  HW_VERSION( "HW Version"),
  COLLECTION( "Collection" );

  private final String dbText;

  private CategoryEcuRelease(final String dbText) {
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
