/*
 * Release classifications whose stored text matches the constant names, including "BC_MO" with its
 * underscore. Both getText and toString return that text, except that EMPTY displays "<Empty>"
 * through its own override.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  ClassificationBcRelease implements EcvEnumeration{

  EMPTY("") {
    @Override
    public String toString(){return "<Empty>";}
  },
  BC( "BC"),
  BC_MO( "BC_MO" ),
  BX( "BX" ),
  CEL( "CEL" ),
  DX( "DX" ),
  IC( "IC" );

  private final String dbText;

  private ClassificationBcRelease(final String dbText) {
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
