/*
 * Passes every constructor argument unchanged to the verifying input stream base. For each chunk,
 * writeChunk hands the chunk index, offset and length the base supplies to addChunk instead of
 * writing the data out.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ChunkUploadFile
	extends VddkVerifiedInputStream
{
	public ChunkUploadFile(VmInfo vm, DeltaContext dc, String sPathName, long lSize,  String sOldName, File dpOri, InputStream isDPOri, VddkInputStream vis, int iChunkSize, long lVersion, boolean isMetaData, boolean isCompressed, boolean isEncrypted, boolean isModified, Checksums chksums, String sPasshrase, String sPassSalt, String sInitVector) throws IOException
	{
		super(vm, dc, sPathName, lSize, sOldName, dpOri, isDPOri, vis, iChunkSize, lVersion, isMetaData, isCompressed, isEncrypted, isModified, chksums, sPasshrase, sPassSalt, sInitVector);
	}
	
	@Override
	protected void writeChunk(int iChunkIndex, long lChunkOffset, int iChunkLen) throws DeltaException
	{
	    addChunk(iChunkIndex, lChunkOffset, iChunkLen);
	}
}
