package util;

/**
 * Diese Klasse enthaelt den Uebersetzungszeitpunkt der Anwendung.
 */
public class EcvApplicationCompileTime {

    /**
     * A constant string; nothing here updates it at run time.
     */
    public static final String compileTime = "2022.07.15 15:24";
}
