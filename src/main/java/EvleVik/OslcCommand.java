package EvleVik;

/**
 * A request to an OSLC service.
 */
public abstract class OslcCommand {

    private final OslcProtocolVersion protocolVersion;

    public OslcCommand() {
        this(OslcProtocolVersion.OSLC_20);
    }

    public OslcCommand(OslcProtocolVersion protocolVersion) {
        assert protocolVersion != null;
        this.protocolVersion = protocolVersion;
    }

    public OslcProtocolVersion getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * @return Path and query of the request, relative to the service URL of the database.
     */
    public abstract String getServicePath();
}
