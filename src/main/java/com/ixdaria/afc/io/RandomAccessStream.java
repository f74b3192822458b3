package com.ixdaria.afc.io;

/**
 * The positioned input a VHDX image is read from (VhdxDisk.open2).
 */
public interface RandomAccessStream extends SeekableInput
{
}
