/*
 * Yes/no flag carrying two texts. getText yields the full word ("Yes" or "No") and getPPTText the
 * single letter ("Y" or "N"). EMPTY holds "" for both and prints "<Empty>".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  Category_YesNo_Full implements EcvEnumeration{

  EMPTY("", "") {
    @Override
    public String toString(){return "<Empty>";}
  },
  Y("Yes", "Y"),
  N("No", "N");

  private final String dbText;
  private final String PPTText;

  private Category_YesNo_Full(final String dbText, String PPTText) {
    assert dbText != null;
    assert PPTText != null;
    this.dbText = dbText;
    this.PPTText = PPTText;
  }

  @Override
  public String getText() {
    return dbText;
  }
  
  public String getPPTText() {
	    return PPTText;
	  }

}
