/*
 * Work item categories with stored text. Only EMPTY overrides toString, so ISSUE, PROJECT, RELEASE
 * and PROBLEM print their constant names, while getText gives "Issue" and the like.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  Category_WorkItem implements EcvEnumeration{

  EMPTY("") {
    @Override
    public String toString(){return "<Empty>";}
  },
  ISSUE		( "Issue"),
  PROJECT	( "Project"),
  RELEASE	( "Release"),
  PROBLEM 	( "Problem" );

  private final String dbText;

  private Category_WorkItem(final String dbText) {
    assert dbText != null;
    this.dbText = dbText;
  }

  @Override
  public String getText() {
    return dbText;
  }

}
