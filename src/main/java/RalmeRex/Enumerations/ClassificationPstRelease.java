/*
 * Release classifications ranging from PRELIMINARY to SERIES, each stored as the text from the
 * final getText. toString echoes that text, while EMPTY's constant-specific override prints
 * "<Empty>" instead.
 */
package RalmeRex.Enumerations;

import util.EcvEnumeration;

@SuppressWarnings("javadoc")
public enum  ClassificationPstRelease implements EcvEnumeration{

  EMPTY("") {
    @Override
    public String toString(){return "<Empty>";}
  },
  MAJOR( "Major"),
  MINOR( "Minor" ),
  PRELIMINARY( "Preliminary" ),
  PROTOTYPE( "Prototype" ),
  SERIES( "Series" );

  private final String dbText;

  private ClassificationPstRelease(final String dbText) {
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
