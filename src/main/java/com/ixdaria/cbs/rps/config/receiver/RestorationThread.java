/*
 * Copies a receiver's files, as they stood from a start point on, into a retention folder on a
 * background thread. run logs the start and calls restoreFiles, which walks the data root once for
 * the live files and once per dated retention folder at or after the start name; restorePath
 * resolves and walks each source tree, and restoreFile picks the newest copy and hands it to
 * copyFile. Progress is exposed through status, state, finished and currentPath, and stopping is
 * cooperative: terminate or lack of space sets the volatile stopRequested flag, which each loop
 * polls. A terminated or failed run deletes what it wrote, while an out-of-space run keeps it.
 */
package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.WebResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;

/**
 * One instance performs one restoration; fields are written by the worker thread and read by
 * callers through the getters.
 */
public class RestorationThread extends Thread
{
    private String restorePointName = ""; // for log info    
    /**
     * Moves from "restoration" to "finishedRestoration", "outofspace" or "terminatedRestoration".
     */
    private String status;
    private List<String> userNames;
    /**
     * Destination root: the given directory plus "Retention_" and the start name; system files go
     * under system and user files under users.
     */
    private String retentionDir = "";
    /**
     * Source data root under the system home: files for pre-V7 receivers, app otherwise.
     */
    private String restoreRoot;
    private String fromName = "";
    /**
     * Dated folder names under restoreRoot, kept ascending by the EntryList; restoreFile relies on
     * that order so the last match wins.
     */
    private List<String> retentionNames;
    private boolean finished;
    private boolean terminated;
    private boolean outOfSpace = false;
    /**
     * 0 when idle or done, 1 while copying, 2 while a terminated run deletes its output.
     */
    private short state;
    private String currentPath;
    /**
     * Volatile because terminate is called from another thread; every walk and copy loop checks it
     * to stop early.
     */
    private volatile boolean stopRequested = false;
    private long mark = 0;
    EditReceiverBean receiverBean;

    public RestorationThread(String _restorePointName, String _retentionDir, String _fromDate,
            List<String> _userNames, EditReceiverBean _receiverBean)
    {
        finished = false;
        restorePointName = _restorePointName;
        // Example: "/rp" and "X" give "/rp", a separator, then "Retention_X".
        retentionDir = _retentionDir + File.separator + "Retention_" + _fromDate;
        fromName = _fromDate;
        status = "restoration";
        if (_receiverBean.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue()) {
            restoreRoot = _receiverBean.getSystemHome() + File.separator + "files";
        } else {
            restoreRoot = _receiverBean.getSystemHome() + File.separator + "app";
        }
        userNames = _userNames;
        receiverBean = _receiverBean;
        // Sorted on insert, so collectRetentionNames may add names in any iteration order.
        retentionNames = new EntryList<String>(EntryList.ASCENDING);
        currentPath = restoreRoot;
    }

    public boolean isFinished()
    {
        return finished;
    }
    
    public String getStatus()
    {
        return status;
    }
    
    public short getRestoreState()
    {
        return state;
    }

    public String getCurrentPath()
    {
        return currentPath;
    }
    
    @Override
    public void run()
    {
        LogManager log = ReplicationManager.getSystemLog();
        log.logMessage("[" + restorePointName + "]" + 
            WebResources.getLanguageMessage("en", "jsp.rps.config.receiver.restore.restoration"),
                SystemLog.Type.RestorePointInfo, receiverBean.getId());
        // restoreFiles catches any Exception itself, so one of the two branches below still runs.
        restoreFiles();
        // Clears the path published to the receiver bean, which restorePath updates while copying.
        receiverBean.setRestoringPath("");
        // terminated is set by terminate() or by a failed restore.
        if (terminated) {
            terminateRestoration(log);
        } else {
            finishRestoration(log);
        }
        // Reset last, after either branch has set finished.
        state = 0;
    }
    
    private void finishRestoration(LogManager log)
    {
        // Running out of space leaves terminated false, so such a run ends here and keeps the
        // files already copied.
        if (outOfSpace) {
            status = "outofspace";
            log.logMessage("[" + restorePointName + "]" + 
                WebResources.getLanguageMessage("en", "jsp.rps.config.receiver.restore.OutOfSpace"),
                    SystemLog.Type.RestorePointInfo, receiverBean.getId());
        } else {
            status = "finishedRestoration";
            log.logMessage("[" + restorePointName + "]" + 
                WebResources.getLanguageMessage("en", "jsp.rps.config.receiver.restore.finishedrestoration"),
                    SystemLog.Type.RestorePointInfo, receiverBean.getId());            
        }
        finished = true;
    }

    private void terminateRestoration(LogManager log)
    {
        // Both output subtrees, system and users, are removed before the status changes.
        state = 2;
        deletePath(new File(retentionDir, "system").getPath());
        deletePath(new File(retentionDir, "users").getPath());
        status = "terminatedRestoration";
        log.logMessage("[" + restorePointName + "]" + 
            WebResources.getLanguageMessage("en", "jsp.rps.config.receiver.restore.terminatedrestoration"),
                SystemLog.Type.RestorePointInfo, receiverBean.getId());            
        finished = true;
    }
    
    private void restoreFiles()
    {
        try {
            status = "restoration";
            state = 1;
            // Must run before the loop, since its size sets the number of passes.
            collectRetentionNames();
            // One pass per retention folder plus one: d = 0 reads the live data with an empty
            // rname, d = k reads retentionNames[k-1]. Example: names A and B give passes for "", A
            // and B.
            for (int d = 0; d < retentionNames.size() + 1; d++) {
                if (stopRequested) {
                    break;
                }
                String root = restoreRoot;
                currentPath = root;
                FolderIterator it = FolderIterator.getInstance(root);
                try {
                    while (it.hasNext()) {
                        if (stopRequested) {
                            break;
                        }
                        ChildFile file = (ChildFile)it.next();
                        String name = file.getName();
                        // On the live pass, top-level dated folders are retention folders, not
                        // data, so they are skipped here and read through rname on later passes.
                        if (d == 0) {
                            Matcher m = BfsConstants.DATE_DIR_PATTERN.matcher(name);
                            if (m.matches()) {
                                continue;
                            }
                        }
                        File t = new File(root, name);
                        if (file.isDirectory()) {    
                            String[] children = t.list();
                            // list returns null when the entry cannot be listed as a directory;
                            // such entries are skipped.
                            if (children == null) {
                                continue;
                            }
                            for (final String s : children) {
                                // Each top-level folder name doubles as type, so a child s of
                                // folder f is read from root/f/s and written under system/f.
                                String sysdir = retentionDir + File.separator + "system" + File.separator + name;
                                String rname = "";
                                if (d != 0) {
                                    rname = retentionNames.get(d - 1);
                                }
                                // recursive true makes restorePath skip subfolders that are user
                                // home mappings; users are restored separately below.
                                restorePath(rname, restoreRoot, sysdir, s, true, "", name);
                            }
                        }
                    }
                } finally {
                    it.close();
                }
                for (final String username : userNames) {
                    if (stopRequested) {
                        break;
                    }
                    // Users without a folder in any home mapping get "" and are skipped.
                    String userDir = findUserDir(username);
                    if (userDir.length() > 0) {
                        String agentDir = null;
                        String type = "";
                        // The source root is the mapping folder holding the user's folder; with an
                        // empty type it resolves to that root plus the user name, or root, rname
                        // and user name on later passes.
                        String userJobName = new File(userDir).getParent();
                        String userdir = retentionDir + File.separator + "users" + File.separator + type;
                        if (type.length() > 0) {
                            userdir += File.separator;
                        }
                        userdir += username;
                        String rname = "";
                        if (d != 0) {
                            rname = retentionNames.get(d - 1);
                        }                        
                        // path starts empty and recursive is false, so the whole user folder is
                        // copied, without user-home checks, into users/<name>.
                        restorePath(rname, userJobName, userdir, "", false, new File(userDir).getName(), type);
                    }
                }
            }
        } catch (Exception e) {
            ReplicationManager.getSystemLog().logError("Failed to restore " + retentionDir, e,
                SystemLog.Type.RestorePointError, receiverBean.getId());
            // Any exception ends all passes and is handled like terminate, so run deletes the
            // partial output.
            terminated = true;
        }
    }

    private void collectRetentionNames()
    {
        FolderIterator it = FolderIterator.getInstance(restoreRoot);
        try {
            while (it.hasNext()) {
                if (stopRequested) {
                    break;
                }
                ChildFile file = (ChildFile)it.next();
                String name = file.getName();                
                Matcher m = BfsConstants.DATE_DIR_PATTERN.matcher(name);
                if (m.matches()) {
                    // Plain string comparison: only dated folders whose names sort at or after
                    // fromName are used for this restore.
                    if (name.compareTo(fromName) >= 0) {
                        retentionNames.add(name);
                    }
                }
            }
        } finally {
            it.close();
        }        
    }
    
    private void deletePath(String path)
    {
        // Published first, so getCurrentPath shows the folder being deleted.
        currentPath = path;
        File file = new File(path);
        boolean exist = file.exists();
        // A missing subtree is not an error; deleteTree runs only when the path exists.
        if (exist) {
            FileUtil.deleteTree(file);
        }
    }
    
    private void restorePath(final String rname, final String root, String sysdir, final String path, final boolean recursive,
                             final String userName, final String type) throws IOException
    {
        if (stopRequested) {
            return;
        }
        // Trailing separators are trimmed so the joins below add exactly one.
        String root2 = StringUtil.rTrim(root, File.separator);
        String name = null;
        name = resolvePath(rname, userName, path, root2, type);
        
        String nextPath = root2;
        if (userName.length() > 0) {            
            nextPath += File.separator + type + (type.length() > 0 ? File.separator : "") + userName + File.separator;
        }
        // For system trees this publishes the data root; for a user it publishes root, type and
        // user name with a trailing separator.
        receiverBean.setRestoringPath(nextPath);
        File file = new File(name);
        boolean exist = file.exists();
        // Paths absent from the folder being read are skipped without a log entry.
        if (!exist) {
            return;
        }
        if (file.isDirectory()) {
            currentPath = name;
            FolderIterator it = FolderIterator.getInstance(name);
            try {
                while (it.hasNext()) {
                    if (stopRequested) {
                        break;
                    }
                    ChildFile t = (ChildFile)it.next();
                    final String s = t.getName();
                    // path grows by one segment per level, relative to the user or type folder,
                    // and is reused both to find copies in retention folders and to form the
                    // destination.
                    final String path2 = path + File.separator + s;
                    if (recursive) {
                        // Only system walks check this, so user data lying under the data root is
                        // not copied a second time under system.
                        if (isUserHomeDir(name, s)) {
                            continue;
                        }
                    }
                    restorePath(rname, root, sysdir, path2, recursive, userName, type);
                }
            } finally {
                it.close();
            }
        } else {
            restoreFile(path, sysdir, name, rname, root2, userName, type);
        }
    }
    
    private void restoreFile(String path, String sysdir, String name, String rname, String root2,
                             String userName, String type) throws IOException
    {             
        // marker files are not restored themselves
        if(!path.endsWith(".add") && !path.endsWith(".mov")
                && !path.endsWith(".hdr") && !path.endsWith(".tmpRes")) {
            // select starts at the source resolved for this pass and is replaced by the newest
            // retention copy found, up to this pass's folder.
            String select = name;
            for (final String s2 : retentionNames) {
                if (stopRequested) {
                    break;
                }
                // On later passes, folders newer than rname are ignored; on the live pass (empty
                // rname) all are checked. Example: folders A, B, C on pass B check A and B.
                if (rname.length() > 0 && s2.compareTo(rname) > 0) {
                    continue;
                }
                String root3 = root2 + File.separator + s2 + (type.length() > 0 ? File.separator + type : "");
                String path2 = null;
                if (userName.length() > 0) {
                    if (path.startsWith(File.separator)) {
                        path2 = root3 + File.separator + userName + path;
                    } else {                    
                        path2 = root3 + File.separator + userName + File.separator + path;
                    }
                } else {
                    if (path.startsWith(File.separator)) {
                        path2 = root3 + path;
                    } else {
                        path2 = root3 + File.separator + path;
                    }
                }
                File file = new File(path2);
                if (file.exists()) {
                    // Folders are checked ascending, so a copy in a later folder overrides one
                    // found earlier.
                    select = path2;
                }
                String s4 = path2 + ".add";
                File addFile = new File(s4);
                if (addFile.exists()) {
                    // An .add marker clears the choice; a later folder that holds the file can set
                    // it again.
                    select = "";
                    continue;
                }
                // a .mov file holds the path the file is restored under
                String s5 = path2 + ".mov";
                File movFile = new File(s5);
                FileInputStream fis = null;
                if (movFile.exists()) {
                    try {
                        fis = new FileInputStream(movFile);
                        byte indexInBytes[] = new byte[(int) movFile.length()];
                        fis.read(indexInBytes);
                        String newName = new String(indexInBytes, "UTF8");
                        // Replacing path changes both the lookups in later folders and the
                        // destination below.
                        path = newName;
                    } catch (Exception e) {
                        ReplicationManager.getSystemLog().logError("Failed to read mov file " + movFile.getAbsolutePath(), e,
                            SystemLog.Type.RestorePointError, receiverBean.getId());
                        e.printStackTrace();
                    } finally {
                        if (fis != null)
                            fis.close();
                    }
                }
            }
            if (select.length() > 0) {
                String descFileName = sysdir + File.separator + path;
                // The canonical check keeps a path read from a .mov file from writing outside
                // sysdir.
                if (!isWithin(sysdir, descFileName)) {
                    ReplicationManager.getSystemLog().logMessage("Skipped file outside restore folder " + descFileName,
                        SystemLog.Type.RestorePointError, receiverBean.getId());
                    return;
                }
                long free = getFreeSpace();
              
                File resFile = new File(select);
                if (resFile.exists()) {
                    long fileSize = resFile.length();
                    try {
                        // free is -1 when unknown and 0 also falls through, so both copy without a
                        // space check. Example: free 100 and a 100-byte file stop the run; free
                        // 101 copies it.
                        if (free > 0 && free <= fileSize) {
                            outOfSpace = true;
                            stopRequested = true;
                            // Sets the stop flag and interrupts this thread, so all loops end and
                            // run finishes with status outofspace.
                            interrupt();
                        } else {
                            copyFile(resFile, descFileName, receiverBean.getId() + "");
                        }
                    } catch (Exception e) {
                        // A failed copy is logged to both logs and the walk continues with the
                        // next file.
                        ReplicationManager.getSystemLog().logError("Failed to get move file " + resFile.getAbsolutePath(), e,
                            SystemLog.Type.RestorePointError, receiverBean.getId());
                        ReplicationManager.getSystemLog().getReplicationLog().logRestoreFileError(receiverBean.getId() + "", descFileName, e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    private static boolean isWithin(String baseDir, String fileName) throws IOException
    {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(fileName).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // Canonical paths resolve "." and ".." parts; comparing against base plus a separator
        // keeps a sibling from passing. Example: base /r/s accepts /r/s/a but not /r/s2/a.
        return target.equals(base) || target.startsWith(prefix);
    }
    
    private long getFreeSpace()
    {
        // -1 stays when the stat cannot be read, which restoreFile treats as no limit.
        long free = -1;
        File root = new File(retentionDir);
        if (!root.exists()) {
            // Created first so the usable-space query measures an existing folder.
            root.mkdirs();
        }
        FileSystemStat fs = null;        
        try {
            fs = FileSystemStat.getInstance();
        } catch (Throwable e) {
            ReplicationManager.getSystemLog().logError("Failed to get free space ", e, SystemLog.Type.RestorePointError, receiverBean.getId());
            e.printStackTrace();
        }        
        if (fs != null) {
            try {
                free = fs.getUsableSpace(retentionDir);
            } catch (Exception e) {
                ReplicationManager.getSystemLog().logError("Failed to get free space of directory " + retentionDir, e, 
                    SystemLog.Type.RestorePointError, receiverBean.getId());                
            }            
        }        
        return free;
    }
    
    private void copyFile(File resFile, String descFileName, String accountId) throws IOException
    {        
        // Logged before copying, so the entry appears even if the copy then fails.
        ReplicationManager.getSystemLog().getReplicationLog().logRestoreFile(accountId, descFileName, resFile.length(), resFile.lastModified());
        int BUFFER_SIZE = 65536;
        InputStream in = null;
        long lastModified = resFile.lastModified();
        File descFile = new File(descFileName);
        try {
            File parent = descFile.getParentFile();
            if ((parent != null) && (!parent.exists())) {
                // Parents are created on demand because restored files can sit deep in folders not
                // yet created.
                parent.mkdirs();
            }
            // Empty sources only create the destination file, without opening a stream.
            if (resFile.length() == 0) {
                descFile.createNewFile();
            } else {
                in = new FileInputStream(resFile);
                int readIn = 0;
                BufferedSocketOutput bso = null;
                try {
                    // append false overwrites, so a later pass writing the same destination
                    // replaces the earlier copy.
                    FileOutputStream os = new FileOutputStream(descFile, false);
                    bso = new BufferedSocketOutput(os, BUFFER_SIZE);
                    // The buffer comes from the shared pool and goes back in the inner finally
                    // even when a read or write throws.
                    byte[] readBuffer = BufferPool.SINGLETON.allocByteArray(BUFFER_SIZE);
                    try {
                        while ((readIn = in.read(readBuffer)) != -1) {
                            if (stopRequested) {
                                break;
                            }
                            bso.write(readBuffer, 0, readIn);
                        }
                    } finally {
                        BufferPool.SINGLETON.recycle(readBuffer);
                    }
                } finally {
                    if (bso != null) {
                        bso.close();
                        // drop the partly copied file when stopped
                        if (stopRequested) {
                            descFile.delete();
                        }
                    }
                }
            }
        } finally {
            if (in != null)
                in.close();
        }
        // Keeps the source modification time; 0 means it could not be read and is left alone.
        if (lastModified > 0) {
            descFile.setLastModified(lastModified);
        }
    }
    
    private boolean isUserHomeDir(String root, String name)
    {
        boolean isUserDir = false;
        for (EditReceiverBean.HomeMappingBean bean : receiverBean.getUserHomeMappings()) {
            String rpsDir = bean.getRPSDir();
            if (!rpsDir.endsWith(File.separator)) {
                rpsDir += File.separator;
            }
            String homeDir = root + File.separator + name;
            // Both sides end in a separator, so only whole-folder prefixes match. Example: mapping
            // /d/u matches /d/u and /d/u/x but not /d/u2.
            if ((homeDir + File.separator).startsWith(rpsDir)) {
                isUserDir = true;
                break;
            }
        }
        return isUserDir;
    }
    
    private String resolvePath(String rname, String username, String path, String root2, String type) 
    {
        String name = null;
        // An empty rname reads the live tree; otherwise rname is inserted right after root2.
        // Example: root2 /h, type t, path a gives /h/t/a live and /h/R/t/a for folder R; user bob
        // with type t reads /h/t/user/bob.
        if (rname.length() == 0) {
            if (username.length() > 0) {
                String user = root2 + File.separator + (type.length() > 0 ? type + File.separator + "user" + File.separator : "") + username;
                // A separator is added only when path is non-empty and lacks one, so an empty path
                // names the user folder itself.
                if (path.length() > 0 && !path.startsWith(File.separator)) {
                    name = user + File.separator + path;
                } else {
                    name = user + path;
                }
            } else {
                name = root2 + File.separator + type + File.separator + path;
            }
        } else {
            if (username.length() > 0) {
                String user = root2 + File.separator + rname + File.separator + (type.length() > 0 ? type + File.separator + "user" + File.separator : "") + username;
                if (path.length() > 0 && !path.startsWith(File.separator)) {
                    name = user + File.separator + path;
                } else {
                    name = user + path;
                }
            } else {
                name = root2 + File.separator + rname + File.separator + type + File.separator + path;
            }
        }
        return name;
    }
    
    public void terminate()
    {
        // stopRequested ends the walk early; terminated makes run delete the output instead of
        // finishing normally.
        terminated = true;
        stopRequested = true;
    }
    
    private String findUserDir(String username)
    {
        // Mappings are searched in order, and the first folder named exactly username wins.
        for (EditReceiverBean.HomeMappingBean bean : receiverBean.getUserHomeMappings()) {
            if (FileUtil.exists(new File(bean.getRPSDir()))) {
                for (String s : new File(bean.getRPSDir()).list()) {
                    // Entries named as four digits then five dash-separated two-digit groups are
                    // skipped, leaving only user folders.
                    if (!s.matches("\\d{4}(-\\d{2}){5}")) {
                        if (s.equals(username)) {
                            return bean.getRPSDir() + File.separator + s;
                        }
                    }
                }
            }
        }
        // An empty string, not null, signals no match; restoreFiles tests its length.
        return "";
    }

    public String getRetentionDir() {
        // The full destination folder, including the Retention_ suffix.
        return retentionDir;
    }
}
