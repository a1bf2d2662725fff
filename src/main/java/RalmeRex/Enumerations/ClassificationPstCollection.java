/*
 * Collection classifications that add NESTOR to the Clarification, Irrelevant and Misc choices.
 * getText and toString return the stored text; EMPTY alone replaces its "" with "<Empty>" when
 * displayed.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  ClassificationPstCollection implements EcvEnumeration{

  EMPTY("") {
    @Override
    public String toString(){return "<Empty>";}
  },
  CLARIFICATION( "Clarification"),
  IRRELEVANT( "Irrelevant" ),
  MISC( "Misc" ),
  NESTOR( "Nestor" );

  private final String dbText;

  private ClassificationPstCollection(final String dbText) {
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
