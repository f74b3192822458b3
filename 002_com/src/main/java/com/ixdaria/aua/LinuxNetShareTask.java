/*
 * Mounts, lists and unmounts CIFS shares on Linux through the native util wrapper. mountCifs
 * checks the mount utility (once per instance after a check succeeds), writes a temporary
 * credentials file into the work dir, mounts the share root and then removes the file again; it
 * keeps the directories it created only when the mount succeeds. listMounts rebuilds entries from
 * the system mount table. unmount detaches a mount and removes its mount folder and any temp dir
 * that the mount created. Every operation throws InvalidPlatformException when the task holds no
 * util.
 */
package com.ixdaria.aua;

import com.ixdaria.gsuite.CifsLocation;
import com.ixdaria.gsuite.HasWorkDir;
import com.ixdaria.gsuite.InvalidAccessModeException;
import com.ixdaria.gsuite.InvalidPlatformException;
import com.ixdaria.gsuite.LinuxCifsProvider;
import com.ixdaria.gsuite.MarkedValue;
import com.ixdaria.gsuite.MountCheckMode;
import com.ixdaria.gsuite.MountControl;
import com.ixdaria.gsuite.NetShareException;
import com.ixdaria.gsuite.NetShareLocation;
import com.ixdaria.gsuite.NetShareLocation2;
import com.ixdaria.gsuite.NetShareMode;
import com.ixdaria.gsuite.NetShareStateException;
import com.ixdaria.gsuite.ShareWorkDir;
import com.ixdaria.gsuite.NetShareTask;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.ani.util.nix.NixFileList.NixFile;
import com.ixdaria.ani.util.nix.NixUtil.MountEntry;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <pre>
 * LinuxNetShareTask
 * </pre>
 */
public class LinuxNetShareTask extends NetShareTask
{
    // Linux utility instance which is necessary to run the manager
    // when it is null, it means non-linux platform
    private final LinuxUtil util;

    // Set once the native mount util has been checked, so the check is skipped from now on
    private boolean mountUtilChecked = false;

    /**
     * The util may be null; every operation below then throws InvalidPlatformException before
     * touching the system.
     */
    protected LinuxNetShareTask(LinuxUtil util)
    {
        this.util = util;
    }

    @Override
    protected String getTag()
    {
        return "LinuxManager";
    }

    /**
     * Guards the shell run with the same platform check as the other operations.
     */
    protected ShellResult runCommand(String[] cmds) throws IOException, InterruptedException
    {
        if (util == null) {
            throw new InvalidPlatformException();
        }

        return ShellCommand.run(cmds, null, null, true);
    }

    /**
     * Support routine to verify the mount util is installed properly, install it
     * when it has not been installed and auto-installer is available
     *
     * @param enableAutoInstall true to allow auto-install if necessary
     *
     * @throws IOException any error occurred
     */
    protected synchronized void ensureMountUtil(boolean enableAutoInstall) throws IOException
    {
        // A fresh check object is built on each call, so the recheck after autoInstall sees the
        // newly installed state.
        MountUtilCheck mountUtilCheck = new MountUtilCheck();

        if (mountUtilCheck.isInstalled()) { // ok and go
            return;
        }
        else {
            // canAutoInstall returns false in this class, so here the method always falls through
            // to the exception; a subclass can override canAutoInstall and autoInstall to allow
            // installation.
            if (enableAutoInstall && canAutoInstall(mountUtilCheck)) {
                // The recheck that follows passes false, so a failed install throws instead of
                // recursing again.
                autoInstall(mountUtilCheck);

                // once install done, verify again
                ensureMountUtil(false);
                return;
            }
        }

        // announce a detail message for describing the check result
        throw new IOException(PlatformUtil.describe(mountUtilCheck.getDetail()));
    }

    /**
     * Default hook: never allows auto-install.
     */
    protected boolean canAutoInstall(InstallCheck check)
    {
        return false;
    }

    protected void autoInstall(InstallCheck check) throws IOException
    {
        throw new IOException("Auto install feature is not support on current platform");
    }

    /**
     * Credentials cannot be read from the mount table, so each entry gets UnknownCredentials. No
     * temp dir is recorded either, so unmounting a listed entry removes only its mount folder.
     */
    protected List listMounts(LinuxCifsProvider provider) throws InvalidPlatformException
    {
        if (util == null) {
            throw new InvalidPlatformException();
        }

        List entries = new LinkedList();
        for (MountEntry cifsEntry : (ArrayList<MountEntry>) util.getMountEntries()) {
            // The type match ignores case, so 'CIFS' and 'cifs' both pass.
            if (!cifsEntry.getType().equalsIgnoreCase("cifs")) { // skip other mount types
                continue;
            }

            // Extract uri from the 'fs_name' field
            String uri = cifsEntry.getFsName();

            // An fs_name that the provider cannot parse drops only that entry, not the whole list.
            NetShareLocation2 path = provider.openLocation(uri, false);
            if (path == null) {
                continue;
            }

            NetShareCredentials cred = new UnknownCredentials();

            if (isDebug()) {
                log("[LinuxCIFS] " + cifsEntry.toString());
            }

            String mountPath = cifsEntry.getDir();
            // The raw fs_name is also passed as the entry's options argument.
            entries.add(new LinuxCifsEntry(path, cred, uri, mountPath, null));
        }

        return entries;
    }

    /**
     * Precondition: the location is a CifsLocation and the mode has a work dir; otherwise the
     * method throws before touching the file system.
     */
    protected LinuxCifsEntry mountCifs(NetShareLocation location, MountControl mountControl) throws IOException
    {
        if (util == null) {
            throw new InvalidPlatformException();
        }

        if (!(location instanceof CifsLocation)) {
            throw new NetShareException(location, "LinuxCIFSNetShareConfig is expected");
        }

        NetShareMode mode = mountControl.getMode();
        if (!(mode instanceof HasWorkDir)) { // this mount util required work dir to contain credential file
            throw new InvalidAccessModeException(mode);
        }

        // Check the mount util in once per life of the object
        if (!mountUtilChecked) {
            // Only the two checking modes set mountUtilChecked, and only after ensureMountUtil
            // returns without throwing. Any other mode skips the check and leaves the flag false,
            // so a later call with a checking mode still performs the check.
            MountCheckMode checkMode = mountControl.getCheckMode();
            if (checkMode == MountCheckMode.CheckNativeMountUtilOnly) {
                ensureMountUtil(false);
                mountUtilChecked = true;
            }
            else if (checkMode == MountCheckMode.CheckAndInstallNativeMountUtil) {
                ensureMountUtil(true);
                mountUtilChecked = true;
            }
        }

        // Gather information from location
        NetShareLocation2 shareName = location.getSharePath();
        NetShareCredentials cred = location.getCredentials();
        String version = ((CifsLocation) location).getVersionOption();

        // Gather parameters from work dir
        ShareWorkDir workDir = ((HasWorkDir) mode).getWorkDir();
        // createTempDir and createMountDir record only the directories made by this call, so the
        // finally block can remove those and never a directory that already existed.
        File createTempDir = null;
        File createMountDir = null;
        File tempDir = workDir.getTempDir();
        File mountDir = workDir.getMountDir();

        // prepare temp dir
        if (!FileUtil.exists(tempDir)) {
            if (isDebug()) {
                log("Create temp dir '" + tempDir.getPath() + "'");
            }

            FileUtil.mkdirs(tempDir);
            createTempDir = tempDir;
        }

        // Make sure no undeleted credential files in the temp work folder
        File credFile = workDir.getCredentialsDir("cifs");
        // A file left over from an earlier failed run is deleted first, so the new credentials
        // replace it entirely.
        if (FileUtil.exists(credFile)) {
            if (isDebug()) {
                log("Remove existing cred file '" + credFile.getPath() + "'");
            }

            FileUtil.delete(credFile);
        }

        // create a credential file
        if (isDebug()) {
            log("Create cred file '" + credFile.getPath() + "'");
        }

        try {
            // Credentials that are not UserCredentials produce a file with empty username and
            // password lines.
            String username = "";
            String password = "";
            if (cred instanceof UserCredentials) {
                username = ((UserCredentials) cred).getUser();
                password = ((UserCredentials) cred).getPassword();
            }

            // append=false truncates the file, and the writer is closed in its own finally so a
            // failed write still releases the handle.
            FileWriter fw = new FileWriter(credFile.getCanonicalPath(), false);
            try {
                fw.write("username=" + username + "\n");
                fw.write("password=" + password + "\n");
            }
            finally {
                fw.close();
            }

            // Give the credential file the owner of the temp dir
            NixFile fileStat = util.getFileStat(tempDir.getCanonicalPath());
            // The file gets the temp dir's uid and gid and the mode value 600 before the mount
            // reads it.
            util.setFileModePermission(credFile.getCanonicalPath(), fileStat.getUID(), fileStat.getGUID(), 600);

            // prepare mount path
            if (!FileUtil.exists(mountDir)) {
                if (isDebug()) {
                    log("Create mount path '" + mountDir.getPath() + "'");
                }

                FileUtil.mkdirs(mountDir);
                createMountDir = mountDir;
            }

            // Mount and return entry
            String mountPath = mountDir.getCanonicalPath();
            try {
                if (isDebug()) {
                    log("[MOUNT] '" + shareName.getPath() + "' -> '" + mountPath + "'");
                }

                // The credentials and options parameters are combined here
                String options = "credentials=" + credFile.getCanonicalPath();

                // Example: a version option V gives 'credentials=<canonical path>,V'; a null or
                // empty version leaves only the credentials option.
                if (version != null && !"".equals(version)) {
                    options += "," + version;
                }

                // Only the share root is mounted, not its sub-path, and no mount flags are passed.
                util.mount(shareName.getRoot(), mountPath, "cifs", 0L, options);
            }
            catch (Throwable t) {
                String error = t.getMessage();

                // The message is scanned for a number marked by 'ErrCode=' and '.'. When that
                // number is 1004, the code is read again between '(' and ')' in the text that
                // follows it.
                MarkedValue errCode = MarkedValue.parse(error, "ErrCode=", ".");
                if (errCode != null && errCode.value == 1004) {
                    errCode = MarkedValue.parse(errCode.remainder, "(", ")");
                }

                // Code 13 becomes a share state exception. Any other code, or a message with no
                // parseable code, becomes a generic NetShareException that keeps the original
                // cause.
                if (errCode != null && errCode.value == 13) {
                    throw new NetShareStateException(location, error);
                }
                else {
                    throw new NetShareException(location, "Fail to mount cifs '" + shareName.getPath() + "' to '" + mountPath + "'", t);
                }
            }

            // The entry records createTempDir, so unmount removes the temp dir only when this call
            // created it.
            LinuxCifsEntry entry = new LinuxCifsEntry(shareName, cred, shareName.getRoot(), mountPath, createTempDir);
            // Clearing both trackers hands the created directories over to the mount, so the
            // finally block keeps them.
            createMountDir = null;
            createTempDir = null;

            return entry;
        }
        finally {
            // The credentials file is removed on every exit path, whether the mount succeeded or
            // threw.
            if (FileUtil.exists(credFile)) {
                if (isDebug()) {
                    log("Remove cred file '" + credFile.getPath() + "'");
                }

                FileUtil.delete(credFile);
            }

            // These trackers are non-null only on failure, and the block undoes the directories
            // this call created.
            if (createMountDir != null && FileUtil.exists(createMountDir)) {
                if (isDebug()) {
                    log("Remove mount path '" + createMountDir.getPath() + "'");
                }

                FileUtil.delete(createMountDir);
            }

            if (createTempDir != null && FileUtil.exists(createTempDir)) {
                if (isDebug()) {
                    log("Remove temp dir '" + createTempDir.getPath() + "'");
                }

                FileUtil.delete(createTempDir);
            }
        }
    }

    /**
     * Detaches the mount, then deletes its folder and the temp dir recorded at mount time; it
     * either returns true or throws.
     */
    protected boolean unmount(LinuxCifsEntry entry) throws NetShareException
    {
        if (util == null) {
            throw new InvalidPlatformException();
        }

        String location = entry.getMountPath();

        try {
            if (isDebug()) {
                log("[UMOUNT] '" + location + "'");
            }

            util.umount(location, 2L); // MNT_DETACH
        }
        catch (Throwable t) {
            // When umount fails, folder cleanup is skipped, so a directory that is still mounted
            // is not deleted.
            throw new NetShareException(null, "Fail to umount '" + location + "'", t);
        }

        // Remove the mount folder
        File mountPath = new File(location);
        if (FileUtil.exists(mountPath)) {
            if (isDebug()) {
                log("Remove mount path '" + mountPath.getPath() + "'");
            }

            FileUtil.delete(mountPath);
        }

        // Remove the temp folder as we had created it
        if (entry.tempDir != null && FileUtil.exists(entry.tempDir)) {
            if (isDebug()) {
                log("Remove temp dir '" + entry.tempDir.getPath() + "'");
            }

            FileUtil.delete(entry.tempDir);
        }

        return true;
    }
}
