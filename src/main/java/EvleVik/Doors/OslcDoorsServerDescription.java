package EvleVik.Doors;

import java.util.EnumSet;
import java.util.Set;

/**
 * The DOORS servers, reached over DOORS Web Access.
 * <p>
 * The system property <code>doors.url</code> (e.g. <code>http://localhost:8086</code>) replaces the host of the
 * OSLC URL and of the URL for opening elements, so that all requests go to the server given there.
 */
public enum OslcDoorsServerDescription {

    PRODUCTIVE("https://doors.example:8443", "https://doors.example:8443", EnumSet.allOf(DxlFeature.class));

    /**
     * Functions that a server offers by DXL scripts in addition to its OSLC interface.
     */
    public enum DxlFeature {

        /**
         * Read objects (also of baselines) given by a list of URLs (script <code>getElementByUrl</code>).
         */
        GET_ELEMENT_BY_URL_LIST,
        /**
         * Read the objects of a module page by page (script <code>getObjectsOfModule</code>).
         */
        GET_OBJECTS_OF_MODULE,
        /**
         * Read the objects of a baseline page by page (script <code>getObjectsOfModule</code> with the baseline URL).
         */
        GET_OBJECTS_OF_BASELINE;
    }

    static final String URL_PROPERTY = "doors.url";

    private final String oslcUrl;
    private final String openUrl;
    private final Set<DxlFeature> dxlFeatures;

    private OslcDoorsServerDescription(String oslcUrl, String openUrl, Set<DxlFeature> dxlFeatures) {
        assert oslcUrl != null;
        assert openUrl != null;
        assert dxlFeatures != null;
        this.oslcUrl = oslcUrl;
        this.openUrl = openUrl;
        this.dxlFeatures = dxlFeatures;
    }

    /**
     * @return Base URL of the OSLC interface; the paths <code>/dwa/rm/...</code> follow it.
     */
    public String getOslcUrl() {
        return onConfiguredHost(oslcUrl);
    }

    /**
     * @return Base URL for opening elements in DOORS; the path <code>/doors/redirector/</code> follows it.
     */
    public String getOpenUrl() {
        return onConfiguredHost(openUrl);
    }

    /**
     * The given URL, or the URL given by the system property doors.url if it is set.
     */
    private static String onConfiguredHost(String url) {
        String base = System.getProperty(URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * @param feature DXL function.
     * @return <code>true</code>, if the server offers the function.
     */
    public boolean isDxlAvailable(DxlFeature feature) {
        assert feature != null;
        return dxlFeatures.contains(feature);
    }
}
