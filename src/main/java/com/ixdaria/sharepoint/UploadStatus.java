package com.ixdaria.sharepoint;

/**
 * The different status that an item can have during the upload process
 *
 */
public enum UploadStatus
{
    /**
     * PENDING is the initial state and the state after a rewind.
     */
    PENDING, ERROR, SUCCESS, RETRY
}
