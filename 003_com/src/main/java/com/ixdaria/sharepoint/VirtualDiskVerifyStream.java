/*
 * CBT delta generator for a VDDK-backed disk. It takes its change bitmap and swap bitmap from a
 * VMwareVddkDataInputStream data stream and, when processing ends, mounts the written file through
 * VddkDiskMounter to verify it. The constructor calls initialize right after the parent
 * constructor.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class VirtualDiskVerifyStream extends CbtDeltaGenerator
{
	public VirtualDiskVerifyStream(DeltaConfig config, DeltaOptions options, String type, long id, String label1, File file, InputStream in, VMwareVddkDataInputStream vin, int offset, long msb, boolean maxBytes, boolean removableId, boolean fast, boolean mountPoint, DeltaUtil gen, String strict, String manager, String tag) throws IOException
	{
		super(config, options, type, id, label1, file, in, vin, offset, msb, maxBytes, removableId, fast, mountPoint, gen, strict, manager, tag);
		initialize();
	}

	@Override
	protected com.ixdaria.ani.util.Bit buildBitmap() throws IOException
	{
		// Any other data stream fails with an IOException rather than a ClassCastException.
		if (! (dataStream instanceof VMwareVddkDataInputStream))
		{
			throw new IOException("VMwareVddkDataInputStream is required");
		}
		return ((VMwareVddkDataInputStream)dataStream).getDisk();
	}

	@Override
	protected VirtualDiskDataMap createSwapBitmap() throws IOException
	{
		if (! (dataStream instanceof VMwareVddkDataInputStream))
		{
			throw new IOException("VMwareVddkDataInputStream is required");
		}
		return ((VMwareVddkDataInputStream)dataStream).getFallbackDisk();
	}

	@Override
	protected void onProcessEnd()
		throws IOException
	{
		// The wider VddkDataInputStream type is enough here, and a mismatch throws
		// RuntimeException rather than IOException.
		if (! (dataStream instanceof com.ixdaria.afc.vmware.vddk.VddkDataInputStream))
		{
			throw new RuntimeException("Disk is not V2 VDDK data");
		}

		com.ixdaria.afc.vmware.vddk.VddkDataInputStream disk = (com.ixdaria.afc.vmware.vddk.VddkDataInputStream) dataStream;
		try
		{
			String hubNetworkAddress = disk.getHubNetworkAddress();
			com.ixdaria.afc.vmware.vddk.MediaLibrary mediaLib = disk.getMediaLibrary();
			String repoId = disk.getRepoId();
			
			VddkDiskMounter p = new VddkDiskMounter(mediaLib, hubNetworkAddress, prefix, suffix, label, logger);

			// Creates the parent directories of the output file before mounting.
			String path = com.ixdaria.afc.util.FileUtil.createParentDirectories(getFilePath());
			// Only the repository id is filled in the disk reference; the other fields are empty
			// strings.
			DiskRef ref = new DiskRef("", "", repoId, "", "");
			p.run(ref, path, DiskInfoUtil.convert(diskInfo));
		}
		catch (Exception ex)
		{
			logger.warn("Failed to run virtual disk verifier, error = " + ex.getMessage());
		}
		catch (Throwable th2)
		{
			throw new IOException(th2.getMessage());
		}
	}
}
