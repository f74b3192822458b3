/*
 * Compares a local file entry with its remote record and sends the result to a ChangeHandler as a
 * new, updated, deleted or finished entry, or as a header-only update. The constructor copies the
 * delta and checksum settings from the ChangeHandler and registers a listener on the reporter that
 * sets the changed flag on add, update and delete events; close removes that listener again.
 * processFileIfChanged is the core path. It first handles header changes that depend on the backup
 * set type, then uses isUnchanged (timestamp, size, object type) to choose between a header
 * update, a full update that carries backup-job fields over from the remote record, or a
 * header-only refresh. Permissions are compared by parsing tagged fields on NTFS5 systems and on
 * macOS.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.ProtectedPaths;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cbs.AppContext;
import com.ixdaria.cbs.BackupEvent;
import com.ixdaria.cbs.BackupSetEventFirer;
import com.ixdaria.cbs.BackupSetListener;
import com.ixdaria.cbs.BytesEncoder;
import com.ixdaria.cbs.DebugConfig2;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.EventAdapter;
import com.ixdaria.cbs.FileListUploader;
import com.ixdaria.cbs.Messages;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.ProfileByteUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Detects new, changed and deleted files and directories of a backup set
 */
public class BackupSetChangeFile {
    /**
     * Read once when the class loads; selects the tagged EFS/OS/ATTR/SD permission comparison in
     * isEqualPermission.
     */
    private final static boolean ntfs5 = EnvironmentFlags.IS_NTFS5_OS;

    private final static Object mediaExtensions[] =
        {"aac", "aif", "aifc", "aiff", "avi",
        "asf", "asx", "au",
        "cda",
        "emf", "divx",
        "gif",
        "ivf",
        "jfif", "jpeg", "jpg",
        "m4v", "mid", "midi", "mov", "mp3", "mpg", "m1v", "mp2", "mp2v", "mpa",
        "mpe", "mpeg", "mpv2",
        "qt",
        "rmi", "png", "ra", "ram", "rjs", "rm", "rmm", "rsml", "rv",
        "smi", "smil", "snd", "ssm",
        "wav", "wax", "wm", "wma", "wmd", "wmf", "wmp", "wms", "wmv", "wmx", "wmz", "wvx"};

    /**
     * Sets changed to true on any file add, update or delete event fired by the reporter; nothing
     * in this class sets changed back to false.
     */
    protected BackupSetListener listener = new EventAdapter() {
        @Override
        public void onFileAdded(BackupEvent evt) {
            changed =  true;
        }
        @Override
        public void onFileUpdated(BackupEvent evt) {
            changed = true;
        }
        @Override
        public void onFileDeleted(BackupEvent evt) {
            changed = true;
        }
    };
    protected boolean           changed  = false;
    protected BackupSet          backupSet;
    protected BackupSetEventFirer reporter;
    /**
     * Set to true when a file goes through the unchanged or updated path and its name is not in
     * the environment's ignored list.
     */
    protected boolean           pendingUpdate = false;
    protected Sleeper           tracker       = new Sleeper();

    private File                backupDir;
    /**
     * When true, a permission mismatch triggers a header update for any backup set type; it is
     * also passed to macUtil.isInfoEqual.
     */
    protected boolean           strict = false;
    /**
     * Null when no environment is given; isMacInfoEqual then returns false through its catch
     * block.
     */
    protected MacUtil           macUtil = null;
    protected ChangeHandler changeHandler;
    protected RemoteBDB         remoteDb;
    protected boolean           checksumUpload = false;
    protected boolean           deltaEnabled = false;
    /**
     * Copied from the ChangeHandler; a file must be strictly larger than this to get a
     * checksum-only upload.
     */
    private long              deltaThreshold = 0;
    protected AppContext      environment;

    /**
     * reporter and changeHandler must be non-null. The delta settings are read from changeHandler
     * once, so later changes to its fields are not seen here.
     */
    public BackupSetChangeFile(AppContext environment, BackupSet backupSet, RemoteBDB remoteDb,
        BackupSetEventFirer reporter, boolean strict, ChangeHandler changeHandler, String backupLocation) {
        this.backupSet = backupSet;
        this.environment = environment;
        macUtil = (environment != null ? AppContext.getMacUtil() : null);
        this.reporter = reporter;
        backupDir = new File(backupLocation);
        // Falls back to the environment's backup directory for this set's ID when the backup set
        // reports the given location as not writable.
        if (!backupSet.checkWritable(backupDir))
            backupDir = environment.getBackupDir(backupSet.getID());

        this.strict = strict;
        this.changeHandler = changeHandler;
        this.remoteDb = remoteDb;

        deltaEnabled   = changeHandler.deltaEnabled;
        checksumUpload = changeHandler.checksumUpload;
        deltaThreshold = changeHandler.deltaThreshold;
        // Must be balanced by close, which removes the listener; otherwise the reporter keeps a
        // reference to this object.
        reporter.addListener(listener);
    }

    /*
     * add file/directory directly to the new queue
     */
    public void addToNew(BackupFileLocal bf, ArrayList<Integer> isTrashBinArray) {
        if(FileListUploader.traceEnabled) DebugConfig2.trace("BackupSetChangeFile", "addToNew", "NEW " + (bf.isFile()?"File":"Directory") + ": " + bf.getFullPath());
        // Unlike addToDelete, this queues the entry without the exclusion or CDP checks.
        changeHandler.addNew(bf, isTrashBinArray);
    }

    public void setEnabled(boolean enabled) {
        changeHandler.setEnabled(enabled);
    }

    /*
     * add file/directory directly to delete list
     */
    public boolean addToDelete(BackupFileLocal bf, ArrayList<Integer> isTrashBinArray) {
        // Returns false and queues nothing when the entry is excluded or checkCdpDelete decides to
        // keep it.
        if(isExcluded(bf) || checkCdpDelete(bf))
        {
            if(FileListUploader.traceEnabled) DebugConfig2.trace("BackupSetChangeFile", "addToDelete", "Skip DELETE: " + bf.getFullPath());
            return false;
        }
        else
        {
            if(FileListUploader.traceEnabled) DebugConfig2.trace("BackupSetChangeFile", "addToDelete", "DELETE " + (bf.isFile()?"File":"Directory") + ": " + bf.getFullPath());
            changeHandler.addDelete(bf, isTrashBinArray);
            return true;
        }
    }

    public void flush() throws com.ixdaria.afc.db.bdb.DatabaseException {
        changeHandler.flush();
    }

    // ***********
    // validation
    // ***********
    protected boolean isNetworkPath(BackupFile bf) {
        // Decided only by LocalFileUtil.isVolumeRoot on the full path.
        return LocalFileUtil.isVolumeRoot(bf.getFullPath());
    }

    /**
     * Only Windows counts: the type string must parse as an int equal to 2 or 6. For example "6"
     * gives true, "3" gives false, and "" or "abc" give false without throwing.
     */
    private boolean isRemovableType(String type) {
        if (EnvironmentFlags.IS_WINDOWS) {
            if ("".equals(type)) return false;
            int t = 0;

            try {
                t = Integer.parseInt(type);
            } catch (Exception e) {
                return false;
            }

            if ((t != 6) && (t != 2)) return false;

            return true;
        }
        return false;
    }
    /**
     * Decodes both strings with BytesEncoder, requires equal byte lengths, then delegates to
     * macUtil with the strict flag. Any exception, such as bad input or a null macUtil, gives
     * false.
     */
    public boolean isMacInfoEqual(String l, String r, boolean printOopsMissingInfo)
    {
        try
        {
            byte[] lbytes = BytesEncoder.decode(l);
            byte[] rbytes = BytesEncoder.decode(r);
            if (lbytes.length == rbytes.length)
                if(macUtil.isInfoEqual(lbytes, rbytes, printOopsMissingInfo, strict))
                    return true;
        }
        catch (Exception e) {
        }
        return false;
    }

    /**
     * Prefix match against each protected root; returns on the first match.
     */
    public boolean startsWithRoot(String value) {
        String tmpS[] = ProtectedPaths.getRoots();
        for (int i = 0; i < tmpS.length; i++) {
            if (value.startsWith(tmpS[i])) return true;
        }
        return false;
    }

    /**
     * Only Windows FILE sets can be skipped. A volume root is skipped with a warning when the flag
     * below is true. Other paths are skipped only if the flag is true, the type is removable and
     * the path does not start with a protected root.
     */
    public boolean skipEmptyDrive(BackupFile bf) {
        if (!EnvironmentFlags.IS_WINDOWS) {
            return false;
        }
        String szFullPath = bf.getFullPath();
        File szPath = new File(szFullPath);

        if (backupSet.getType().equals("FILE")) {
            boolean isNetworkPath = isNetworkPath(bf);
            // By De Morgan this is true when the path is selected, partial or filtered; the second
            // argument to each check is false for volume roots.
            boolean isEmptyNetworkDrive = !(!backupSet.isSelected(szFullPath, !isNetworkPath)
                        && !backupSet.isPartial(szFullPath, !isNetworkPath)
                        && !backupSet.isFiltered(szPath, !isNetworkPath));

            if (isNetworkPath) {
                if (isEmptyNetworkDrive) {
                    String errMsg = Messages.bundle.getMessage(
                                "BS_SKIPPING_EMPTY_NETWORK_DRIVE", environment.getLocale(),
                                new Object[] { bf.getFullPath() });
                    reporter.fireWarning(errMsg);

                    return true;
                }
                return false;
            }

            if (isEmptyNetworkDrive && isRemovableType(bf.getExtType())) {
                // Paths under a protected root are never skipped, even on a removable type.
                if (!startsWithRoot(bf.getFullPath())) {
                    String errMsg = Messages.bundle
                                .getMessage("BS_SKIPPING_EMPTY_REMOVABLE_DRIVE", environment.getLocale(),
                                            new Object[] { bf.getFullPath() });
                    reporter.fireWarning(errMsg);

                    return true;
                }
            }

            if (backupSet.getSelectedSourceList().contains(bf.getFullPath())) {
                return false;
            }
        }
        return false;
    }

    /**
     * On Windows only an exact match with a protected root counts; on other systems only "/".
     */
    public boolean isRoot(String path)
    {
        if (EnvironmentFlags.IS_WINDOWS) {
            String roots[] = ProtectedPaths.getRoots();
            for (int i = 0; i < roots.length; i++) {
                if (path.equals(roots[i])) {
                    return true;
                }
            }
            return false;
        } else {
            return "/".equals(path);
        }
    }

    /**
     * Callers in this class pass a full path, not a type; the result is simply isRoot of that
     * string.
     */
    public boolean isRootDir(String bsType)
    {
        return isRoot(bsType);
    }

    /**
     * Checks run in this order. A MAPI note is always equal. VMware and MAPI sets need exact
     * string equality. Root directories are always equal. Then comes an exact match, then the
     * NTFS5 field comparison or the macOS field comparison; any other case returns false.
     */
    public boolean isEqualPermission(BackupFile lbf, BackupFile rbf) {
        if("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
        {
            // For MAPI sets, any local entry whose ext type contains IPM.Note counts as equal
            // without looking at permissions.
            if(lbf.getExtType().indexOf("IPM.Note")!=-1)
                return true;
        }

        String lfilePermission = lbf.getFilePermission();
        String rfilePermission = rbf.getFilePermission();

        if ("VMware Virtualization".equals(backupSet.getType())
            || "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType())) {
            return lfilePermission.equals(rfilePermission);
        } else if (isRootDir(lbf.getFullPath())) {
            return true;
        } else if (lfilePermission.equals(rfilePermission)) {
            return true;
        } else if (ntfs5) {
            if (DebugConfig2.enabled)
                DebugConfig2.debug("BackupSetChangeFile", "isEqualPermission",
                            "IS_WIN_FILE_PERMISSION_OS : local=" + lfilePermission + " "
                                        + "and remote =" + rfilePermission);

            // compare EFS, OS, ATTR, SD info
            String lefs = "", los = "", lattr = "", lsd = "";
            // Fields stay empty unless OS=, ATTR= and SD= are all present. Values are cut between
            // markers, so "EFS=aOS=bATTR=cSD=xyz" gives EFS "a", OS "b", ATTR "c", SD "xyz".
            String refs = "", ros = "", rattr = "", rsd = "";
            int leIdx = lfilePermission.indexOf("EFS=");
            int loIdx = lfilePermission.indexOf("OS=");
            int laIdx = lfilePermission.indexOf("ATTR=");
            int lsIdx = lfilePermission.indexOf("SD=");
            if (loIdx != -1 && laIdx != -1 && lsIdx != -1) {
                if (leIdx != -1) {
                    lefs = lfilePermission.substring(leIdx + "EFS=".length(), loIdx);
                }
                los = lfilePermission.substring(loIdx + "OS=".length(), laIdx);
                lattr = lfilePermission.substring(laIdx + "ATTR=".length(), lsIdx);
                lsd = lfilePermission.substring(lsIdx + "SD=".length());
            }
            int reIdx = rfilePermission.indexOf("EFS=");
            int roIdx = rfilePermission.indexOf("OS=");
            int raIdx = rfilePermission.indexOf("ATTR=");
            int rsIdx = rfilePermission.indexOf("SD=");
            if (roIdx != -1 && raIdx != -1 && rsIdx != -1) {
                if (reIdx != -1) {
                    refs = rfilePermission.substring(reIdx + "EFS=".length(), roIdx);
                }
                ros = rfilePermission.substring(roIdx + "OS=".length(), raIdx);
                rattr = rfilePermission.substring(raIdx + "ATTR=".length(), rsIdx);
                rsd = rfilePermission.substring(rsIdx + "SD=".length());
            }

            // EFS, OS and ATTR must match exactly; the SD parts may then differ only in UTF-8 byte
            // length, by exactly the length of "AI" (2). For example, SD lengths 10 and 12 give
            // true, while 10 and 10 or 10 and 13 give false.
            if (refs.equals(lefs) && ros.equals(los) && rattr.equals(lattr)) {
                // compare the size of bytes of SD info
                try {
                    int lsdl = lsd.getBytes("UTF8").length;
                    int rsdl = rsd.getBytes("UTF8").length;
                    int aisize = "AI".getBytes("UTF8").length;
                    if (Math.abs(lsdl - rsdl) == aisize) {
                        return true;
                    }
                } catch (UnsupportedEncodingException e) {
                }
            }
            return false;
        } else if (MacUtil.IS_SUPPORTED) { // if on MAC
            if (DebugConfig2.enabled)
                DebugConfig2.debug("BackupSetChangeFile", "isEqualPermission",
                            "MacUtil.IS_SUPPORTED : local=" + lfilePermission + " and remote ="
                                        + rfilePermission);
            String los = "", lbtime = "", linfo = "";
            String ros = "", rbtime = "", rinfo = "";
            int loIdx = lfilePermission.indexOf("OS=");
            int lbIdx = lfilePermission.indexOf("VERSION=");
            int lmIdx = lfilePermission.indexOf("INFO=");
            int lfIdx = lfilePermission.indexOf("FORK=");
            if (loIdx != -1 && lbIdx != -1 && lmIdx != -1 && lfIdx != -1) {
                los = lfilePermission.substring(loIdx + "OS=".length(), lbIdx);
                lbtime = lfilePermission.substring(lbIdx + "VERSION=".length(), lmIdx);
                linfo = lfilePermission.substring(lmIdx + "INFO=".length(), lfIdx);
            }
            int roIdx = rfilePermission.indexOf("OS=");
            int rbIdx = rfilePermission.indexOf("VERSION=");
            int rmIdx = rfilePermission.indexOf("INFO=");
            int rfIdx = rfilePermission.indexOf("FORK=");
            if (roIdx != -1 && rbIdx != -1 && rmIdx != -1 && rfIdx != -1) {
                ros = rfilePermission.substring(roIdx + "OS=".length(), rbIdx);
                rbtime = rfilePermission.substring(rbIdx + "VERSION=".length(), rmIdx);
                rinfo = rfilePermission.substring(rmIdx + "INFO=".length(), rfIdx);
            }

            if (los.equals(ros)) {
                return isMacInfoEqual(linfo, rinfo, false);
            }
            return false;
        }
        return false;
    }

    /**
     * A remote size of 0 counts as equal to any local size. For example, local 500 and remote 0
     * give true, and 500 against 400 gives false.
     */
    public static boolean isEqualSize(BackupFile l, BackupFile r)
    {
        long lsize = l.getActualOrgFileSizeLong();
        long rsize = r.getActualOrgFileSizeLong();
        if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "[Checking File Size]", "local Size " + lsize + " Remote size " + rsize);
        if (rsize == 0)
            return true; // ignore compare of 0 from rbf as it's not set
        return lsize == rsize;
    }
    /**
     * Always false here; overriding it lets addToDelete skip entries.
     */
    protected boolean isExcluded(BackupFile tmp)
    {
        return false;
    }

    /**
     * Returns true, keeping the file and firing a message, only for a FILE set with CDP enabled, a
     * file marked CDP, and a path that is selected but not filtered. A CDP file that is not
     * selected or is filtered gets an info message and is still deleted.
     */
    private boolean checkCdpDelete(BackupFile bf) {
        String bsType = backupSet.getType();
        if ("FILE".equals(bsType)) {
            if (!environment.isCdpEnabled(backupSet)) return false;
            if (!bf.getCdp()) return false;
            if (!backupSet.isSelected(bf.getFullPath())) {
                String msg = Messages.bundle.getMessage("BS_DELETE_NOT_SELECTED_BY_CDP_FILE",
                    environment.getLocale(), new Object[] { bf.getFullPath()});
                reporter.fireInfo(msg);
                return false;
                } else {
                if (backupSet.isFiltered(new File(bf.getFullPath()))) {
                    String msg = Messages.bundle.getMessage("BS_DELETE_SELECTED_BY_SRC_FILTER_CDP_FILE",
                        environment.getLocale(), new Object[] { bf.getFullPath()});
                    reporter.fireInfo(msg);
                    return false;
                    } else {
                    String msg = Messages.bundle.getMessage("BS_KEEP_SELECTED_BY_SRC_FILTER_CDP_FILE",
                        environment.getLocale(), new Object[] { bf.getFullPath()});
                    reporter.fireMessage(msg);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Closes the handler, ends the backup on it, then detaches the listener, so events fired
     * during close or endBackup still set changed.
     */
    public void close() {
        changeHandler.close();
        changeHandler.endBackup();
        reporter.removeListener(listener);
    }

    // end of a backup set
    public void endBackup()
    {
        changeHandler.endBackup();
    }

    public void commit()
    {
        changeHandler.commit();
    }   
    
    public String toString() {
        return "BackupSetChangeFile";
    }

    /**
     * Two directories are always unchanged, and a skipped entry is always changed. Otherwise the
     * timestamps must match, or match within the UNC one-hour shift, and isEqualSize and the
     * object type must agree.
     */
    protected boolean isUnchanged(BackupFileLocal lbf, BackupFileLocal rbf) {
        //skip checking for directory
        if (lbf.isDir() && rbf.isDir())
        {
            return true;
        }

        if (isSkipped(lbf))
        {
            return false;
        }

        long remoteLastModified = rbf.getLongLastModified();
        long localLastModified = lbf.getLongLastModified();

        boolean isUnchanged = (localLastModified == remoteLastModified) ? true : false;

        String fullPath = lbf.getFullPath();

        if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "[Checking update]", "local LastModifed " + localLastModified + " Remote LastModifed " + remoteLastModified);

        // on UNC paths, a shift of one hour (within one second) still counts as unchanged
        if (!isUnchanged && fullPath.startsWith("\\\\"))
        {
            long diff = Math.abs(localLastModified - remoteLastModified);
            // For example, local 10,000,000 and remote 6,400,500 give a diff of 3,599,500;
            // 3,600,000 minus that is 500, which is under 1000, so the entry counts as unchanged.
            if (Math.abs(3600000 - diff) < 1000)
            {
                isUnchanged = true;
            }
        }

        int li = lbf.getFileSystemObjectType();
        int ri = rbf.getFileSystemObjectType();
        // A remote type of -1 is treated as matching the local type.
        if (ri == -1)
        {
            ri = li;
        }
        boolean isTypeUnchanged = (li == ri);
        return (isUnchanged && isEqualSize(lbf, rbf) && isTypeUnchanged);
    }

    /**
     * Same as processFileIfChanged with rebuildInfo false.
     */
    public void processFile(BackupFileLocal bf, ArrayList<Integer> isTrashBinArray, BackupFile rbf) {
        processFileIfChanged(bf, isTrashBinArray, rbf, false);
    }

    /**
     * Always false here; returning true makes isUnchanged report every non-directory entry as
     * changed.
     */
    protected boolean isSkipped(BackupFile bf)
    {
        return false;
    }

    public void reset()
    {
    }

    /**
     * Called first by processFileIfChanged; does nothing here.
     */
    public void prepareCompare(BackupFileLocal bf, BackupFile rbf)
    {
    }

    /**
     * Picks exactly one route. MAPI folder header changes return early. An unchanged entry gets
     * header fixes and possibly a checksum-only upload. A SQL Server delta file is queued as an
     * update. A changed regular file is queued as an update with remote job fields carried over.
     * Anything else gets a header-only update.
     */
    public void processFileIfChanged(BackupFileLocal bf, ArrayList<Integer> isTrashBinArray, BackupFile rbf, boolean rebuildInfo) {
        prepareCompare(bf, rbf);

        String fullPath = bf.getFullPath();

        // All header edits below are made on changedRbf, and changedRbf is what goes to the
        // handler; bf is only sent directly for the MAPI ext-type change, checksum-only uploads
        // and SQL delta files.
        BackupFileLocal changedRbf = new BackupFileLocal(rbf);
        String bsType = this.backupSet.getType();
        if ("Microsoft Exchange Mail (MAPI)".equals(bsType) && bf.isDir()) {
            //folder ext type changed then update
            if (!bf.getExtType().equals(rbf.getExtType())) {
                this.changeHandler.updateHeader(bf, isTrashBinArray);
                return;
            }
            //folder file permission changed then update
            if (com.ixdaria.afc.microsoft.ExchangeUtil.isMailboxFolder(fullPath, bf.isDir()) && !isEqualPermission(bf, changedRbf)) {
                changedRbf.setFilePermission(bf.getFilePermission());
                this.changeHandler.updateHeader(changedRbf, isTrashBinArray);
                return;
            }
        }
        // A remote checksum of -2, or rebuildInfo, sends the entry down the changed branches even
        // when isUnchanged is true.
        if ((rbf.getChecksum() != -2) && isUnchanged(bf, changedRbf) && !rebuildInfo)
        {
            boolean needUpdate = false;
            boolean needUpdateForFilePermission = false;
            boolean needUpdateForDisplayName = false;
            boolean needUpdateForExtType = false;
            boolean needUpdateForExMailId = false;
            boolean needUpdateForExMailFrom = false;
            boolean needUpdateForQuotaInfo = false;
            boolean needUpdateByMicrosoftSqlVersion = false;
            boolean needUpdateForExMailTo = false;
            boolean needUpdateForExMailSubject = false;
            boolean needUpdateForExMailRecievedDate = false;
            boolean needUpdateForExMailSentDate = false;
            // A permission difference only matters for FILE sets on macOS, or in strict mode.
            needUpdateForFilePermission = !isEqualPermission(bf, changedRbf)
                    && (("FILE".equals(bsType) && EnvironmentFlags.IS_MAC) || strict);

            // The display name and quota info are compared for every backup set type.
            needUpdateForDisplayName = !changedRbf.getDisplayName().equals(bf.getDisplayName());
            needUpdateForQuotaInfo = !changedRbf.getQuotaInfo().equals(bf.getQuotaInfo());

            // VMware and Office 365 sets compare the ext type and every mail field; SQL Server
            // compares only the id and from fields; Hyper-V cluster files always get an update.
            if ("VMware Virtualization".equals(bsType)
                    || "Office 365 Exchange Online".equals(bsType))
            {
                needUpdateForExtType = !changedRbf.getExtType().equals(bf.getExtType());
                needUpdateForExMailId = !changedRbf.getExMailId().equals(bf.getExMailId());
                needUpdateForExMailFrom = !changedRbf.getExMailFrom().equals(bf.getExMailFrom());
                needUpdateForExMailTo = !changedRbf.getExMailTo().equals(bf.getExMailTo());
                needUpdateForExMailSubject = !changedRbf.getExMailSubject().equals(bf.getExMailSubject());
                needUpdateForExMailRecievedDate = !changedRbf.getExMailRecievedDate().equals(bf.getExMailRecievedDate());
                needUpdateForExMailSentDate = !changedRbf.getExMailSentDate().equals(bf.getExMailSentDate());
            }
            else if ("Microsoft SQL Server".equals(bsType))
            {
                needUpdateForExMailId = !changedRbf.getExMailId().equals(bf.getExMailId());
                needUpdateForExMailFrom = !changedRbf.getExMailFrom().equals(bf.getExMailFrom());
            }
            else if ("Microsoft Windows Virtualization".equals(bsType))
            {
                boolean isClusterFile = com.ixdaria.afc.microsoft.HyperVUtil.isClusterFile(bf.getFullPath());
                if(isClusterFile)
                {
                    needUpdateByMicrosoftSqlVersion = true;
                }
            }

            if(needUpdateForFilePermission)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header tree (File Permission): 'New=" + bf.getFilePermission() + ", Old=" + changedRbf.getFilePermission() + "'");
                changedRbf.setFilePermission(bf.getFilePermission());
                needUpdate = true;
            }

            if(needUpdateForDisplayName)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header tree (Display Name): 'New=" + bf.getDisplayName() + ", Old=" + changedRbf.getDisplayName() + "'");
                changedRbf.setDisplayName(bf.getDisplayName());
                needUpdate = true;
            }

            if(needUpdateForQuotaInfo)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header (Quota Info) tree: 'New=" + bf.getQuotaInfo() + ", Old=" + changedRbf.getQuotaInfo() + "'");
                changedRbf.setQuotaInfo(bf.getQuotaInfo());
                needUpdate = true;
            }

            if(needUpdateForExtType)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header (Ext Type) tree: 'New=" + bf.getExtType() + ", Old=" + changedRbf.getExtType() + "'");
                changedRbf.setExtType(bf.getExtType());
                needUpdate = true;
            }

            if(needUpdateForExMailId)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header (ExMail Id) tree: 'New=" + bf.getExMailId() + ", Old=" + changedRbf.getExMailId() + "'");
                changedRbf.setExMailId(bf.getExMailId());
                needUpdate = true;
            }

            if(needUpdateForExMailFrom)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header (ExMail From) tree: 'New=" + bf.getExMailFrom() + ", Old=" + changedRbf.getExMailFrom() + "'");
                changedRbf.setExMailFrom(bf.getExMailFrom());
                needUpdate = true;
            }

            if(needUpdateForExMailTo)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header (ExMail To) tree: 'New=" + bf.getExMailTo() + ", Old=" + changedRbf.getExMailTo() + "'");
                changedRbf.setExMailTo(bf.getExMailTo());
                needUpdate = true;
            }

            if(needUpdateForExMailSubject)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header (ExMail Subject) tree: 'New=" + bf.getExMailSubject() + ", Old=" + changedRbf.getExMailSubject() + "'");
                changedRbf.setExMailSubject(bf.getExMailSubject());
                needUpdate = true;
            }

            if(needUpdateForExMailRecievedDate)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header (ExMail Received Date) tree: 'New=" + bf.getExMailRecievedDate() + ", Old=" + changedRbf.getExMailRecievedDate() + "'");
                changedRbf.setExMailRecievedDate(bf.getExMailRecievedDate());
                needUpdate = true;
            }

            if(needUpdateForExMailSentDate)
            {
                if(DebugConfig2.enabled) DebugConfig2.debug("BackupSetChangeFile", "Add to Update Header (ExMail Sent Date) tree: 'New=" + bf.getExMailSentDate() + ", Old=" + changedRbf.getExMailSentDate() + "'");
                changedRbf.setExMailSentDate(bf.getExMailSentDate());
                needUpdate = true;
            }

            if(needUpdateByMicrosoftSqlVersion)
            {
                //update the latest backup job even though the file is not changed
                changedRbf.setLatestBackupJob(this.changeHandler.getCurrentBackupJob());
                needUpdate = true;
            }

            if(needUpdate)
            {
                // All changed fields are sent together in a single header update.
                this.changeHandler.updateHeader(changedRbf, isTrashBinArray);
            }
            // Set even when no header field changed, so an unchanged file still counts as pending
            // unless its name is ignored.
            if (!environment.isIgnoredFile(LocalFileUtil.getFileName(fullPath)))
            {
                pendingUpdate = true;
            }

            // request a checksum-only upload when the previous backup was a full one
            if (changedRbf.isFile() && !BackupFileLocal.isEFSFile(bf.getFileSystemObjectType()) && checksumUpload && deltaEnabled) {
                long fileSize = bf.getFileSize();
                // The size must exceed the threshold and be positive. With threshold 0, size 1
                // qualifies and size 0 does not; with threshold 1,000,000, a size of exactly
                // 1,000,000 does not.
                boolean isGtThreshold = fileSize > deltaThreshold && fileSize > 0;
                // Only records from a full backup (or linked to one) with a delta count of -1
                // qualify; bf is then queued as new, pointing at the remote backup job as its full
                // job.
                if (isGtThreshold && (changedRbf.isFullBackupFile() || changedRbf.isLink2Full()) && changedRbf.getNumOfDeltaMade() == -1) {
                    bf.setUploadChecksumOnly();
                    bf.setFullBackupJob(changedRbf.getBackupJob());
                    this.changeHandler.addNew(bf, isTrashBinArray);
                }
            }
        }
        else if ("Microsoft SQL Server".equals(bsType) && bf.isDeltaFile()) {
            // SQL Server delta files are queued as updates directly, without taking any fields
            // from the remote record.
            this.changeHandler.addUpdate(bf, isTrashBinArray);
            pendingUpdate = true;
        }
        else if (bf.isFile() && !isSpecialFileType(bf)) {
            if(!"Microsoft SQL Server".equals(bsType)) {
                // SQL Server keeps the local type; other sets keep the remote record's type.
                bf.setType(changedRbf.getType());
            }
            bf.setBackupJob(changedRbf.getBackupJob());
            bf.setDeltaBlockSize(changedRbf.getDeltaBlockSize());
            bf.setNumOfDeltaMade(changedRbf.getNumOfDeltaMade());
            bf.setFullBackupJob(changedRbf.getFullBackupJob());
            bf.setFullBackupFileSize(changedRbf.getFullBackupFileSize());
            bf.setCrypto(changedRbf.getCrypto());
            bf.setInBackupJob("Current");
            bf.setVersion(changedRbf.getVersion());
            bf.setLatestBackupJob(changedRbf.getLatestBackupJob());
            // bf gets the remote job, delta, crypto and version fields before this call, and
            // changedRbf is what is queued as the update.
            changedRbf.copy(bf);
            this.changeHandler.addUpdate(changedRbf, isTrashBinArray);
            if (!environment.isIgnoredFile(LocalFileUtil.getFileName(fullPath)))
            {
                pendingUpdate = true;
            }
        }
        else
        {
            // Reached by changed directories and special file-system objects; only the permission
            // is refreshed from the local entry.
            changedRbf.setFilePermission(bf.getFilePermission());
            this.changeHandler.updateHeader(changedRbf, isTrashBinArray);
        }
    }

    /**
     * Returns null when no remote database is set; otherwise looks the GUID up in the handler's
     * remote database name.
     */
    public com.ixdaria.afc.bfs.RemoteFileInfo getRemoteFile(String guid) {
        if (remoteDb != null)
            return remoteDb.getFile(changeHandler.remoteDbName, guid);
        return null;
    }

    /**
     * With no remote database, this reports ready at once.
     */
    public boolean isRemoteReady() throws RemoteDbException {
        if (remoteDb != null)
            return remoteDb.isReady();
        return true;
    }

    private static boolean isSpecialFileType(BackupFileLocal vf) {
        int fileSystemObjectType = vf.getFileSystemObjectType();
        // The decision is left entirely to ProfileByteUtil.isSpecialByte on the object type.
        if (ProfileByteUtil.isSpecialByte(fileSystemObjectType)) {
            return true;
        }
        return false;
    }

    public void addToFinish(BackupFileLocal bf, ArrayList<Integer> changedRbf)
    {
        if(FileListUploader.traceEnabled) DebugConfig2.trace("BackupSetChangeFile", "addToFinish", "FINISH " + (bf.isFile()?"File":"Directory") + ": " + bf.getFullPath());
        // The second argument is passed through to addFinish, like the trash-bin lists in the
        // other add methods.
        changeHandler.addFinish(bf, changedRbf);
    }
}
