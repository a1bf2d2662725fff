/*
 * Base for get commands that declare their expected response format, with an optional protocol
 * version at construction.
 */
package EvleVik;

public abstract class OslcGetCommand extends OslcCommand {

    public OslcGetCommand() {
    }

    public OslcGetCommand(OslcProtocolVersion protocolVersion) {
        super(protocolVersion);
    }
 
    public abstract OslcCommandExecutor.ResponseFormat getResponseFormat();
}
