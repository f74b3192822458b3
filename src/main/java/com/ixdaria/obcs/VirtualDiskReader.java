package com.ixdaria.obcs;

/**
 * Written for this build, in no file: the type of a reader that serves the data of a virtual disk
 * image (the 010 afc.microsoft.DeltaFileMerger merges the disk from its delta files and declares
 * this type). No caller reads through the type, so it declares no members.
 */
public interface VirtualDiskReader
{
}
