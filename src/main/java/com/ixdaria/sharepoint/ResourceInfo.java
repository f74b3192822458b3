/*
 * Plain holder of a label, path, size and checksum, with the size defaulting to -1 and the rest to
 * null.
 */
package com.ixdaria.sharepoint;

class ResourceInfo
{
    String label = null;
    String path  = null;
    long   sizeBytes = -1L;
    String checksum  = null;
}
