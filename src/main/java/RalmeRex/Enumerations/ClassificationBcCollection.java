/*
 * Collection classifications whose stored text comes from the final getText. toString returns the
 * same text for every constant except EMPTY, whose own override shows "<Empty>" in place of "".
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  ClassificationBcCollection implements EcvEnumeration{

  EMPTY("") {
    @Override
    public String toString(){return "<Empty>";}
  },
  CLARIFICATION( "Clarification"),
  IRRELEVANT( "Irrelevant" ),
  ODX( "ODX" ),
  MISC( "Misc" );

  private final String dbText;

  private ClassificationBcCollection(final String dbText) {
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
