package EvleVik.Doors;

/**
 * Answer of a DXL script executed on the DOORS server: the text returned by the script.
 */
public class OslcDoorsDxlResponse {

    private final String scriptName;
    private final String result;

    /**
     * @param scriptName Name of the executed script.
     * @param result Text returned by the script.
     */
    public OslcDoorsDxlResponse(String scriptName, String result) {
        assert scriptName != null;
        assert result != null;
        this.scriptName = scriptName;
        this.result = result;
    }

    /**
     * @return Name of the executed script.
     */
    public String getScriptName() {
        return scriptName;
    }

    /**
     * @return Text returned by the script.
     */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "DXL " + scriptName + ": " + result;
    }
}
