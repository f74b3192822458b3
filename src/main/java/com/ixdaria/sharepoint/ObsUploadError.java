/*
 * Extends PlainModel directly and declares no fields or methods.
 */
package com.ixdaria.sharepoint;

public class ObsUploadError extends PlainModel {

}
