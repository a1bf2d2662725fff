/*
 * Release categories with the same texts as CategoryBcRelease. getText and toString both return
 * the stored text, except that EMPTY's own override displays "<Empty>" instead of "".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  CategoryFcRelease implements EcvEnumeration{

  EMPTY("") {
    @Override
    public String toString(){return "<Empty>";}
  },
  SW_VERSION( "SW-Version"),
  MIGRATION_BASELINE( "Migration-Baseline" );

  private final String dbText;

  private CategoryFcRelease(final String dbText) {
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
