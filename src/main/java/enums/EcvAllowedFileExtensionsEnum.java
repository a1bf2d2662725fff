/*
 * Lists the allowed file patterns, each stored as a "*."-prefixed string, with a lookup from a
 * pattern to its constant and a list of every pattern in declaration order.
 */
package enums;

import java.util.ArrayList;

public enum EcvAllowedFileExtensionsEnum {
    DOC("*.doc"),
    DOCX("*.docx"),
    PDF("*.pdf"),
    PPTX("*.pptx"),
    PPTSX("*.pptsx"),
    TXT("*.txt"),
    XLS("*.xls"),
    XLSX("*.xlsx");

    private final String name;

    EcvAllowedFileExtensionsEnum(String linkText) {
        this.name = linkText;
    }

    public String getName() {
        return name;
    }

    public static EcvAllowedFileExtensionsEnum getEnumOfString(String enumAsString) {
        for(EcvAllowedFileExtensionsEnum linkEnum :EcvAllowedFileExtensionsEnum.values()) {
            // The match is exact and case-sensitive on the whole pattern: "*.pdf" gives PDF, but
            // "pdf", "*.PDF" or null give null.
            if(linkEnum.getName().equals(enumAsString)) return linkEnum;
        }
        return null;
    }

    public static ArrayList<String> getNamesAsList() {
        // Builds a new list on each call.
        ArrayList<String> list = new ArrayList<>();
        for (EcvAllowedFileExtensionsEnum value : EcvAllowedFileExtensionsEnum.values()) {
            list.add(value.getName());
        }
        return list;
    }
}
