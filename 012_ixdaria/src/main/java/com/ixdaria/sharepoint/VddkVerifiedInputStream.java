/*
 * Disk input stream that takes its changed-block map from a VddkInputStream and verifies the
 * virtual disk through VDDK. The base class holds the data stream, and the overrides here require
 * it to be a VddkInputStream before exposing its maps.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.vddk.VddkDataInputStream;
import com.ixdaria.afc.vmware.vddk.VddkDiskManager;
import com.ixdaria.ani.util.BlockBitSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class VddkVerifiedInputStream extends DiskInputStreamBase
{
	public VddkVerifiedInputStream(StreamContext streamCtx, DeltaContext deltaCtx, String path, long length, String filename, File file, InputStream stream, VddkInputStream inputStream, int blockSizeInKb, long bufferSize, boolean excludeSwapFile, boolean excludeUnallocated, boolean rawMode, boolean calculateChecksum, Checksums checksums, String cfg, String refChgId, String nextChgId) throws IOException
	{
		super(streamCtx, deltaCtx, path, length, filename, file, stream, inputStream, blockSizeInKb, bufferSize, excludeSwapFile, excludeUnallocated, rawMode, calculateChecksum, checksums, cfg, refChgId, nextChgId);

		init();
	}

	@Override
	protected BlockBitSet getDataMap() throws IOException
	{
		// Other stream types are refused with an IOException, since the map comes only from
		// VddkInputStream.
		if (!(this.dataStream instanceof VddkInputStream))
		{
			throw new IOException("VMwareVddkDataInputStream is required");
		}

		return ((VddkInputStream) this.dataStream).getDataMap();
	}

	@Override
	protected DataMapInfo getSecondaryDataMap() throws IOException
	{
		if (!(this.dataStream instanceof VddkInputStream))
		{
			throw new IOException("VMwareVddkDataInputStream is required");
		}

		// VddkInputStream's own version returns null, so no secondary map comes from it.
		return ((VddkInputStream) this.dataStream).getSecondaryDataMap();
	}

	@Override
	protected void verifyDisk() throws IOException
	{
		// This check sits outside the try, so a wrong stream type escapes as a RuntimeException
		// rather than a warning.
		if (!(this.dataStream instanceof VddkDataInputStream))
		{
			throw new RuntimeException("Disk is not V2 VDDK data");
		}

		VddkDataInputStream inputStream = (VddkDataInputStream) this.dataStream;

		try
		{
			String vdiskPath = inputStream.getDiskPath();
			VddkDiskManager dm = inputStream.getDiskManager();
			String disk = inputStream.getDiskName();
			VddkDiskSource vddkSource = new VddkDiskSource(dm, vdiskPath, this.sectorLimit, this.readAheadSize, this.offset, this.logger);
			// Only the disk name is set on the entry; the other fields are empty strings.
			FileEntry2 entry = new FileEntry2("", "", disk, "", "");

			String key = FileUtil.getNormalizedPath(getFile());
			// restore is true when DiskConnectionUtil reports the disk handle as connected.
			boolean restore = DiskConnectionUtil.checkDiskConnected(this.diskHandle);

			vddkSource.verify(entry, key, restore);
		}
		catch (Exception e)
		{
			// Any Exception during verification is logged as a warning and does not fail the
			// stream; only Errors become an IOException, which carries just the message.
			this.logger.warn("Failed to run virtual disk verifier, error = " + e.getMessage());
		}
		catch (Throwable t)
		{
			throw new IOException(t.getMessage());
		}
	}
}
