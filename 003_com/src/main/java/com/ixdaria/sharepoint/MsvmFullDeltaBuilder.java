/*
 * Builds a full delta for a virtual disk on top of CbtDeltaGenerator. The constructor opens the
 * disk over a random-access input and then prepares bitmaps, and the bitmap built here is a
 * DiskVolume over that disk. preprocessBitmap marks every disk extent, and getUnusedDataMap may
 * mount the disk to record skippable regions in the bitmap. onProcessEnd then builds a mount-based
 * database for disks that are not differencing disks.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSVMManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MsvmFullDeltaBuilder extends CbtDeltaGenerator
{
	private com.ixdaria.afc.microsoft.VirtualDisk2 virtualDisk = null;
	/**
	 * Adapter that routes disk-layer progress text to the logger, created in the constructor.
	 */
	private ConsoleLog progressListener;

	public MsvmFullDeltaBuilder(DeltaConfig config, DeltaOptions deltaOptions, String aFilename, long aFileSize, String id, File uid, InputStream source, InputStream reference,
		 		long maxOutputBlockSize, boolean runIntegrityVerify, boolean runLogicFlow, boolean doVerify, DeltaUtil callback, String outputFilePath,
				String orgMurMurHash, String formatVersion) throws IOException
	{
		super(config, deltaOptions, aFilename, aFileSize, id, uid, source, reference, -1, maxOutputBlockSize, false, runIntegrityVerify, runLogicFlow, doVerify, callback, outputFilePath, orgMurMurHash,
				formatVersion);

		// The same input serves as both streams when the disk is opened, so an input without
		// random access is rejected before anything else.
		if (!(input instanceof com.ixdaria.afc.io.RandomAccessStream))
		{
			throw new IOException("Input is not support random access for msvm full delta generation");
		}

		virtualDisk = com.ixdaria.afc.microsoft.VirtualDisk2.openDiskByPath(id, aFilename, aFileSize, (com.ixdaria.afc.io.RandomAccessStream)input, (com.ixdaria.afc.io.RandomAccessStream)input);
		// buildBitmap reads virtualDisk and progressListener, so both are assigned before
		// prepareBitmaps.
		this.progressListener = new ProgressListenerAdapter(this);
		prepareBitmaps();
	}

	@Override
	protected com.ixdaria.ani.util.BlockBitmap buildBitmap() throws IOException
	{
				 // The volume spans totalSize, uses blockShift as the block granularity, and
				 // reports progress through the adapter.
				 return new com.ixdaria.afc.microsoft.DiskVolume(virtualDisk, totalSize, blockShift, true, progressListener);
	}

	protected com.ixdaria.afc.microsoft.DiskVolume generateCbtDelta()
	{
		try 
		{
			// Differencing disks get no unused-data pass.
			if (virtualDisk.isDifferencing())
				return null;
	
			// The disk is mounted only when a skip option is on. The cast requires cbtBitmap to be
			// a DiskVolume, which the mount fills and finish then completes.
			if (SkipOptions.isSkipEnabled(options) || SkipOptions.isExtraSkipEnabled(options))
			{	
				MSVMManager.mountVhd(virtualDisk, SkipOptions.isSkipEnabled(options), SkipOptions.isExtraSkipEnabled(options), (com.ixdaria.afc.microsoft.DiskVolume) cbtBitmap);
				((com.ixdaria.afc.microsoft.DiskVolume) cbtBitmap).finish();
	
			}
			else 
			{
				// With no skip option enabled, this message reaches the logger as a warning
				// through the adapter.
				progressListener.print("None of the skipped option is enabled, no need to generate the bit map for set zero");
			}
		}
		catch(Exception ex)
		{
			// A failure only logs a warning, and delta generation goes on without the unused-data
			// marks.
			logger.logWarning("Cannot load unused data for disk \"" + fileName + "\", reason = " + ex.getMessage());
		}
		// Returns null on every path, so any effect of this pass shows only through cbtBitmap.
		return null;
	}

	@Override
	protected void emitSwapBlock(int offset, long position, int count) throws DeltaException
	{
		// Swap blocks get no special treatment and go out as ordinary chunks.
		emitChunk(offset, position, count);
	}

	@Override
	protected void onProcessEnd() throws IOException
	{
		if (virtualDisk == null)
		{
			// The disk handle is required here, so an unopened disk fails the end of processing.
			throw new IOException("Failed to validate disk, reason = Virtual disk is null");
		}

		if (virtualDisk.isDifferencing())
			return;

		try 
		{
			// The verifier mounts the disk to build its database, with the skip flag passed
			// through.
			VhdMountOperation runner = new VhdMountOperation( this.prefix,  this.suffix,  this.label,  this.logger );
			// The database is keyed by the base name of the disk path.
			String originalFilename = com.ixdaria.afc.util.FileUtil.getBaseName(virtualDisk.getPath());
			runner.buildDatabase( virtualDisk, originalFilename, SkipOptions.isSkipEnabled(options));
		}
		catch(Exception ex)
		{
			// Failures are logged and swallowed, so the delta already produced stands.
			logger.logError("Failed to run virtual disk verifier, error = " + ex.getMessage()); // ignore error 
		}
		
	}

	@Override
	protected void preprocessBitmap(com.ixdaria.ani.util.BlockBitmap bitmap) throws IOException
	{
				// Mark each extent of the virtual disk in the bitmap.
				ArrayList<com.ixdaria.afc.microsoft.DiskExtent> extents = virtualDisk.getExtents();
				// Every extent is marked in the given bitmap through markRange, with its length
				// narrowed from long to int.
				for (com.ixdaria.afc.microsoft.DiskExtent ext : extents)
				{
						int offset = ext.getOffset();
						int count = (int)ext.getLength();
	
						markRange(offset, count, bitmap);
				}
	}

	@Override
	protected VirtualDiskDataMap getUnusedDataMap()
	{
		// The unused-data map comes from generateCbtDelta, which returns null.
		return generateCbtDelta();
	}

}
