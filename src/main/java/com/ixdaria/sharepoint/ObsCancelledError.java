/*
 * ObsStateError subtype with no members of its own.
 */
package com.ixdaria.sharepoint;

public class ObsCancelledError extends ObsStateError {

}
