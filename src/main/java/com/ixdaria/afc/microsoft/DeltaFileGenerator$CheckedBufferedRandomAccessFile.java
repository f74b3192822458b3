/*
 * Writes a buffered random-access file while feeding every byte passed to write into the supplied
 * Checksum, so the caller can read a running checksum of the written data.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.BufferedRandomAccessFile;

import java.io.File;
import java.util.zip.Checksum;

public class DeltaFileGenerator$CheckedBufferedRandomAccessFile extends BufferedRandomAccessFile
{
	private Checksum checksum;
	final DeltaFileGenerator generator;

	public DeltaFileGenerator$CheckedBufferedRandomAccessFile(DeltaFileGenerator generator, File newMetaDataFile, String mode, boolean hashNeedVerify, Checksum checksum)
	{
		super(newMetaDataFile, mode, hashNeedVerify);
		this.generator = generator;
		this.checksum = checksum;
	}

	@Override
	public void write(byte[] buffer, int offset, int length)
	{
		// The file is written first, so the checksum is updated only when the write returns
		// normally.
		super.write(buffer, offset, length);
		this.checksum.update(buffer, offset, length);
	}

	public Checksum getChecksum()
	{
		return this.checksum;
	}
}
