/*
 * Base of the auth, conflict, not-found, quota, server and timeout errors; adds nothing.
 */
package com.ixdaria.sharepoint;

public class ObsRequestError extends PlainModel {

}
