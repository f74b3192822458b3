/*
 * Extends PlainModel directly, not ObsRequestError or ObsStateError; declares nothing.
 */
package com.ixdaria.sharepoint;

public class ObsIoError extends PlainModel {

}
