/*
 * A random-access file writer that also feeds every byte passed to write(byte[], int, int) into a
 * running Checksum.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.File;
import java.util.zip.Checksum;

public class ChecksumFileWriter
  extends BufferedRandomAccessFile
{
  private Checksum checksum;
  public ChecksumFileWriter(DeltaFileGenerator deltaFileGenerator, File file, String mode, boolean useSparseFile, Checksum aChecksum)
  {
    super(file, mode, useSparseFile);
    checksum = aChecksum;
  }

  @Override
  public void write(byte b[], int off, int len)
  {
    super.write(b, off, len);
    // Updated only after the write returns, so bytes from a write that threw are not counted.
    checksum.update(b, off, len);
  }
}
