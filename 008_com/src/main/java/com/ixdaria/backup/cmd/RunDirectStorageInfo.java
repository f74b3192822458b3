/*
 * Holds the state of one mounted RunDirect restore: the NFS root, its export name, the local
 * directory backing it, and the Proxmox storages registered for it. Callers build the exported
 * tree with getDir and createFile, each mirroring an NFS entry to a local file or directory under
 * the parent's local path. Restore streams handed to createFile are kept so that close can release
 * them after closing the root, and close finally deletes the local directory tree.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.RandomAccessStream;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsDirectory;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsFile;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsItem;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.VmwareFileAttributes;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class RunDirectStorageInfo
{
    protected final NfsDirectory nfsRoot;
    protected final String mountName;
    protected final File localDir;
    protected final String storageDir;
    /**
     * Streams closed by close(); each one passed to createFile that is not null is added.
     */
    protected final List<RandomAccessStream> createdFiles = new LinkedList<RandomAccessStream>();

    /**
     * Set and cleared by PveRunDirectRestoreUtil as the NFS storage and the directory storage are
     * registered and removed.
     */
    protected PveApiStorage mountedStorage = null;
    protected PveApiStorage dirStorage = null;

    protected RunDirectStorageInfo(NfsDirectory nfsRoot, String mountName, File localDir, String storageDir)
    {
        this.nfsRoot = nfsRoot;
        this.mountName = mountName;
        this.localDir = localDir;
        this.storageDir = storageDir;
    }

    private NfsDirectory createDir(String name, NfsDirectory parent) throws IOException
    {
        if (parent == null) throw new IOException("Parent is NULL");

        // The local directory is created if it is missing; the NFS entry gets a fresh file id, the
        // directory's modification time and the parent's uid and gid.
        File dir = new File(parent.getLocalFile(), name);
        if (!FileUtil.exists(dir)) FileUtil.mkdirs(dir);

        VmwareFileAttributes fileAttrs = new VmwareFileAttributes(VmwareFileAttributes.nextFileId(), dir.lastModified(), parent.getUid(), parent.getGid());

        return parent.addDirectory(dir, fileAttrs);
    }

    public NfsFile createFile(String name, NfsDirectory parent, RandomAccessStream restoreFile, long lastModified) throws IOException
    {
        if (parent == null) throw new IOException("Parent is NULL");

        File file = new File(parent.getLocalFile(), name);
        // An empty local placeholder file is created if absent, while the content is served from
        // restoreFile; a null stream is accepted but not tracked.
        if (!FileUtil.exists(file)) FileUtil.createFile(file);

        if (restoreFile != null) this.createdFiles.add(restoreFile);

        VmwareFileAttributes attrs = new VmwareFileAttributes(VmwareFileAttributes.nextFileId(), lastModified, parent.getUid(), parent.getGid());

        return parent.addFile(restoreFile, file, attrs);
    }

    public NfsDirectory getDir(String name, NfsDirectory parent) throws IOException
    {
        if (parent == null) throw new IOException("Parent is NULL");

        // Names are matched exactly and case-sensitively; an existing non-directory item with that
        // name is an error rather than being replaced.
        for (NfsItem child : parent.getChildren()) {
            if (child.getName().equals(name)) {
                if (child instanceof NfsDirectory) {
                    return (NfsDirectory) child;
                } else {
                    throw new IOException("Item exists with another type");
                }
            }
        }

        return createDir(name, parent);
    }

    public void close()
    {
        // CLOSE NFS ROOT
        nfsRoot.close();

        // CLOSE RESTORE FILES
        for (RandomAccessStream file : this.createdFiles) {
            // Close failures are printed and ignored so that every stream still gets a close
            // attempt.
            try {
                file.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // Clearing the list keeps a second close from closing the same streams again.
        this.createdFiles.clear();

        // DELETE LOCAL DIR
        if (FileUtil.exists(localDir)) {
            FileUtil.deleteTree(localDir);
        }
    }

    public PveApiStorage getDirStorage()
    {
        return dirStorage;
    }

    public PveApiStorageDiskFormat getDiskFormat()
    {
        // Always qcow2, whatever storage is in use.
        return PveApiStorageDiskFormat.qcow2;
    }
}
