package Doors.DXL;

/**
 * Type of a value as delivered in the answer of a DXL script.
 */
public enum DxlResponseType {

    /**
     * Single line text, e.g. the name of a DOORS item.
     */
    STRING,
    /**
     * Multi line text, e.g. the description of a DOORS item or the text of an object.
     */
    TEXT;
}
