package util;

/**
 * Schnittstelle fuer Objekte, die Attribute haben.
 */
public interface EcvAttributeI {

    /**
     * Setzt ein Attribut.
     *
     * @param attribute
     *         das Attribut
     */
    void setAttribute(Object attribute);

    /**
     * Setzt einen Wert fuer das Attribut.
     *
     * @param attribute
     *         das Attribut
     * @param value
     *         der Wert
     */
    void setAttribute(Object attribute, Object value);

    /**
     * Prueft, ob ein Attribut gesetzt ist.
     *
     * @param attribute
     *         das Attribut
     * @return <code>true</code>, falls das Attribut gesetzt ist<br/> <code>false</code> in allen anderen
     * Faellen
     */
    boolean hasAttribute(Object attribute);
}
