package com.ixdaria.sharepoint;

/**
 * Specifies the status of a response to a web service request.
 */

public enum ResultStatus
{
    /**
     * The request succeeded.
     */
    SUCCESS,

    /**
     * A warning resulted from the request; the request was not aborted.
     */
    WARNING,

    /**
     * The request failed because of an error.
     */
    ERROR
}
