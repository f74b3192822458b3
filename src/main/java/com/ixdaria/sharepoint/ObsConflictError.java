/*
 * ObsRequestError subtype, distinguished only by its own type name.
 */
package com.ixdaria.sharepoint;

public class ObsConflictError extends ObsRequestError {

}
