package EvleVik;

/**
 * Version of the OSLC protocol used for a request.
 */
public enum OslcProtocolVersion {

    OSLC_10("1.0"),
    OSLC_20("2.0");

    private final String headerValue;

    private OslcProtocolVersion(String headerValue) {
        this.headerValue = headerValue;
    }

    /**
     * @return Value of the header OSLC-Core-Version.
     */
    public String getHeaderValue() {
        return headerValue;
    }
}
