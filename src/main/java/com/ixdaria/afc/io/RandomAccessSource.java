package com.ixdaria.afc.io;

/**
 * The positioned input a VHD image is read from (DynamicVhdDisk.open3).
 */
public interface RandomAccessSource extends SeekableInput
{
}
