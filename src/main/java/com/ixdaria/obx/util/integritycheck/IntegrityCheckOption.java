package com.ixdaria.obx.util.integritycheck;

/**
 * The options one data integrity check runs with: its mode, whether it is the periodic check run
 * after a backup, whether chunk CRCs are checked, whether the index is rebuilt, and whether the
 * recycle bin is cleaned up. Written from its callers (the 007/008 IntegrityCheckManager,
 * BackupFileCmd, CfsManager and the RunDataIntegrityCheck job), which pass the values in this
 * order; no file of the tree declared it (also called IntegrityCheckOptions there).
 */
public class IntegrityCheckOption
{
	private final IntegrityCheck.Mode mode;

	private final boolean periodic;

	private final boolean crcEnabled;

	private final boolean rebuildIndex;

	private final boolean cleanUpRecycleBin;

	public IntegrityCheckOption(IntegrityCheck.Mode mode, boolean periodic, boolean crcEnabled, boolean rebuildIndex, boolean cleanUpRecycleBin)
	{
		this.mode = mode;
		this.periodic = periodic;
		this.crcEnabled = crcEnabled;
		this.rebuildIndex = rebuildIndex;
		this.cleanUpRecycleBin = cleanUpRecycleBin;
	}

	public IntegrityCheck.Mode getMode()
	{
		return mode;
	}

	public boolean isPeriodic()
	{
		return periodic;
	}

	public boolean isCrcEnabled()
	{
		return crcEnabled;
	}

	public boolean isRebuildIndex()
	{
		return rebuildIndex;
	}

	public boolean isCleanUpRecycleBin()
	{
		return cleanUpRecycleBin;
	}

	/** The check run by a backup (IntegrityCheck's name for periodic). */
	public boolean isByBackup()
	{
		return periodic;
	}

	/** The mode, under the names IntegrityCheck reads it by. */
	public IntegrityCheck.Mode getOptions()
	{
		return mode;
	}

	public IntegrityCheck.Mode getSettings()
	{
		return mode;
	}

	public IntegrityCheck.Mode getSetting()
	{
		return mode;
	}

	public boolean isReadOnlyMode()
	{
		return mode.isReadOnly();
	}

	/** PDIC: the periodic data integrity check. */
	public boolean isPdicMode()
	{
		return periodic;
	}

	/** Whether checksums (the chunk CRCs) are checked (IntegrityCheck's name for crcEnabled). */
	public boolean isCheckChecksum()
	{
		return crcEnabled;
	}

	/**
	 * IntegrityCheck's name for rebuildIndex: its copy of these options (migration, CRC off) passes
	 * it back into the rebuildIndex slot, and a rebuild opens missing sub-indexes (findChild's
	 * create slot).
	 */
	public boolean isUseCache()
	{
		return rebuildIndex;
	}

	/** A checked index is uploaded back to the destination unless the check is read-only. */
	public boolean isUploadIndex()
	{
		return !isReadOnlyMode();
	}

	/**
	 * The reopen flag the check opens the sub-indexes with (RemoteBDB$Cloud.openAllChild /
	 * openAllChildContainsRecycleBin): a rebuilt index does not reuse the sub-indexes already open.
	 * No copy declares the child option; written from the two callers, one member for both names.
	 */
	public boolean getChildOption()
	{
		return rebuildIndex;
	}

	public boolean getOpenChildOption()
	{
		return getChildOption();
	}

	/**
	 * Whether the check skips the file size check of the index entries against their data (IntegrityCheck.checkIntegrity
	 * removes an entry whose size is wrong only when the check runs). No caller sets it: off by default, the check runs.
	 */
	private boolean skipFileSizeCheck = false;

	public boolean isSkipFileSizeCheck()
	{
		return skipFileSizeCheck;
	}

	public void setSkipFileSizeCheck(boolean skipFileSizeCheck)
	{
		this.skipFileSizeCheck = skipFileSizeCheck;
	}
}
