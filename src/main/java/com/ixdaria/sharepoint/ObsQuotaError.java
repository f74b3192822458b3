/*
 * ObsRequestError subtype that declares no members of its own.
 */
package com.ixdaria.sharepoint;

public class ObsQuotaError extends ObsRequestError {

}
