/*
 * Opens a VDDK disk read stream for a backup file and attaches the changed-block data map that
 * marks which blocks hold data. createInputStream decodes version-2 delta info from the file's
 * extended info, chooses the change id to query, loads the changed blocks, and on success writes
 * updated delta info and reference ids back to the backup file. If the query with the first id
 * fails and a fallback id exists, it retries once with the fallback. getDataMap and isCbtValid
 * pass the outcome to VddkVerifiedInputStream.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.vmware.vddk.VddkCauseException;
import com.ixdaria.afc.vmware.vddk.VddkDataInputStream;
import com.ixdaria.afc.vmware.vddk.VddkDataMap;
import com.ixdaria.afc.vmware.vddk.VddkDiskManager;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vmware.vddk.VddkLibException;
import com.ixdaria.afc.vmware.vddk.VddkManager;
import com.ixdaria.afc.vmware.vddk.VddkProgressListener;
import com.ixdaria.afc.vmware.vddk.WildcardUtil;

import java.io.InputStream;

public class VddkInputStream extends VddkDataInputStream
{
	/**
	 * Copy of the valid argument given to createInputStream; it stays false for streams built
	 * directly.
	 */
	private boolean cbtValid = false;

	/**
	 * Set by createInputStream once the changed blocks are loaded; null until then.
	 */
	private VddkDataMap dataMap = null;

	public VddkInputStream(VddkDiskManager manager, String vmId, String vdiskPath, long capacity, long offset, VddkProgressListener handler) throws VddkException
	{
		super(manager, vmId, vdiskPath, capacity, offset, handler);
	}

	public boolean isCbtValid()
	{
		return this.cbtValid;
	}

	protected VddkDataMap getDataMap()
	{
		return this.dataMap;
	}

	protected VddkDataMap getSecondaryDataMap()
	{
		// Returns null because this class keeps no secondary map.
		return null;
	}

	public static InputStream createInputStream(StorageClient client, BackupFile bf, int blockSize, boolean excludeSwapFile, boolean excludeUnallocated, BackupTimestamp log, boolean valid) throws VddkException
	{
		// Files of any other extension type get no stream, signalled by null rather than by an
		// exception.
		if (!FileCategory.VddkDataFile.toString().equals(bf.getExtType()))
		{
			return null;
		}

		String extInfo = ExtInfoHelper.getExtInfo(bf);

		if (!JsonInfoCodec.isVersion2(extInfo))
		{
			throw new RuntimeException("V2 VDDK delta info is required");
		}

		DiskChangeInfo deltaInfo = DiskChangeInfo.fromJson(JsonInfoCodec.getCinfo(extInfo));

		if (deltaInfo == null)
		{
			throw new RuntimeException("No VDDK delta info is defined");
		}

		String primaryRefId;
		String secondaryRefId = null;
		String nextChgId;
		String fRefChgId;

		// When valid is false and CBT is supported, the query uses the IRef change id with no
		// fallback, the FRef id becomes the file reference, and a primary of INVALID_KEY aborts.
		if (!valid && deltaInfo.isCbtSupported())
		{
			primaryRefId = deltaInfo.getIRefChangeId();

			fRefChgId = deltaInfo.getFRefChangeId();
			nextChgId = deltaInfo.getNextChangeId();

			if ("INVALID_KEY".equals(primaryRefId))
			{
				throw new VddkLibException("VDDK delta is broken");
			}
		}
		else
		{
			// Otherwise the initial reference id is queried, and INVALID_KEY is the single
			// fallback unless it is already the primary; both written ids are the next change id.
			primaryRefId = deltaInfo.getInitRefChangeId();

			if (!"INVALID_KEY".equals(primaryRefId))
			{
				secondaryRefId = "INVALID_KEY";
			}

			fRefChgId = nextChgId = deltaInfo.getNextChangeId();
		}

		// Progress reaches VDDK only if the client's listener implements VddkProgressListener;
		// otherwise null is passed.
		VddkProgressListener progress = (client.getProgressListener() instanceof VddkProgressListener) ? (VddkProgressListener) client.getProgressListener() : null;

		VddkInputStream vddkInputStream;

		try
		{
			vddkInputStream = new VddkInputStream(client.getDiskManager(), deltaInfo.getVmId(), deltaInfo.getLogicalPath(), deltaInfo.getTotalSize(), -1, progress);
		}
		catch (VddkException e1)
		{
			// The host is appended so the failure shows where the disk was opened.
			throw new VddkException(e1.getMessage() + " Host = " + deltaInfo.getHost());
		}

		/* Create VDDK data map to check data block */
		AbstractProgressLogger getVddkDataMapProgressLogger = new CbtProgressLogger(client, log);

		try
		{
			// Runs at most twice: once with the primary id and, after a failure, once with the
			// fallback, which is cleared before the retry.
			while (true)
			{
				VddkDataMap dataMap = null;

				try
				{
					getVddkDataMapProgressLogger.logLine("VDisk '" + deltaInfo.getLogicalPath() + "' delta info:");
					getVddkDataMapProgressLogger.logLine(" - Ref-Id: '" + primaryRefId + "'");
					getVddkDataMapProgressLogger.logLine(" - Next-Change-Id: '" + deltaInfo.getNextChangeId() + "'");

					String msg = deltaInfo.getMsg();
					if (msg != null && !"".equals(msg))
					{
						getVddkDataMapProgressLogger.logLine(" - Extra: " + msg);
					}

					int actualBlockSize = SizeUtil.toBlockSize(blockSize, false);

					dataMap = new VddkDataMap(deltaInfo.getTotalSize(), actualBlockSize, getVddkDataMapProgressLogger, false);

					// Fills the map with the blocks reported for primaryRefId; a failure here
					// triggers the fallback logic below.
					DriveConfig.loadChangedBlocks(client, primaryRefId, deltaInfo, dataMap);

					getVddkDataMapProgressLogger.logLine(" - Total size: " + dataMap.formatSize(deltaInfo.getTotalSize()));

					long allocatedSize = dataMap.getUsedSize();
					getVddkDataMapProgressLogger.logLine(" - Used size: " + dataMap.formatSize(allocatedSize));

					// The map and the validity flag are attached before the exclusion step, so the
					// stream holds them once this attempt succeeds.
					vddkInputStream.dataMap = dataMap;
					vddkInputStream.cbtValid = valid;

					// Exclusion options go to VDDK only when the map reports used blocks and an
					// exclusion is requested; with a used size of zero nothing is sent.
					if (allocatedSize > 0 && (excludeSwapFile || excludeUnallocated))
					{
						/* Indicate VDDK to exclude blocks of swap file or unallocated clusters for backup */
						VddkManager.setDiskOption(client.getDiskManager(), deltaInfo.getVmId(), deltaInfo.getLogicalPath(), excludeSwapFile, excludeUnallocated, dataMap);

						/* Free resource after setup backup option */
						dataMap.release();
					}
					else
					{
						getVddkDataMapProgressLogger.logLine("No need to generate data map for set zero, allocated size: " + allocatedSize + ", skip swap file: " + excludeSwapFile + ", skip unallocated cluster: " + excludeUnallocated);
					}
				}
				catch (Throwable t)
				{
					// With valid false, a VddkCauseException is rethrown at once, skipping logging
					// and fallback.
					if (t instanceof VddkCauseException && !valid)
					{
						throw t;
					}

					if (log != null)
					{
						log.logInfo("VM changed block tracking data for VDDK mode is corrupted (Ref-Id: " + primaryRefId + "). Reason = \"" + (t.getMessage() == null ? "" : t.getMessage()) + "\"");
					}

					// Example: with an init id and INVALID_KEY as fallback, a failure on the init
					// id is logged, a VddkLibException is reported as a warning or an error
					// depending on the CBT-failure-warning option, and the loop retries with
					// INVALID_KEY.
					if (secondaryRefId != null)
					{
						if (t instanceof VddkLibException && log != null)
						{
							String m = Messages.instance.getMessage("MSG_WITH_REASON", Messages.instance.getMessage("VMWARE_QUERY_CBT_FAIL"), t.getMessage());

							if (client.getBackupOptions().isCbtFailureWarning())
								log.logWarning(m);
							else
								log.logError(m);
						}

						primaryRefId = secondaryRefId;
						secondaryRefId = null;

						// The partly built map from the failed attempt is released before the
						// retry.
						if (dataMap != null)
						{
							dataMap.release();
						}

						continue;
					}

					// With no fallback left, the error goes to the outer handler.
					throw t;
				}

				// A wildcard next change id on a CBT disk is logged as an error but does not stop
				// stream creation.
				if (deltaInfo.isCbtSupported() && WildcardUtil.isWildcard(nextChgId))
				{
					if (log != null)
					{
						log.logError(Messages.instance.getMessage("VMWARE_GET_NEXT_CHANGE_ID_FAIL"));
					}
				}

				// Records the id actually used, which is the fallback if the first query failed.
				VddkDataInfo vddkDataInfo = new VddkDataInfo(//
								deltaInfo.getDevKey(), //
								deltaInfo.getTotalSize(), //
								primaryRefId, //
								deltaInfo.getNextChangeId(), //
								VddkManager.readMetaData(client.getDiskManager(), deltaInfo.getVmId(), deltaInfo.getLogicalPath(), progress));

				// Keeps the existing cfg and replaces the delta info, then stores fRefChgId and
				// nextChgId as the file and item references.
				ExtInfoHelper.setExtInfo(bf, JsonInfoCodec.buildInfoJson(JsonInfoCodec.getCfg(extInfo), vddkDataInfo.toString()));
				ReferenceInfoCodec.setReferenceInfo(bf, fRefChgId, nextChgId);

				break;
			}
		}
		catch (Throwable t)
		{
			try
			{
				// The stream opened above is closed on every failure; an error while closing is
				// only printed.
				vddkInputStream.close();
			}
			catch (Throwable ti)
			{
				ti.printStackTrace();
			}

			// VddkExceptions pass through unchanged; any other throwable is wrapped.
			if (t instanceof VddkException)
			{
				throw (VddkException) t;
			}

			throw new VddkException("Fail to create VDDK input stream", t);
		}

		return vddkInputStream;
	}
}
