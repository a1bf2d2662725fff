package EvleVik.ALM;

import RestClient.Exceptions.FieldNotFoundException;
import RestClient.Exceptions.RestException;
import RestClient.Exceptions.RestInternalException;

import util.EcvXmlContainerElement;

/**
 * A work item contained in the result of an ALM query.
 */
public class OslcAlmQueryResponse extends OslcAlmResponse {

    /**
     * Decode a member of a query result.
     *
     * @param resource Element describing the work item.
     * @throws RestInternalException if the resource cannot be decoded.
     */
    OslcAlmQueryResponse(EcvXmlContainerElement resource) throws RestInternalException {
        super(resource, ResponseType.WORKITEM, null);
    }

    /**
     * @return URL of the work item.
     * @throws RestException if the query result named no URL for the work item.
     */
    public String getResponseUrl() throws RestException {
        String url = getResourceUrl();
        if (url == null || url.isEmpty()) {
            throw new FieldNotFoundException(RDF_ABOUT);
        }
        return url;
    }
}
