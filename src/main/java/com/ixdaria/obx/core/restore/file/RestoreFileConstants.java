package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.profile.ProfileRestoreConstants;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.util.Comparator;

/**
 * Constants shared by restore classes that implement this interface, which lets them use the
 * comparators unqualified, as DeltaFileRestorer does with bySize. The flags are read once from
 * system properties when the interface is initialised.
 */
public interface RestoreFileConstants extends ProfileRestoreConstants
{
	public static final boolean ntfs5Os = SystemInfo.IS_NTFS5_OS;
	public static final AdvancedConfirmController.OPTION optionUnknown = AdvancedConfirmController.OPTION.UNKNOWN;
	public static final AdvancedConfirmController.OPTION optionYesToAll = AdvancedConfirmController.OPTION.YES_TO_ALL;
	public static final AdvancedConfirmController.OPTION optionNoToAll = AdvancedConfirmController.OPTION.NO_TO_ALL;
	/**
	 * Only the value "true", in any letter case, enables these flags; a missing property leaves
	 * them false.
	 */
	static final boolean debugEnabled4 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.debug"));
	static final boolean showRelatedFileStat = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.showRelatedFileStat"));
	/** The 008 restore classes' names: the debug flag above and the shared comparators (all stateless). */
	static final boolean debugEnabled = debugEnabled4;
	static final Comparator<RestoreFile> modifiedTimeComparator = new ModifiedTimeComparator();
	static final Comparator<RestoreFile> backupJobAscComparator = new BackupJobAscComparator();
	static final Comparator<RestoreFile> backupJobDescComparator = new BackupJobDescComparator();
    /**
     * Orders by full path using case-sensitive String.compareTo.
     */
    static final Comparator<RestoreFile> byPath = new Comparator<RestoreFile>()
	{
		public int compare(RestoreFile x, RestoreFile y)
		{
			return x.getFullPath().compareTo(y.getFullPath());
		}
	};

    /**
     * Ascending by actual original size. It returns -1, 0 or 1 instead of subtracting, because a
     * long difference cannot be returned as an int. DeltaFileRestorer uses this to sort the
     * smallest delta first.
     */
    static final Comparator<RestoreFile> bySize = new Comparator<RestoreFile>()
	{
		public int compare(RestoreFile x, RestoreFile y)
		{
			return x.getActualOrgFileSizeLong() < y.getActualOrgFileSizeLong() ? -1 : (x.getActualOrgFileSizeLong() > y.getActualOrgFileSizeLong() ? 1 : 0);
		}
	};

    /**
     * Compares backup job names as plain strings. For names in the yyyy-MM-dd-HH-mm-ss form that
     * DeltaMergeTask parses, this is chronological order.
     */
    static final Comparator<RestoreFile> byTime = new Comparator<RestoreFile>()
	{
		public int compare(RestoreFile x, RestoreFile y)
		{
			return x.getBackupJob().compareTo(y.getBackupJob());
		}
	};


}
