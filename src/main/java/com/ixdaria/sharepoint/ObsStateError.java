/*
 * Base of the cancelled, paused and retry errors; declares nothing itself.
 */
package com.ixdaria.sharepoint;

public class ObsStateError extends PlainModel {

}
