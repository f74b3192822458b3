package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.PathRootParser;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.ShadowCopy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Decides how the ShadowProtect image chain in backupDir is extended (full, differential or
 * incremental), deletes the image files that will be rewritten, and builds the sbrun command line.
 * Call prepare() before buildCommand(), since the command reads filePaths, restoreType and
 * nextIncrement.
 */
public class ShadowProtectRestore
{
	private BackupSet backupSet;

	// DATABASE, DIFFERENTIAL or LOG
	private String backupType;

	// source volume, may end with a colon
	private String sourceVolume;

	// without colon
	private String volumeName;

	// directory of the image files
	private File backupDir;

	// target file
	private File backupFile;

	// progress listener
	private ProgressListener progressListener;

	private String volumePrefix;

	private String diffPrefix;

	// 3 enforces a FULL
	private int startMode = -1;

	// 1: do FULL 3: do DIFF
	private int restoreType = -1;

	private boolean incrementalBroken;

	private List fileList;

	private String outputFile;

	private String[] command;

	private String[] filePaths;

	private ShadowCopy shadowCopy;

	private PathRootParser pathParser = new PathRootParser();

	// FULL, DIFF, INCR
	private String backupLevel = "";

	// true if all differential files have the same d number
	private boolean fullSetConsistent = false;

	// true if the full image file (.spf) exists
	private boolean hasFullFile = false;

	// file path to level: FULL=1, d001-i000=2, d001-i001=3, d001-i002=4
	private Map fileLevels = new LinkedHashMap();

	// true if a differential file exists
	private boolean hasIncrementalFile = false;

	// the d number of DIFF or INCR files, -1 means no DIFF or INCR exists
	private int diffSequence = -1;

	// true if a file with -i999 exists, do FULL now, no more INCRs can do
	private boolean hasMaxIncrement = false;

	// true if the d number is 1
	private boolean startsWithDiff = false;

	// files in this list will be removed and deleted
	private List restoreList = new LinkedList();

	// true if the d001-i000 file exists or is not needed
	private boolean hasDiffBase = false;

	// highest level of the incremental files
	private int maxIncrement = -1;

	// number of the next incremental file
	private int nextIncrement = -1;

	/**
	 * 
	 * @param backupSet backup set
	 * @param backupType DATABASE, DIFFERENTIAL or LOG
	 * @param sourceVolume mount point or drive letter
	 * @param backupDir directory of the image files
	 * @param backupFile target file
	 * @param progressListener for reporting error
	 * @param shadowCopy shadow copy, may be null
	 * @param startMode start mode, 3 enforces a FULL
	 */
	public ShadowProtectRestore(BackupSet backupSet, String backupType, String sourceVolume, File backupDir, File backupFile, ProgressListener progressListener, ShadowCopy shadowCopy, int startMode)
	{
		initialize(backupSet, backupType, sourceVolume, backupDir, backupFile, progressListener, shadowCopy, startMode);
		// Runs in the constructor before any level has been parsed, so the sort here uses
		// diffSequence = -1 and no incremental file is recognised yet; prepare() sorts the list
		// again once the d number is known.
		this.fileList = listBackupFiles(backupDir, volumeName);

	}

	private void initialize(BackupSet backupSet, String backupType, String sourceVolume, File backupDir, File backupFile, ProgressListener progressListener, ShadowCopy shadowCopy, int startMode)
	{
		this.backupSet = backupSet;

		this.backupType = backupType;

		this.sourceVolume = sourceVolume;
		// "E:" becomes "E"; image names are matched against this value, and a mount-point name is
		// kept unchanged.
		this.volumeName = sourceVolume.endsWith(":") ? sourceVolume.substring(0, sourceVolume.length() - 1) : sourceVolume;

		this.backupDir = backupDir;

		this.backupFile = backupFile;

		this.progressListener = progressListener;

		incrementalBroken = false;

		restoreType = -1;

		this.startMode = startMode;

		this.outputFile = null;

		this.command = null;

		// With volume "E" this gives "E_Vol-b001" for the full image and "E_Vol-b001-d00" for the
		// differential and incremental ones.
		this.volumePrefix = volumeName + "_Vol-b001";
		this.diffPrefix = volumeName + "_Vol-b001-d00";

		this.shadowCopy = shadowCopy;
	}

	private String insertTagIntoPath(String tag, String path)
	{
		// split off the root part, then insert the tag after the volume name
		String root = path, append = "";
		String file = path;
		// The tag is inserted into the last occurrence of the volume name within the root part.
		// When there is no root, the whole path is searched instead.
		if (pathParser.findRoot(file) != null)
		{ // has root
			root = pathParser.getRoot(file).getPath();
			append = file.substring(root.length());
		}

		int pos = root.lastIndexOf(volumeName);
		// If the volume name does not appear, the path is returned untagged. When a root was split
		// off, the rest of the path is dropped in that case.
		if (pos > -1)
			root = root.substring(0, pos) + volumeName + tag + root.substring(pos + volumeName.length()) + append;

		return root;
	}

	/**
	 * checks the image files, decides the restore type, deletes the
	 * selected files and stores the remaining file paths
	 */
	public void prepare()
	{
		// The order matters. Each check reads flags set by the ones before it, and
		// checkMissingDiffFile never overrides a full image chosen by decideRestoreType.
		setBackupLevel(); // full | diff | incr
		checkSetConsistent(); // same d number for all DIFF files?
		parseDiffSequence(); // d number of DIFF or INCR
		checkFullFileExists(); // FULL file exists? if not, fail to do INCR or DIFF
		checkMaxIncrement(); // go for INCR or FULL
		checkStartsWithDiff(); // d number is 1
		checkDiffBase(); // file -d001-i000 exists
		decideRestoreType();
		// decide restore type first, then decide restore list
		checkMissingDiffFile();
		// This runs after parseDiffSequence, so the levels cached here reflect the current d
		// number.
		indexFileLevels(); // cache the file levels

		// 1: enforce FULL
		// 3: enforce DIFF
		// otherwise follow the backup type
		if (restoreType == 1) // full
		{
			// The whole chain is deleted and a new full image is written.
			useAllFiles();
			removeFiles(restoreList);
			reportError(Messages.bundle.getMessage("BS_SHADOW_PROTECT_ENFORCE_GENFULL"));
		}
		else if (restoreType == 3)
		{
			selectDiffFiles();
			removeFiles(restoreList);
			reportError(Messages.bundle.getMessage("BS_SHADOW_PROTECT_ENFORCE_DIFF"));
		}
		else if ("DATABASE".equals(backupType))
		{
			useAllFiles();
			removeFiles(restoreList);
		}
		else if ("DIFFERENTIAL".equals(backupType))
		{
			selectDiffFiles();
			removeFiles(restoreList);
		}
		else if ("LOG".equals(backupType))
		{
			selectLogFiles();
			removeFiles(restoreList);
			findMaxIncrement();
			computeNextIncrement();
		}

		// store file paths, the orders of files matter
		filePaths = new String[fileList.size()];
		for (int i = 0; i < filePaths.length; i++)
		{
			filePaths[i] = (String) fileList.get(i);
		}
	}

	/**
	 * FULL, DIFF or INCR
	 */
	private void setBackupLevel()
	{
		if ("DATABASE".equals(backupType))
			backupLevel = "FULL";

		if ("DIFFERENTIAL".equals(backupType))
			backupLevel = "DIFF";

		if ("LOG".equals(backupType))
			backupLevel = "INCR";

	}

	/**
	 * all differential files must have the same d number: d00[?] d00[?]
	 */
	private void checkSetConsistent()
	{
		int pos;
		String character = null;
		fullSetConsistent = true;
		for (String path : (List<String>) fileList)
		{
			pos = path.indexOf("_Vol-b001-d00");
			if (pos > -1)
			{
				// Only the single character after "d00" is compared. For example, d001 and d002
				// give "1" and "2", which marks the set as inconsistent.
				String next = path.substring(pos + "_Vol-b001-d00".length(), 1 + pos + "_Vol-b001-d00".length());
				if (character == null)
					character = next;
				else if (!next.equals(character))
				{
					fullSetConsistent = false;
					break;
				}
			}
		}
	}

	/**
	 * check full file exists
	 */
	private void checkFullFileExists()
	{
		int pos = indexOfFileContaining(fileList, volumePrefix + ".spf");
		hasFullFile = pos > -1;
	}

	private void parseDiffSequence()
	{
		int pos = indexOfFileContaining(fileList, diffPrefix);
		if (pos == -1)
		{
			hasIncrementalFile = false;
			diffSequence = -1;
		}
		else
		{
			hasIncrementalFile = true;
			String path = (String) fileList.get(pos);
			int offset = path.indexOf(diffPrefix);
			// The "- 2" steps back into "d00" so that three digits are read. For
			// "E_Vol-b001-d001-i002.spi" the digits are "001", which gives 1.
			int start = offset + diffPrefix.length() - 2;
			String digit = path.substring(start, start + 3);
			// The number comes from the first matching file only. A non-numeric digit throws
			// NumberFormatException out of prepare().
			diffSequence = Integer.parseInt(digit);
		}

		// sort by file level: FULL, DIFF, INCR from first to last
		Collections.sort(fileList, new FileLevelComparator(this));
	}

	/**
	 * if -i999 exists, no more INCR can be done, must do FULL
	 */
	private void checkMaxIncrement()
	{
		int pos = indexOfFileContaining(fileList, "-i999");
		hasMaxIncrement = pos > -1;
	}

	/**
	 * decides whether a FULL is enforced
	 */
	private void decideRestoreType()
	{
		restoreType = -1; // not decide yet

		// start mode 3 enforces FULL
		if (startMode != -1 && startMode == 3)
		{
			restoreType = 1;
			return;
		}

		// corrupted set, not consistent
		if (!fullSetConsistent)
		{
			restoreType = 1;
			return;
		}

		// -i999 exists
		if (hasMaxIncrement)
		{
			restoreType = 1;
			reportError(Messages.bundle.getMessage("BS_SHADOW_PROTECT_INCFILE_REACH_MAX"));
			return;
		}

		// LOG without FULL file | DIFF without FULL file 
		if (!hasFullFile && ("LOG".equals(backupType) || "DIFFERENTIAL".equals(backupType)))
		{
			restoreType = 1;
			reportError(Messages.bundle.getMessage("BS_SHADOW_PROTECT_MISSING_FULLFILE", getVolumePath(backupFile)));
			return;
		}

		// check the encryption password of the image files
		if (backupSet.getShadowProtectEncryptionAlgorithm() != 0 && !verifyEncryptionPassword())
		{
			restoreType = 1;
			reportError(Messages.bundle.getMessage("BS_SHADOW_PROTECT_ENCRYPTION_PASSWORD_OF_IMAGE_FILE_IS_INVALID"));
			return;
		}
	}

	/**
	 * verify every single file from fileList with encryption password
	 * @return true if the password fits all files
	 */
	private boolean verifyEncryptionPassword()
	{
		try
		{
			for (String path : (List<String>) fileList)
			{
				// The password is checked against every image. The first mismatch or any exception
				// forces a full image.
				if (!ShadowProtectHelper.verifyPassword(path, backupSet.getShadowProtectEncryptionPassword(), backupSet.getShadowProtectInstallLocation()))
					return false;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}

	/**
	 * enforce DIFF when doing LOG while the d001-i000 file is missing
	 */
	private void checkMissingDiffFile()
	{
		// This runs after decideRestoreType and never replaces a full image already chosen there.
		if ("LOG".equals(backupType) && startsWithDiff && !hasDiffBase && restoreType != 1)
		{
			restoreType = 3;
			reportError(Messages.bundle.getMessage("BS_SHADOW_PROTECT_MISSING_DIFFFILE", getIndexPath(backupFile))); // index
			return; // do diff
		}
	}

	/**
	 * true if differential files exist and their d number is 1
	 */
	private void checkStartsWithDiff()
	{
		// has file & -d001
		if (hasIncrementalFile)
			startsWithDiff = (diffSequence == 1) ? true : false;
		else
			startsWithDiff = false;
	}

	private void checkDiffBase()
	{
		hasDiffBase = false;
		if (startsWithDiff)
		{
			for (String next : (List<String>) fileList)
			{
				// The file name is hard-coded to d001. This check only applies when startsWithDiff
				// is true, which means diffSequence is 1.
				if (next.contains("_Vol-b001-d001-i000"))
				{
					hasDiffBase = true;
					return;
				}
			}
		}
		else
			hasDiffBase = true;

	}

	/**
	 * all files in the set starting from FULL
	 */
	private void useAllFiles()
	{
		restoreList = new ArrayList(fileList);
	}

	/**
	 * all differential and incremental files of the set
	 */
	private void selectDiffFiles()
	{
		restoreList = new LinkedList();
		for (String path : (List<String>) fileList)
		{
			// Every d00x file is selected, whatever its d number, including the differential base.
			if (path.contains("_Vol-b001-d00"))
				restoreList.add(path);
		}
	}

	/**
	 * checks that the incremental files are continuous, when broken
	 * selects the first file out of sequence and all files after it
	 */
	private void selectLogFiles()
	{
		restoreList = new LinkedList();
		// Level 3 is -i001. Incrementals must run -i001, -i002 and so on with no gap; at the first
		// gap, that file and every file after it in the list are deleted.
		int expectedLevel = 3;
		String file;
		for (int i = 0; i < fileList.size(); i++)
		{
			file = (String) fileList.get(i);
			if (isIncrementalFile(file))
			{
				if (getFileLevel(file) != expectedLevel)
				{
					// broken
					for (int j = i; j < fileList.size(); j++)
						restoreList.add(fileList.get(j));
					incrementalBroken = true;
					return;
				}
				else
					expectedLevel++;
			}
		}
		incrementalBroken = false;
	}

	/**
	 * put file level of a file into a map for fast retrieve
	 */
	private void indexFileLevels()
	{
		for (String next : (List<String>) fileList)
		{
			fileLevels.put(next, getFileLevel(next));
		}

	}

	/**
	 * is INCR of the current d number
	 */
	private boolean isIncrementalFile(String file)
	{
		// This only matches single-digit d numbers, because diffSequence is concatenated after
		// "d00". With diffSequence = -1 it never matches.
		if (file.contains("_Vol-b001-d00" + diffSequence + "-i"))
		{
			int pos = file.lastIndexOf("-i");
			String seq = file.substring(pos + 2, pos + 2 + 3);
			if (seq.equals("000"))
			{
				// d001-i000
				return false;
			}
			// normal INCR, d001-i00x
			return true;
		}
		return false;
	}

	/**
	 * image file level: d001-i000->2, FULL->1, d001-i001-> 3
	 * @param file
	 * @return file level, if file is not valid file, return -1
	 */
	final int getFileLevel(String file)
	{
		if (isIncrementalFile(file))
		{
			int offset = file.lastIndexOf("-i");
			String str = file.substring(offset + 2, offset + 2 + 3);
			while (str.startsWith("0"))
			{
				str = str.substring(1);
			}
			// -i001 gives level 3 and -i012 gives level 14. -i000 never gets here, because
			// isIncrementalFile excludes it.
			return Integer.parseInt(str) + 2;
		}
		else
		{
			if (file.contains("_Vol-b001-d00"))
			{
				// DIFF
				return 2;
			}
			else if (file.contains("_Vol-b001"))
			{
				// full only
				return 1;
			}
			else
			{
				// invalid
				return -1;
			}
		}
	}

	/**
	 * greatest level of all local INCR files
	 */
	private void findMaxIncrement()
	{
		// If no incremental file is found, greatest stays at -100; computeNextIncrement treats
		// that as "none".
		int increase, greatest = -100;
		String file;
		for (int i = 0; i < fileList.size(); i++)
		{
			file = (String) fileList.get(i);
			if (isIncrementalFile(file))
			{
				increase = getFileLevel(file);
				if (increase > greatest)
				{
					greatest = increase;
				}
			}
		}
		maxIncrement = greatest;
	}

	/**
	 * computes -inn, from maxIncrement
	 */
	private void computeNextIncrement()
	{
		if (maxIncrement < 0)
			nextIncrement = 1; // -1 means none, 1 for starting with -i001
		else
			nextIncrement = (maxIncrement + 1) - 2;
	}

	protected String getVolumePath(File indexFile)
	{
		return insertTagIntoPath("_Vol-b001", indexFile.getAbsolutePath());
	}

	protected String getIndexPath(File indexFile)
	{
		// This only replaces the first ".spf", and the "." in the pattern is a regex that matches
		// any character.
		return insertTagIntoPath("_Vol-b001-d001-i000", indexFile.getAbsolutePath()).replaceFirst(".spf", ".spi");
	}

	public void buildCommand()
	{
		// A snapshot is used only when a ShadowCopy was given and it reports that the snapshot was
		// created.
		boolean vss = (shadowCopy != null && shadowCopy.isSnapshotCreated()) ? true : false;
		String exec = backupSet.getShadowProtectInstallLocation() + File.separator + "sbrun.exe";
		int version = ShadowProtectHelper.getVersionCode();
		int algorithm = ShadowProtectHelper.getEncryptionCode(backupSet.getApplicationSettings());
		String encryption = "-" + Integer.toString(version) + Integer.toString(algorithm);
		String volume;

		if (vss) // vss snapshot volume
		{
			volume = shadowCopy.volumeToShadowPath(toSbvolPath(sourceVolume));
			if (volume.endsWith(File.separator))
				volume = volume.substring(0, volume.length() - 1);
		}
		else
		{
			// sbrun \\.\C: + volume
			volume = "\\\\.\\" + sourceVolume;
			if (volume.endsWith(File.separator))
				volume = volume.substring(0, volume.length() - 1);
			if (!volume.endsWith(":"))
				volume += ":";
		}

		String mode = backupType;
		if (restoreType == 1)
			mode = "DATABASE";
		else if (restoreType == 3)
			mode = "DIFFERENTIAL";

		if ("DATABASE".equals(mode)) // DB
		{
			outputFile = getVolumePath(backupFile);

			if (vss) // vss snapshot volume
				command = new String[] {exec, "-mdn", "(", "sbvol", "-fs", volume, shadowCopy.getOriginalName(toSbvolPath(sourceVolume)), ":", "sbcrypt",
						encryption, ":", "sbfile", "-wd", outputFile, ")"};
			else
				command = new String[] {exec, "-mdn", "(", "sbvol", "-f", volume, ":", "sbcrypt", encryption, ":", "sbfile", "-wd", outputFile, ")"};
		}
		else if ("DIFFERENTIAL".equals(mode)) // DIFF
		{
			outputFile = getIndexPath(backupFile);

			// 16 fixed tokens plus the set files; the snapshot variant adds the original volume
			// name, which makes 17.
			command = new String[(vss ? 17 : 16) + filePaths.length];
			int i = 0;
			command[i++] = exec;
			command[i++] = "-mdn";
			command[i++] = "(";
			command[i++] = "sbvol";
			command[i++] = vss ? "-fs" : "-f";
			command[i++] = volume;
			if (vss)
				command[i++] = shadowCopy.getOriginalName(toSbvolPath(sourceVolume));
			command[i++] = ":";
			command[i++] = "sbset";
			for (int k = 0; k < filePaths.length; k++)
			{
				command[i++] = filePaths[k];
			}
			command[i++] = ":";
			command[i++] = "sbcrypt";
			command[i++] = encryption;
			command[i++] = ":";
			command[i++] = "sbfile";
			command[i++] = "-wd";
			command[i++] = outputFile;
			command[i++] = ")";
		}
		else if ("LOG".equals(mode)) // INCR
		{
			String inc = nextIncrement + "";
			// The number is zero-padded to three digits, so 3 becomes "003".
			while (inc.length() < 3)
				inc = "0" + inc;
			if (hasIncrementalFile)
				outputFile = insertTagIntoPath("_Vol-b001-d00" + diffSequence + "-i" + inc, backupFile.getAbsolutePath());
			else
				outputFile = insertTagIntoPath("_Vol-b001-d000-i" + inc, backupFile.getAbsolutePath());
			outputFile = outputFile.replaceFirst(".spf", ".spi");

			if (incrementalBroken)
				reportError(Messages.bundle.getMessage("BS_SHADOW_PROTECT_INCREMENTAL_BROKEN_RESTART_AT", outputFile));

			command = new String[(vss ? 17 : 16) + filePaths.length];
			int i = 0;
			command[i++] = exec;
			command[i++] = "-mdn";
			command[i++] = "(";
			command[i++] = "sbvol";
			command[i++] = vss ? "-fs" : "-f";
			command[i++] = volume;
			if (vss)
				command[i++] = shadowCopy.getOriginalName(toSbvolPath(sourceVolume));
			command[i++] = ":";
			command[i++] = "sbset";
			for (int k = 0; k < filePaths.length; k++)
			{
				command[i++] = filePaths[k];
			}
			command[i++] = ":";
			command[i++] = "sbcrypt";
			command[i++] = encryption;
			command[i++] = ":";
			command[i++] = "sbfile";
			command[i++] = "-wd";
			command[i++] = outputFile;
			command[i++] = ")";
		}
	}

	private String toSbvolPath(String volume)
	{
		// underscores become backslashes, ends with a separator
		String path = volume.replace('_', '\\');
		if (path.endsWith(File.separator))
			return path;
		else
			return path + File.separator;
	}

	private List listBackupFiles(File target, String volume)
	{
		List list = new LinkedList();
		File[] files = target.listFiles();
		if (files != null && files.length > 0)
		{
			for (File file : files)
			{
				// filter out non image files, and image files do not belongs to current volume
				if (ShadowProtectHelper.isImageFile(file) && volume.equals(ShadowProtectHelper.getImageVolume(file)))
					list.add(file.getAbsolutePath());
			}
			Collections.sort(list, new FileLevelComparator(this));
		}
		return list;
	}

	private int indexOfFileContaining(List list, String name)
	{
		for (int i = 0; i < list.size(); i++)
		{
			if (((String) list.get(i)).lastIndexOf(name) > -1)
				return i;
		}
		return -1;
	}

	public void deleteFile(String fileName)
	{
		File file = new File(fileName);
		file.delete();
	}

	/**
	 * remove the files from the file list and delete them
	 * @param fileList
	 */
	public void removeFiles(List fileList)
	{
		for (String path : (List<String>) fileList)
		{
			// This removes an entry from the field list while iterating the parameter. Passing
			// this.fileList itself would throw ConcurrentModificationException.
			this.fileList.remove(path);
			deleteFile(path);
		}
	}

	public void reportError(String msg)
	{
		progressListener.logError(msg);
		StatusMessage message = new StatusMessage();
		message.text = msg;
		message.detail = "";
		message.errorCode = -1;
		progressListener.updateStatus(message);
	}

	public String[] getCommand()
	{
		return command;
	}
}
