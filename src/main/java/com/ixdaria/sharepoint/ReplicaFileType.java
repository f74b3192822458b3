/*
 * Enum with two constants, File and Directory.
 */
package com.ixdaria.sharepoint;

public enum ReplicaFileType
{
    File, Directory
}
