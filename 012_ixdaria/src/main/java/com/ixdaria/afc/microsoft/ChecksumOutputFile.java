/*
 * Extends the buffered random-access file so that each byte range passed to the three-argument
 * write also updates the supplied Checksum.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.BufferedRandomFile;

import java.io.File;
import java.io.IOException;
import java.util.zip.Checksum;

public class ChecksumOutputFile
	extends BufferedRandomFile
{
	private Checksum checksum;
	
	final DeltaFileGenerator owner;
	
	public ChecksumOutputFile(DeltaFileGenerator owner, File file, String strMode, boolean syncWrite, Checksum checksum)
		throws IOException
	{
		super(file, strMode, syncWrite);
		this.owner = owner;
		this.checksum = checksum;
	}
	
	@Override
	public void write( byte aBuffer[], int iOff, int iLen )
	{
		// The checksum is updated only after the parent write returns, so if that write throws,
		// the checksum stays unchanged.
		super.write( aBuffer, iOff, iLen );
		checksum.update(aBuffer, iOff, iLen);
	}
}
