package com.ixdaria.sharepoint;

/**
 * RW opens the file for reading and writing, RO for reading only.
 */
public enum AccessMode
{
    RW, RO, AUTO_CLOSE_RO
    // AUTO_CLOSE_RO is read-only and closes the handle once the end of the file is read
}
