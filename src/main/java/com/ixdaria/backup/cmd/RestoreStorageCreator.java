/*
 * Creates and removes temporary storages for a restore through the API and SSH. Both create calls
 * post a storage definition, then reload the storage list and return the new entry. Removal
 * deletes the definition, unmounts and cleans NFS leftovers for NFS storages, then deletes the
 * storage directory. Cleanup matches mount and process lines against the paths given at
 * construction, and each step logs its failure and continues.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiObject;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.constant.PveApiStoragePreallocation;
import com.ixdaria.afc.pve.api.constant.PveApiStorageType;
import com.ixdaria.afc.util.Sleeper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;
import org.json.JSONObject;

public class RestoreStorageCreator extends PveApiObject
{
    /**
     * A copy of the caller's list, so later changes to that list do not affect cleanup matching.
     */
    private final List<String> paths = new LinkedList();

    public RestoreStorageCreator(PveApiClient client, List<String> paths)
    {
        super(client);
        this.paths.addAll(paths);
    }

    @Override
    protected String getName()
    {
        return "PveApiRestoreStorageCreator";
    }

    /**
     * Creates a directory storage for disk images with metadata preallocation and asks for the
     * base path and subdirectories to be created.
     */
    public PveApiStorage createDirStorage(String storageName, String basePath)
    {
        JSONObject obj = new JSONObject();
        obj.put("storage", storageName);
        obj.put("type", PveApiStorageType.dir.name());
        obj.put("content", "images");
        obj.put("path", basePath);
        obj.put("preallocation", PveApiStoragePreallocation.Metadata.getValue());
        obj.put("create-base-path", true);
        obj.put("create-subdirs", true);
        return this.createStorage(storageName, obj);
    }

    /**
     * Creates an NFS storage for disk images with fixed mount options and metadata preallocation.
     */
    public PveApiStorage createNfsStorage(String storageName, String server, String export)
    {
        JSONObject obj = new JSONObject();
        obj.put("storage", storageName);
        obj.put("type", PveApiStorageType.nfs.name());
        obj.put("content", "images");
        obj.put("server", server);
        obj.put("export", export);
        obj.put("options", "vers=3,timeo=3000,retrans=3");
        obj.put("preallocation", PveApiStoragePreallocation.Metadata.getValue());
        obj.put("create-base-path", true);
        obj.put("create-subdirs", true);
        return this.createStorage(storageName, obj);
    }

    @SneakyThrows
    private PveApiStorage createStorage(String storageName, JSONObject obj)
    {
        String results = this.client.post("/storage", obj, this.getName() + "-create");
        this.client.getLogger().onEvent(this, this.getName(), 0, "(Create storage) " + results);
        PveRoot root = new PveRoot(this.client);
        PveApiStorage storage = root.getStorages().get(storageName);
        if (storage == null) {
            throw new IOException("Fail to locate created storage '" + storageName + "'");
        } else {
            return storage;
        }
    }

    /**
     * Steps run in order: delete the definition, wait one second, unmount and clean up for NFS,
     * wait one second, then remove the directory over SSH. Each SSH failure is logged and the next
     * step still runs, so this method does not throw for them.
     */
    public void removeStorage(PveApiStorage storage, SshManager ssh)
    {
        Logger logger = this.client.getLogger(); // the client's log is the built Logger (same onEvent)
        String results = this.client.delete("/storage/" + storage.getStorageName(), (JSONObject)null, this.getName() + "-delete");
        logger.onEvent(this, this.getName(), 0, "(Delete storage) " + results);
        Sleeper sleeper = new Sleeper();
        if (PveApiStorageType.nfs == storage.getType()) {
            sleeper.sleep(1000L);

            try {
                logger.onEvent(this, this.getName(), 0, "(Umount storage nfs '" + storage.getPath() + "')");
                String mntResults = ssh.unmount(storage.getPath(), true);
                logger.onEvent(this, this.getName(), 0, "(Umount storage nfs '" + storage.getPath() + "' done) " + mntResults);
            } catch (Throwable e) {
                logger.onEvent(this, this.getName(), 0, new Exception("Fail to umount storage nfs '" + storage.getStorageName() + "'", e));
            }

            // The storage name is the filter, so only mount and process lines that also contain
            // this name are cleaned.
            this.cleanupNfs(ssh, storage.getStorageName());
        }

        sleeper.sleep(1000L);

        try {
            logger.onEvent(this, this.getName(), 0, "(Remove storage dir '" + storage.getPath() + "')");
            String rmResults = ssh.execute("rm -rf " + storage.getPath(), true);
            logger.onEvent(this, this.getName(), 0, "(Remove storage dir '" + storage.getPath() + "' done) " + rmResults);
        } catch (Throwable e) {
            logger.onEvent(this, this.getName(), 0, new Exception("Fail to remove storage dir '" + storage.getPath() + "'", e));
        }

    }

    /**
     * Runs two passes. First it unmounts mounts whose lines contain "nfs". Then it kills processes
     * whose lines contain "mount" and "nfs". Each line must also pass NfsPathMatcher. A failure on
     * one line is logged and the loop goes on. An exception from the matcher or the listing
     * reaches the outer catch and ends the rest of the cleanup.
     */
    public void cleanupNfs(SshManager ssh, String filter)
    {
        Callback2 logger = ssh.getLogSink();
        NfsPathMatcher matcher = new NfsPathMatcher(this.client, this.paths, filter);

        try {
            String[] keywords = new String[]{"nfs"};
            Iterator itr = Arrays.asList(ssh.listMounts()).iterator(); // the built SshManager returns the lines as an array

            String mount;
            while(itr.hasNext()) {
                mount = (String)itr.next();
                if (matcher.isCleanableNfsPath(mount, keywords)) {
                    // The mount point is parsed out of the line; a line it cannot parse is logged
                    // as an error and skipped.
                    String path = SshManager.parseMountPoint(mount);
                    if (path != null) {
                        try {
                            logger.onEvent(this, this.getName(), 0, "(Cleanup nfs path) " + mount);
                            String results = ssh.unmount(path, true);
                            logger.onEvent(this, this.getName(), 0, "(Cleanup nfs path '" + path + "' done) " + results);
                        } catch (Throwable e) {
                            logger.onEvent(this, this.getName(), 0, new Exception("Fail to cleanup nfs path : " + mount, e));
                        }
                    } else {
                        logger.onEvent(this, this.getName(), 0, new Exception("Fail to cleanup nfs (no path) : " + mount));
                    }
                }
            }

            keywords = new String[]{"mount", "nfs"};
            itr = Arrays.asList(ssh.listProcesses()).iterator();

            while(itr.hasNext()) {
                mount = (String)itr.next();
                if (matcher.isCleanableNfsPath(mount, keywords)) {
                    // The process id is taken from the second field of the process line.
                    String pid = SshManager.parseSecondField(mount);
                    if (pid != null) {
                        try {
                            logger.onEvent(this, this.getName(), 0, "(Cleanup nfs pid) " + mount);
                            String results = ssh.killProcess(pid, true);
                            logger.onEvent(this, this.getName(), 0, "(Cleanup nfs pid '" + pid + "' done) " + results);
                        } catch (Throwable e) {
                            logger.onEvent(this, this.getName(), 0, new Exception("Fail to cleanup nfs pid : " + mount, e));
                        }
                    } else {
                        logger.onEvent(this, this.getName(), 0, new Exception("Fail to cleanup nfs (no pid) : " + mount));
                    }
                }
            }
        } catch (Throwable e) {
            logger.onEvent(this, this.getName(), 0, new Exception("Fail to do nfs cleanup", e));
        }

    }

}
