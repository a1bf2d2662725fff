/*
 * Maps named link segments to their exact text, with a reverse lookup from text to constant.
 */
package enums;

public enum EcvSharePointLinkEnum {
    FILES("Files"),
    LIST_ITEM_ALL_FIELDS("ListItemAllFields"),
    PARENT_FOLDER("ParentFolder"),
    PROPERTIES("Properties"),
    FOLDERS("Folders");

    private final String name;

    EcvSharePointLinkEnum(String linkText) {
        this.name = linkText;
    }

    public String getName() {
        return name;
    }

    public static EcvSharePointLinkEnum getEnumOfString(String enumAsString) {
        // The match is case-sensitive: "Files" gives FILES, while "files" or null give null, which
        // callers must handle.
        for(EcvSharePointLinkEnum linkEnum :EcvSharePointLinkEnum.values()) {
            if(linkEnum.getName().equals(enumAsString)) return linkEnum;
        }
        return null;
    }
}
