/*
 * Each constant rewrites one pattern in a string. The umlaut and ß constants turn UTF-8
 * percent-encoded sequences into the letter, while SPACE encodes instead.
 */
package enums;

public enum EcvReplaceableCharacterEnum {
    SMALL_Ä("%C3%A4", "ä"),
    BIG_Ä("%C3%84", "Ä"),
    SMALL_Ö("%C3%B6", "ö"),
    BIG_Ö("%C3%96", "Ö"),
    SMALL_Ü("%C3%BC", "ü"),
    BIG_Ü("%C3%9C", "Ü"),
    SHARP_S("%C3%9F","ß"),
    SPACE("\\s","%20");

    private final String originalCharacter;
    private final String neededCharacter;

    EcvReplaceableCharacterEnum(String linkText, String replacement) {
        this.originalCharacter = linkText;
        this.neededCharacter = replacement;
    }


    public String replaceCharacter(String valueToChange){
        // originalCharacter is used as a regular expression, so SPACE's "\\s" turns every
        // whitespace character, including tabs and newlines, into "%20". A null argument throws
        // NullPointerException.
        return valueToChange.replaceAll(originalCharacter, neededCharacter);
    }
}
