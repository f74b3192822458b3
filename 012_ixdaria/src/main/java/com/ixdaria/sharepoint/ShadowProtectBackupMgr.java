package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileNameParser;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.ProfileEntry;
import com.ixdaria.obx.core.backup.file.IDatabaseLister;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Title: ShadowProtectBackupMgr
 * </p>
 *
 * <p>
 * Restores ShadowProtect image files to a volume and reads image information through the
 * ShadowProtect command line programs.
 * </p>
 */
public class ShadowProtectBackupMgr implements IDatabaseLister
{
    public static final String BACKUP_SET_PREFIX = BackupSet.BACKUP_SET_PREFIX;

    /**
     * Matched in restore() against the file set's extension type; only sets whose type equals this
     * code are restored.
     */
    public static final String ENCRYPTION_CODE = Integer.toString(3);

    // Output markers after which the encryption password is written to the process input
    private static final String[] IMAGE_PROGRAM_MARKERS =
    { "sbcrypt 600", "sbset 601" };

    /**
     * Shared parser for the numbered suffix that follows ".spf" or ".spi" in image file names.
     */
    private static FileNameParser fileNameParser = new FileNameParser();

    /**
     * Sorts restore candidates oldest first, so the last entry is the newest image in the chain.
     */
    private static Comparator modifiedTimeComparator = new FileModifiedComparator();

    /**
     * Labels for full, differential and incremental images, keyed by the generic backup type
     * names.
     */
    private static BackupTypeInfo[] BACKUP_TYPES =
    { new BackupTypeInfo("DATABASE", Messages.INSTANCE.getMessage("BTYPE_SHADOW_PROTECT_FULL")), new BackupTypeInfo("DIFFERENTIAL", Messages.INSTANCE.getMessage("BTYPE_SHADOW_PROTECT_DIFF")), new BackupTypeInfo("LOG", Messages.INSTANCE.getMessage("BTYPE_SHADOW_PROTECT_INCREMENT")) };

    private int status = 0;

    private String installLocation;

    private String encryptionPassword;

    private String baseDirectory;

    private String label;

    protected long sequenceNo;

    private RestoreLocation3 restoreLocation = null;

    private RestoreEventDispatcher progressListener;

    /**
     * <p>
     * Constructor.
     * </p>
     * 
     * @param backupSet The backup set.
     * 
     * @throws ShadowProtectNotInstalledException The ShadowProtect client is not installed at the
     *             current machine.
     * @throws IllegalArgumentException If the backup set is null.
     */
    public ShadowProtectBackupMgr(BackupSet backupSet)
        throws ShadowProtectNotInstalledException
    {
        // An empty base directory and label with sequence 0 suit callers that only query images or
        // check settings.
        this(backupSet, "", "", 0);
    }

    /**
     * <p>
     * Constructor.
     * </p>
     * 
     * @param backupSet The backup set.
     * @param baseDirectory The base direction of the backup destination.
     * @param label The name of the backup job.
     * @param sequenceNo The sequence number of the backup job.
     * 
     * @throws ShadowProtectNotInstalledException The ShadowProtect client is not installed at the
     *             current machine.
     * @throws IllegalArgumentException If the backup set is null.
     */
    public ShadowProtectBackupMgr(BackupSet backupSet, String baseDirectory, String label, long sequenceNo)
        throws ShadowProtectNotInstalledException
    {
        if (backupSet == null)
        {
            throw new IllegalArgumentException("[ShadowProtectBackupMgr.constructor] Backup set cannot be null.");
        }

        // Only sbrun.exe is checked here; image.exe is checked later, each time an image query
        // runs.
        String installLocation = backupSet.getShadowProtectInstallLocation();
        if (isValidInstallLocation(installLocation))
        {
            this.installLocation = installLocation;
        }
        else
        {
            throw new ShadowProtectNotInstalledException(Messages.INSTANCE.getMessage("BS_SHADOW_PROTECT_NO_PLATFORM"));
        }

        this.encryptionPassword = getEncryptionPassword(backupSet);
        this.baseDirectory = baseDirectory;
        this.label = label;
        this.sequenceNo = sequenceNo;
    }

    public ShadowProtectBackupMgr(ProfileEntry profile, RestoreLocation3 restoreLocation, String baseDirectory, RestoreEventDispatcher progressListener)
        throws ShadowProtectFailException,
        ShadowProtectNotInstalledException
    {
        BackupSet backupSet = profile != null ? profile.getBackupSet() : null;
        if (backupSet == null)
        {
            throw new RuntimeException("[ShadowProtectBackupMgr.constructor] Backup set cannot be null.");
        }

        String installLocation = backupSet.getShadowProtectInstallLocation();
        if (isValidInstallLocation(installLocation))
        {
            // Restore needs image.exe to verify the chain and read the volume size, so its absence
            // fails construction early.
            if (hasImageProgram(installLocation))
            {
                this.installLocation = installLocation;
            }
            else
            {
                throw new ShadowProtectFailException(Messages.INSTANCE.getMessage("BS_SHADOW_PROTECT_IMAGE_PROGRAM_NOT_FOUND", FileUtil.joinPath(installLocation, "image.exe")));
            }
        }
        else
        {
            throw new ShadowProtectNotInstalledException(Messages.INSTANCE.getMessage("BS_SHADOW_PROTECT_NO_PLATFORM"));
        }

        // Restore reads the target drive from this location, so it must be present before any
        // restore starts.
        if (restoreLocation == null)
        {
            throw new IllegalArgumentException("[ShadowProtectBackupMgr.constructor] Restore location is required.");
        }
        this.restoreLocation = restoreLocation;

        this.encryptionPassword = getEncryptionPassword(backupSet);
        this.baseDirectory = baseDirectory;
        this.progressListener = progressListener;
    }

    /**
     * <p>
     * Set the backup location.
     * </p>
     * 
     * @param baseDirectory The base directory of the backup destination.
     * @param label The name of the backup job.
     * @param sequenceNo The sequence number of the backup job.
     */
    public void setLocation(String baseDirectory, String label, long sequenceNo)
    {
        this.baseDirectory = baseDirectory;
        this.label = label;
        this.sequenceNo = sequenceNo;
    }

    /**
     * <p>
     * Get the base directory of the backup destination.
     * </p>
     * 
     * @return The base directory of the backup destination.
     */
    public String getBaseDirectory()
    {
        return baseDirectory;
    }

    /**
     * <p>
     * Get the ShadowProtect image file name suffix.
     * </p>
     * 
     * @return The ShadowProtect image file name suffix.
     */
    public String getImageFileSuffix()
    {
        // The sequence number picks the numbered suffix, so two jobs with different sequence
        // numbers get different image file names.
        return ".spf" + ShadowProtectBackupMgr.fileNameParser.getSuffix(this.sequenceNo);
    }

    /**
     * <p>
     * Check if a string is ShadowProtect type.
     * </p>
     * 
     * @param type A string.
     * 
     * @return true if the string is a ShadowProtect type.
     */
    public static boolean isShadowProtectType(String type)
    {
        return "ShadowProtect Bare Metal".equals(type);
    }

    /**
     * <p>
     * Check if a file is ShadowProtect image file of the certain source type.
     * </p>
     * 
     * @param sourceType The source type of the backup job.
     * @param file A file.
     * 
     * @return true if the file is ShadowProtect image file.
     */
    public static boolean isImageFileOf(String sourceType, File file)
    {
        if (isShadowProtectType(sourceType))
        {
            if (isImageFile(file))
            {
                // An image counts only when its parent directory is named after its volume letter,
                // ignoring case, as in a layout such as "C/C....spf".
                String dirName = file.getParentFile().getName();
                String volumeName = getImageVolume(file);
                return dirName.toUpperCase().equals(volumeName.toUpperCase());
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * <p>
     * Delete the parent directory of a file and return the same file name one level up.
     * </p>
     * 
     * @param file The file to be moved up one level.
     * 
     * @return The file after moving up one level.
     */
    public static File moveUpOneLevel(File file)
    {
        // The parent directory is deleted before the path is rebuilt; delete() fails silently if
        // the directory is not empty.
        String fileName = file.getName();
        File fromDir = file.getParentFile();
        File toDir = fromDir.getParentFile();
        fromDir.delete();
        return new File(toDir, fileName);
    }

    /**
     * <p>
     * Check if a file is ShadowProtect image file.
     * </p>
     * 
     * @param file A file.
     * 
     * @return true if the file is ShadowProtect image file.
     */
    public static boolean isImageFile(File file)
    {
        String fileName = file.getName();
        // Numbered names are reduced to their base name first, so the ".spf"/".spi" test ignores
        // the sequence suffix.
        if (ShadowProtectBackupMgr.fileNameParser.match(fileName) != null)
        {
            fileName = ShadowProtectBackupMgr.fileNameParser.parse(fileName).getBaseName();
        }

        return fileName.startsWith("") && (fileName.endsWith(".spf") || fileName.endsWith(".spi"));
    }

    /**
     * <p>
     * Get the volume of an image file.
     * </p>
     * 
     * @param file An image file.
     * 
     * @return The volume of the image file.
     */
    public static String getImageVolume(File file)
    {
        if (isImageFile(file))
        {
            String fileName = file.getName();
            // The volume is the first character of the file name; a null result means the name
            // does not start as expected.
            int start = fileName.indexOf("");
            if (start != 0)
            {
                return null;
            }

            return fileName.substring(start, start + 1);
        }
        else
        {
            return null;
        }
    }

    /**
     * <p>
     * Check if the install location of the shadow protect client is valid.
     * </p>
     * 
     * @param installLocation The install location of the shadow protect client.
     * 
     * @return true if the install location of the shadow protect client is valid.
     */
    public static boolean isValidInstallLocation(String installLocation)
    {
        // sbrun.exe is the program that runs the restore, so its presence is taken as proof of a
        // usable install.
        return FileUtil.isFileExist(new File(installLocation, "sbrun.exe"));
    }

    /**
     * <p>
     * Check if the image program exists.
     * </p>
     * 
     * @param installLocation The install location of the shadow protect client.
     * 
     * @return true if the image program exists.
     */
    public static boolean hasImageProgram(String installLocation)
    {
        return FileUtil.isFileExist(new File(installLocation, "image.exe"));
    }

    /**
     * <p>
     * Check if the volume of the image file is a volume of the selected source of the backup set.
     * </p>
     * 
     * @param file An image file.
     * @param backupSet A ShadowProtect backup set.
     * 
     * @return true if the volume of the image file is a volume of the selected source.
     */
    public static boolean isImageForSelectedSource(File file, BackupSet backupSet)
    {
        String imageVolume = getImageVolume(file);
        if (imageVolume == null)
        {
            return false;
        }

        imageVolume = imageVolume.toUpperCase();
        List sourceList = backupSet.getSelectedSourceList();

        boolean isImageForSelectedSource = false;

        for (Iterator i = sourceList.iterator(); i.hasNext();)
        {
            // Sources such as "C:\" or "C:" are reduced to "C" so they compare with the one-letter
            // image volume.
            String source = (String) i.next();

            if (source.endsWith(File.separator))
            {
                source = source.substring(0, source.length() - 1);
            }

            if (source.endsWith(":"))
            {
                source = source.substring(0, source.length() - 1);
            }

            source = source.toUpperCase();

            if (source.equals(imageVolume))
            {
                isImageForSelectedSource = true;
                break;
            }
        }

        return isImageForSelectedSource;
    }

    /**
     * <p>
     * Get the bare metal directory that contains the ShadowProtect image files.
     * </p>
     * 
     * @return The bare metal directory that contains the ShadowProtect image files.
     */
    public String getBareMetalDirectory()
    {
        // The result always ends with a separator, so callers can append a file name directly.
        return baseDirectory + File.separator + "baremetal" + File.separator;
    }

    public void restore(BackupSetInfo2 downloadFileSet)
    {
        try
        {
            if (downloadFileSet == null)
            {
                throw new IllegalArgumentException("[ShadowProtectBackupMgr.restore] DownloadFileSet cannot be null.");
            }
            else if (!downloadFileSet.isRestorable() || !isEncryptionCode(downloadFileSet.getExtType()))
            {
                return;
            }

            String destImageFileName = downloadFileSet.getFilePath();

            // The parent name of the stored path is the volume letter, matching the directory
            // layout checked in isImageFileOf.
            String volumeName = FileUtil.getParentName(destImageFileName);

            File destDir = new File(baseDirectory, destImageFileName).getParentFile();

            ArrayList restoreFileList = new ArrayList();

            String[] imageFiles = destDir.list();
            if (imageFiles != null && imageFiles.length > 0)
            {
                for (int i = 0; i < imageFiles.length; i++)
                {
                    File imageFile = new File(destDir, imageFiles[i]);

                    // Only look for the files of the selected volume,
                    // if the name of the file corresponds to that volume
                    if (volumeName.equals(getImageVolume(imageFile)))
                    {
                        restoreFileList.add(imageFile);
                    }
                }
            }

            if (restoreFileList.isEmpty())
            {
                throw new Exception(Messages.INSTANCE.getMessage("SHADOW_PROTECT_REQUIRED_IMAGE_FILES_NOT_FOUND", volumeName));
            }
            else
            {
                // Oldest first, so the chain is passed to sbset in order and the newest image ends
                // up last.
                Collections.sort(restoreFileList, modifiedTimeComparator);
            }

            ArrayList restoreFiles = new ArrayList();

            // Get the absolute path of the image file list which
            // consists of the absolute path of the files
            for (Iterator i = restoreFileList.iterator(); i.hasNext();)
            {
                File restoreFile = (File) i.next();

                restoreFiles.add(restoreFile.getPath());
            }

            // Restore to the original volume, or to the drive letter of the selected location
            String destDriveLetter = restoreLocation.isRestoreToOriginal() ? volumeName : restoreLocation.getPath();

            // Normalises to "X:\" form; both the checks and restoreVolume expect a drive root.
            destDriveLetter = ShadowProtectBackupMgr.toVolumeRoot(destDriveLetter);

            if (progressListener != null)
            {
                String line = Messages2.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.INSTANCE.getMessage("SHADOW_PROTECT_START_RESTORE_TO_VOLUME", destDriveLetter));
                progressListener.fireProgressEnd(line);
                progressListener.fireMessage(line, "", -1);
            }

            try
            {
                verifyRestoreTarget(destDriveLetter, restoreFiles);

                // A non-zero exit code from sbrun is treated as a failure, and the failure is
                // reported through the listener.
                int exitVal = this.restoreVolume(destDriveLetter, restoreFiles);

                if (exitVal != 0)
                {
                    throw new Exception("Errors returned");
                }

                if (progressListener != null)
                {
                    progressListener.fireProgressEnd(Messages.INSTANCE.getMessage("SHADOW_PROTECT_RESTORE_TO_VOLUME_SUCCESSFULLY", destDriveLetter));
                }
            }
            catch (Exception e)
            {
                // Failures are reported to the listener and not rethrown, so restore() returns
                // normally after a failed volume.
                if (progressListener != null)
                {
                    progressListener.fireError(Messages.INSTANCE.getMessage("SHADOW_PROTECT_RESTORE_TO_VOLUME_FAILED", destDriveLetter, e.getMessage()));
                }
            }
            finally
            {
                // The end message is sent on success and on failure, so the listener always sees a
                // matching start and end.
                if (progressListener != null)
                {
                    String line = Messages2.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.INSTANCE.getMessage("SHADOW_PROTECT_END_RESTORE_TO_VOLUME", destDriveLetter));
                    progressListener.fireProgressEnd(line);
                    progressListener.fireMessage(line, "", -1);
                }
            }
        }
        catch (Throwable t)
        {
            // Rethrows checked exceptions unchanged without declaring them, keeping the
            // IDatabaseLister-style signature.
            throw sneakyThrow(t);
        }
    }

    /**
     * <p>
     * Raise an error if the restore destination is not valid.
     * </p>
     * 
     * @param volumeDir The destination directory.
     * @param imagePathList A list of image file paths.
     * 
     * @throws ShadowProtectException If error occurs during checking.
     * @throws IOException
     * @throws InterruptedException
     * @throws Exception If the restore destination is not valid.
     */
    private void verifyRestoreTarget(String volumeDir, ArrayList imagePathList)
        throws ShadowProtectException,
        IOException,
        InterruptedException
    {
        // The last path is the newest image because the list was sorted by modified time; checks
        // run against it.
        String imagePath = (String) imagePathList.get(imagePathList.size() - 1);
        // Verify the image first
        verifyImageChain(imagePath, this.installLocation);

        // Do not allow restoring to system volume
        checkNotSystemVolume(volumeDir);

        // Do not allow restoring to volume with capacity less than image volume size
        checkImageVolumeSize(volumeDir, imagePath, this.installLocation);

        // Do not allow restoring to same volume where temporary directory is located
        checkTempDirLocation(baseDirectory, volumeDir);
    }

    private int restoreVolume(String volumeDir, ArrayList imagePathList)
        throws IOException
    {
        File imageSetExe = null;

        if (volumeDir == null || "".equals(volumeDir))
        {
            throw new IllegalArgumentException("[ShadowProtectBackupMgr.restoreVolume] The volume name is invalid.");
        }

        if (imagePathList == null || imagePathList.isEmpty())
        {
            throw new IllegalArgumentException("[ShadowProtectBackupMgr.restoreVolume] The image file path list is invalid.");
        }

        // Format destVolume as "\\.\d:"
        String destVolume = "\\\\.\\" + volumeDir;
        // For "D:\" the result is "\\.\D:", the raw device path that sbrest takes as its target.
        if (destVolume.endsWith(File.separator))
        {
            destVolume = destVolume.substring(0, destVolume.length() - 1);
        }
        if (!destVolume.endsWith(":"))
        {
            destVolume += ":";
        }

        imageSetExe = new File(this.installLocation, "sbrun.exe");

        if (progressListener != null)
        {
            String line = Messages2.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.INSTANCE.getMessage("SHADOW_PROTECT_RESTORING_FILES_TO_VOLUME", volumeDir));
            progressListener.fireProgressEnd(line);
            progressListener.fireMessage(line, "", -1);
        }

        // The layout is sbrun -mdn ( sbset -c <images...> : sbrest <volume> ), so sbset builds the
        // chain and sbrest writes it.
        ArrayList list = new ArrayList(10);
        list.add(imageSetExe.getPath());
        list.add("-mdn");
        list.add("(");
        list.add("sbset");
        list.add("-c");
        list.addAll(imagePathList);
        list.add(":");
        list.add("sbrest");
        list.add(destVolume);
        list.add(")");

        String[] cmdLine = (String[]) list.toArray(new String[list.size()]);

        File workDir = new File(SystemInfo.WORKING_DIR);

        // The process output is read as UTF-16LE, and the handler writes the password to the
        // process input when sbcrypt or sbset asks for it.
        CmdLineRunner runner = new CmdLineRunner(cmdLine, null, workDir, true, "UTF-16LE");

        ShadowProtectOutputHandler outputListener = new ShadowProtectOutputHandler(progressListener, runner.getInputWriter(), this.encryptionPassword);
        runner.addCmdListener(outputListener);

        try
        {
            return runner.execute();
        }
        finally
        {
            runner.removeCmdListener(outputListener);
        }
    }

    /**
     * <p>
     * Verify the password against the ShadowProtect image file.
     * </p>
     * 
     * @param password The password that is used for ShadowProtect encryption.
     * @param image An image file.
     * @param installLocation The install location of the ShadowProtect client.
     * 
     * @return true if the password is correct.
     * 
     * @throws InterruptedException
     * @throws IOException
     * @throws ShadowProtectFailException
     */
    public static boolean verifyPassword(String password, String image, String installLocation)
        throws ShadowProtectFailException,
        IOException,
        InterruptedException
    {
        ArrayList list = new ArrayList();
        list.add("testpassword");
        // The arguments are wrapped in quotes so that paths or passwords containing spaces stay as
        // one argument.
        list.add("\"" + password + "\"");
        list.add("\"" + image + "\"");

        ProcessResult processResult = callImageExe(list, installLocation);
        ArrayList outputList = parseOutput(processResult);

        for (Iterator i = outputList.iterator(); i.hasNext();)
        {
            String output = (String) i.next();

            // Any output line starting with "Success" means the password matched; all other output
            // counts as a mismatch.
            if (output.startsWith("Success"))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * <p>
     * Verify the ShadowProtect image file.
     * </p>
     * 
     * @param image An image file.
     * @param installLocation The install location of the ShadowProtect client.
     * 
     * @throws InterruptedException
     * @throws IOException
     * @throws ShadowProtectException
     */
    public static void verifyImageChain(String image, String installLocation)
        throws ShadowProtectException,
        IOException,
        InterruptedException
    {
        ArrayList list = listImageChain(image, installLocation);
        // An empty query result means image.exe could not resolve the chain, so the restore is
        // refused.
        if (list.isEmpty())
        {
            throw new ShadowProtectException(Messages.INSTANCE.getMessage("SHADOW_PROTECT_VERIFY_IMAGE_CHAIN_FAILED"));
        }
    }

    public static void checkNotSystemVolume(String destVolumeName)
    {
        try
        {
            if (destVolumeName == null || "".equals(destVolumeName))
            {
                throw new IllegalArgumentException("[ShadowProtectBackupMgr.checkDestinationVolumeIsSystem] Destination volume name is invalid.");
            }

            RegistryAccess regAdv = OsUtil.getWinRegistry();
            String systemDriveLetter = regAdv != null ? regAdv.getSystemVolumeDriveLetter() : null;

            if (systemDriveLetter == null || "".equals(systemDriveLetter))
            {
                throw new Exception(Messages.INSTANCE.getMessage("GET_SYSTEM_VOLUME_DRIVE_LETTER_FAILED"));
            }

            // This is a prefix match: for system letter "C", the targets "C:\" and "C:" are both
            // rejected.
            if (destVolumeName.regionMatches(true, 0, systemDriveLetter, 0, systemDriveLetter.length()))
            {
                throw new ShadowProtectException(Messages.INSTANCE.getMessage("SHADOW_PROTECT_NOT_SUPPORT_RESTORING_TO_SYSTEM_VOLUME"));
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public static void checkImageVolumeSize(String volumeName, String image, String installLocation)
        throws ShadowProtectException
    {
        long imageVolumeSize = getVolumeSize(image, installLocation);

        checkVolumeSizeEnough(volumeName, imageVolumeSize);
    }

    public static void checkVolumeSizeEnough(String volumeName, long imageVolumeSize)
        throws ShadowProtectException
    {
        if (volumeName == null || "".equals(volumeName))
        {
            throw new IllegalArgumentException("[ShadowProtectBackupMgr.checkDestinationVolumeSizeEnough] Destination volume name is invalid.");
        }

        if (imageVolumeSize < 0)
        {
            throw new IllegalArgumentException("[ShadowProtectBackupMgr.checkDestinationVolumeSizeEnough] Image volume size is invalid.");
        }

        RegistryAccess winUtil = OsUtil.getWinRegistry();
        if (winUtil == null)
        {
            throw new RuntimeException("[ShadowProtectBackupMgr.checkDestinationVolumeSizeEnough] Windows util is not available.");
        }

        long destVolumeSize = winUtil.getVolumeSize(volumeName);

        // There is a 64 KiB tolerance: a target of 10,000,000 bytes still passes for an image
        // volume of 10,060,000 bytes.
        if (destVolumeSize < (imageVolumeSize - (64 * 1024)))
        {
            throw new ShadowProtectException(Messages.INSTANCE.getMessage("SHADOW_PROTECT_DESTINATION_VOLUME_SIZE_NOT_ENOUGH", (SizeUtil.format(destVolumeSize) + "B"), (SizeUtil.format(imageVolumeSize) + "B")));
        }
    }

    public static void checkTempDirLocation(String tempDir, String destVolume)
    {
        try
        {
            if (tempDir == null || "".equals(tempDir))
            {
                throw new IllegalArgumentException("[ShadowProtectBackupMgr.checkTempDirOnDestinationVolume] Temporary directory is invalid.");
            }

            if (destVolume == null || "".equals(destVolume))
            {
                throw new IllegalArgumentException("[ShadowProtectBackupMgr.checkTempDirOnDestinationVolume] Destination volume name is invalid.");
            }

            if (!FileUtil.isRelativePath(tempDir))
            {
                // Only paths like "D:\..." count as local; other absolute forms, such as UNC
                // paths, are rejected.
                if (tempDir.indexOf(":\\") == 1)
                {
                    // The first three characters, "D:\", are compared with the target root made by
                    // toVolumeRoot.
                    if (tempDir.substring(0, 3).equalsIgnoreCase(destVolume))
                    {
                        throw new Exception(Messages.INSTANCE.getMessage("SHADOW_PROTECT_TEMP_DIR_CANNOT_BE_LOCATED_ON_SELECTED_VOLUME", destVolume));
                    }
                }
                else
                {
                    throw new Exception(Messages.INSTANCE.getMessage("SHADOW_PROTECT_TEMP_DIR_SHOULD_BE_LOCATED_ON_LOCAL_VOLUME"));
                }
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * <p>
     * Get the volume size from the ShadowProtect image file.
     * </p>
     * 
     * @param imageFile An image file.
     * @param installLocation The install location of the ShadowProtect client.
     * 
     * @return The volume size from the ShadowProtect image file.
     */
    public static long getVolumeSize(String imageFile, String installLocation)
    {
        try
        {
            BackupTypeInfo imageInfo = getImageInfo(imageFile, installLocation);

            // The image info holds allocated bytes as its type and volume size as its value, so
            // getValue() gives the size.
            String volumeSizeStr = imageInfo.getValue();

            long size;
            try
            {
                size = Long.parseLong(volumeSizeStr);
            }
            catch (NumberFormatException e)
            {
                // An empty or non-numeric size, as when image.exe printed nothing, ends up here.
                throw new Exception(Messages.INSTANCE.getMessage("SHADOW_PROTECT_GET_VOLUME_SIZE_FROM_IMAGE_FILE_FAILED", imageFile));
            }

            return size;
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * <p>
     * Get the information from the ShadowProtect image file.
     * </p>
     * 
     * @param imageFile An image file.
     * @param installLocation The install location of the ShadowProtect client.
     * 
     * @return The information from the ShadowProtect image file.
     * 
     * @throws InterruptedException
     * @throws IOException
     * @throws ShadowProtectFailException
     */
    public static BackupTypeInfo getImageInfo(String imageFile, String installLocation)
        throws ShadowProtectFailException,
        IOException,
        InterruptedException
    {
        ArrayList imageInfoList = listImageInfo(imageFile, installLocation);
        if (imageInfoList.isEmpty())
        {
            // The result is empty when image.exe gives no output, so getVolumeSize then fails on
            // parsing.
            return new BackupTypeInfo();
        }

        String volumeSize = "";
        String volumeAllocatedBytes = "";
        final String keywordVolumeSize = "VolumeSize = ";
        final String keywordVolumeAllocatedBytes = "VolumeAllocatedBytes = ";

        for (Iterator i = imageInfoList.iterator(); i.hasNext();)
        {
            String output = (String) i.next();

            // Only the first match of each key is kept, and the loop stops once both keys are
            // found.
            if ("".equals(volumeSize))
            {
                int start = output.indexOf(keywordVolumeSize);
                if (start != -1)
                {
                    volumeSize = output.substring(start + keywordVolumeSize.length());
                }
            }

            if ("".equals(volumeAllocatedBytes))
            {
                int start = output.indexOf(keywordVolumeAllocatedBytes);
                if (start != -1)
                {
                    volumeAllocatedBytes = output.substring(start + keywordVolumeAllocatedBytes.length());
                }
            }

            if (!"".equals(volumeSize) && !"".equals(volumeAllocatedBytes))
            {
                break;
            }
        }

        return new BackupTypeInfo(volumeAllocatedBytes, volumeSize);
    }

    /**
     * <p>
     * Get the image chain of the ShadowProtect image file.
     * </p>
     * 
     * @param imageFile An image file.
     * @param installLocation The install location of the ShadowProtect client.
     * 
     * @return The image chain of the ShadowProtect image file.
     * 
     * @throws InterruptedException
     * @throws IOException
     * @throws ShadowProtectFailException
     */
    private static ArrayList listImageChain(String imageFile, String installLocation)
        throws ShadowProtectFailException,
        IOException,
        InterruptedException
    {
        ArrayList list = new ArrayList(10);
        list.add("qp");
        list.add("\"" + imageFile + "\"");
        // Lists the chain so that the verification step can tell whether the chain resolves.
        list.add("f=fsqr");
        list.add("\"d=$n\"");

        ProcessResult processResult = callImageExe(list, installLocation);

        return parseOutput(processResult);
    }

    /**
     * <p>
     * Get the information of the ShadowProtect image file.
     * </p>
     * 
     * @param imageFile An image file.
     * @param installLocation The install location of the ShadowProtect client.
     * 
     * @return The information of the ShadowProtect image file.
     * 
     * @throws InterruptedException
     * @throws IOException
     * @throws ShadowProtectFailException
     */
    private static ArrayList listImageInfo(String imageFile, String installLocation)
        throws ShadowProtectFailException,
        IOException,
        InterruptedException
    {
        ArrayList list = new ArrayList(10);
        list.add("p");
        list.add("\"" + imageFile + "\"");

        ProcessResult processResult = callImageExe(list, installLocation);

        return parseOutput(processResult);
    }

    /**
     * <p>
     * Run the image process.
     * </p>
     * 
     * @param args The image program arguments.
     * @param installLocation The ShadowProtect installed directory.
     * 
     * @return An instance of process result that contains both the error stream and output stream
     *         result.
     * 
     * @throws IOException
     * @throws InterruptedException
     * @throws ShadowProtectFailException Thrown if the 'image.exe' program not exists.
     */
    private static ProcessResult callImageExe(ArrayList args, String installLocation)
        throws ShadowProtectFailException,
        IOException,
        InterruptedException
    {
        if (args == null || args.isEmpty())
        {
            throw new IllegalArgumentException("[ShadowProtectBackupMgr.callImageExe] Command list is invalid.");
        }

        if (!ShadowProtectBackupMgr.hasImageProgram(installLocation))
        {
            throw new ShadowProtectFailException(Messages.INSTANCE.getMessage("BS_SHADOW_PROTECT_IMAGE_PROGRAM_NOT_FOUND", FileUtil.joinPath(installLocation, "image.exe")));
        }
        // This inserts the program path into the caller's list in place, so the list must not be
        // reused for a second call.
        args.add(0, new File(installLocation, "image.exe").getPath());
        String[] cmd = (String[]) args.toArray(new String[args.size()]);

        File workingDir = new File(SystemInfo.WORKING_DIR);
        return (CmdLineRunner.runProcess(cmd, null, workingDir));
    }

    private static ArrayList parseOutput(ProcessResult processResult)
    {
        ArrayList outputList = new ArrayList();
        if( (processResult == null) || processResult.getOutputList().isEmpty())
            return outputList;

        ArrayList lineList = processResult.getOutputList();
        for (Iterator i = lineList.iterator(); i.hasNext();)
        {
            String output = i.next().toString();
            // All ouput formated in UTF-16LE encoding will contain character '\0' between every 2 correct
            // bytes that must be processed out before comparison
            output = StringUtil.StringReplace(output, Character.toString('\0'), "");

            // Lines that become empty after the NULs are removed are dropped.
            if (!"".equals(output))
            {
                outputList.add(output);
            }
        }

        return outputList;
    }

    public static boolean isEncryptionCode(String encryptionCode)
    {
        return ENCRYPTION_CODE.equals(encryptionCode);
    }

    /**
     * <p>
     * Convert to valid volume root dir
     * </p>
     * 
     * @param volume
     * @return
     */
    public static String toVolumeRoot(String volume)
    {
        if (volume == null || "".equals(volume))
        {
            return volume;
        }

        // "C:\" is returned unchanged, and both "C" and "C:" become "C:\".
        if (volume.endsWith(":" + File.separator))
        {
            return volume;
        }

        if (!volume.endsWith(":"))
        {
            volume += ":";
        }

        if (!volume.endsWith(File.separator))
        {
            volume += File.separator;
        }

        return volume;
    }

    public static String getEncryptionPassword(BackupSet backupSet)
    {
        if (backupSet == null)
        {
            throw new IllegalArgumentException("[ShadowProtectBackupMgr.getEncryptionPassword] Backup set cannot be null.");
        }

        String encryptionPassword = "";

        int encryptionAlgorithm = backupSet.getShadowProtectEncryptionAlgorithm();
        // An algorithm of 0 means no encryption, so the password stays empty and the prompt gets
        // an empty line.
        if (encryptionAlgorithm != 0)
        {
            encryptionPassword = backupSet.getShadowProtectEncryptionPassword();
        }

        return encryptionPassword;
    }

    public static int getEncryptionCode(AbstractApplicationSettings profileSettings)
    {
        if (!(profileSettings instanceof ShadowProtectSettings))
        {
            throw new IllegalArgumentException("[ShadowProtectBackupMgr.getEncryptionCode] Invalid ShadowProtect settings.");
        }

        ShadowProtectSettings shadowProtectSettings = (ShadowProtectSettings) profileSettings;

        int encryptionAlgorithm = shadowProtectSettings.getEncryptionAlgorithm();
        return encryptionAlgorithm;
    }

    public static int getVersionCode()
    {
        return 5;
    }

    public static boolean isImageProgramOutput(String output)
    {
        if (output == null || "".equals(output))
            { return false; }

        for (String str : IMAGE_PROGRAM_MARKERS)
        {
            // A marker anywhere in the line counts, so a prompt inside a longer line still
            // triggers the password reply.
            if (output.contains(str))
                { return true; }
        }

        return false;
    }

    public static BackupTypeInfo[] getBackupTypes()
    {
        return BACKUP_TYPES;
    }

	@Override
	public List listDatabases(String sourceType, String source, boolean useSsl) {
		// This lister has no databases to list and returns null and not an empty list.
		return null;
	}

	@Override
	public void release() {
	}

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        throw (T) thrown;
    }
}
