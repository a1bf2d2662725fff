/*
 * Lists project ratings; every constant except NONE carries the non-empty text that stands for it
 * in a file.
 */
package DataModel.PPT;

public enum ProjektBewertung {

  NONE,
  ANGEFORDERT("angefordert"),
  GEPLANT("geplant");

  private ProjektBewertung()
  {
    this.textInFile = null;
  }

  private ProjektBewertung(final String textInFile)
  {
    assert (textInFile != null);
    assert (!textInFile.isEmpty());
    this.textInFile = textInFile;
  }

  /**
   * Returns null for NONE.
   */
  public String getTextInFile()
  {
    return this.textInFile;
  }

  private final String textInFile;  // null for NONE
}
