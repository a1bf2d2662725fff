package EvleVik.Rq1;

import RestClient.GeneralServerDescription;

/**
 * The RQ1 databases with the links into their web user interface.
 */
public enum OslcRq1ServerDescription {

    PRODUCTIVE(GeneralServerDescription.PRODUCTIVE),
    APPROVAL(GeneralServerDescription.APPROVAL),
    ACCEPTANCE(GeneralServerDescription.ACCEPTANCE);

    /**
     * Kinds of links into the web user interface of RQ1.
     */
    public enum LinkType {
        /**
         * The record page of the RQ1 web client.
         */
        RQ1PLUS
    }

    private final GeneralServerDescription database;

    private OslcRq1ServerDescription(GeneralServerDescription database) {
        this.database = database;
    }

    static OslcRq1ServerDescription get(GeneralServerDescription database) {
        return valueOf(database.name());
    }

    /**
     * Builds the link to a record in the web user interface.
     *
     * @param linkType Kind of the link.
     * @param rq1Id Id of the record, e.g. RQONE00012345
     * @param oslcType Record type as named by OSLC, e.g. Release
     * @return The URL of the record's page.
     */
    public String buildUrl(LinkType linkType, String rq1Id, String oslcType) {
        assert linkType != null;
        assert rq1Id != null;
        String serviceUrl = database.getServiceUrl();
        String host = serviceUrl.substring(0, serviceUrl.indexOf("/cqweb/"));
        String url = host + "/cqweb/restapi/" + database.getName() + "/RQONE/RECORD/" + rq1Id + "?format=HTML&noframes=true";
        if (oslcType != null) {
            url += "&recordType=" + oslcType;
        }
        return url;
    }
}
