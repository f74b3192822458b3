/*
 * Runs a local NFS server that exposes a task's restored files to a Proxmox VE node and registers
 * it there as an NFS storage plus a directory storage. The constructor collects this machine's
 * usable IP addresses, removes storages left from an earlier run of the same task, cleans NFS
 * leftovers over SSH and starts the server. A caller is expected to construct, optionally
 * configure, mount, work through getStorageInfo, unmount and finally close. mount and unmount
 * share the storageInfo field, which is created on the first mount and records which Proxmox
 * storages are currently registered.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.constant.PveApiStorageType;
import com.ixdaria.afc.vmware.nfs.NfsException;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsDirectory;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsErrorListener;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsServer;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.VmwareFileAttributes;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Proxmox VE RunDirect backup restore utility
 */
public class PveRunDirectRestoreUtil
{
    /**
     * Forwards every NFS server error to the owner as an exception with log source 0.
     */
    private final NfsErrorListener errorListener = new NfsErrorListener()
    {
        @Override
        public void onError(String message, Throwable throwable)
        {
            log(0, new Exception(message, throwable));
        }
    };

    protected final ControlManagerBase owner;

    private final boolean readOnly;
    private final boolean verbose;
    private final String nodeName;
    private final String nfsName;
    private final String dirName;

    private final NfsServer nfsServer;
    /**
     * Candidate addresses the Proxmox node can reach this server on, unique and in discovery
     * order: the local host address first, then each interface address.
     */
    private final List<String> hosts = new LinkedList<String>();

    /**
     * Stays null until the first mount; unmount and getStorageInfo depend on it being set.
     */
    private RunDirectStorageInfo storageInfo = null;

    /**
     * Constructor
     *
     * @throws NfsException if unmount (delete) stale storage fails
     */
    public PveRunDirectRestoreUtil(ControlManagerBase manager, int taskId, boolean readOnly, boolean verbose,
                                   String nodeName, PveApiClient api, SshManager ssh) throws NfsException
    {
        this.owner = manager;
        this.readOnly = readOnly;
        this.verbose = verbose;
        this.nodeName = nodeName;

        String prefix = PveUtils.getPrefix();

        // Names are prefix + taskId + suffix, for example task 7 gives prefix + "7RunDirectNfs";
        // names from StorageNameFinder only append digits, so the startsWith checks below also
        // catch indexed names such as prefix + "7RunDirectNfs1".
        this.nfsName = prefix + taskId + "RunDirectNfs";
        this.dirName = prefix + taskId + "RunDirectDir";

        try {
            // Failing to resolve the local host is logged and not fatal; interface scanning below
            // can still supply addresses.
            addHost(InetAddress.getLocalHost().getHostAddress());
        } catch (Throwable t1) {
            log(0, new Exception("Fail to get local host address", t1));
        }

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();
                if (!iface.isUp()) continue;

                Enumeration<InetAddress> addresses = iface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();
                    // Wildcard, loopback and link-local addresses are skipped because the node
                    // could not mount the export through them.
                    if (addr.isAnyLocalAddress() || addr.isLoopbackAddress() || addr.isLinkLocalAddress()) continue;

                    addHost(addr.getHostAddress());
                }
            }
        } catch (Throwable t1) {
            log(0, new Exception("Fail to get local address", t1));
        }

        RestoreStorageCreator creator = new RestoreStorageCreator(api, this.hosts);

        Map<String, PveApiStorage> storages = new PveRoot(api).getStorages();
        for (PveApiStorage storage : storages.values()) {
            boolean forRemove = false;
            if (PveApiStorageType.nfs == storage.getType()) {
                String name = storage.getStorageName();
                if (name.startsWith(this.nfsName)) {
                    forRemove = true;
                }

            } else if (PveApiStorageType.dir == storage.getType()) {
                String name = storage.getStorageName();
                if (name.startsWith(this.dirName)) {
                    forRemove = true;
                }
            }

            // A failed removal is logged at source 2 and rethrown, so construction fails instead
            // of running next to a stale storage.
            if (forRemove) {
                try {
                    log(1, ObcRes.messages.getMessage("PROXMOX_VE_UNMOUNT_STORAGE", storage.getStorageName()));
                    creator.removeStorage(storage, ssh);

                } catch (Throwable t1) {
                    String msg = ObcRes.messages.getMessage("PROXMOX_VE_FAIL_UNMOUNT_STORAGE", storage.getStorageName());
                    log(2, new IOException(msg, t1));
                    throw t1;
                }
            }
        }

        // CLEANUP UNUSED FILES
        creator.cleanupNfs(ssh, this.nfsName);

        // The flag comes from checkSpace, which is false when there is no owner.
        this.nfsServer = new NfsServer(this.errorListener, checkSpace(512 * 1024));
    }

    private void addHost(String ip)
    {
        // Null, empty and 127.x addresses are dropped, and duplicates are added only once.
        if ((ip == null) || ("".equals(ip))) return;
        if (ip.startsWith("127.")) return;

        if (!this.hosts.contains(ip)) {
            this.hosts.add(ip);
        }
    }

    public void close()
    {
        this.nfsServer.stop();
    }

    protected String getTaskName()
    {
        return "PveRunDirectRestoreUtil";
    }

    protected boolean checkSpace(long bufSize)
    {
        // Without an owner this is always false; otherwise it reports the owner's isTimedOut
        // result for the given buffer size.
        return (this.owner != null) && this.owner.isTimedOut(bufSize);
    }

    protected void log(int source, Object message)
    {
        if (this.owner != null) {
            // Events are dropped silently when no owner is set.
            this.owner.onEvent(this, getTaskName(), source, message);
        }
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public boolean isVerbose()
    {
        return verbose;
    }

    public void configure(int incomingQueue, int outgoingQueue)
    {
        // Only the two queue sizes come from the caller; the other arguments are fixed, and the
        // checkSpace values are read at the time of this call.
        this.nfsServer.configure(
                incomingQueue,
                outgoingQueue,
                true,
                true,
                true,
                checkSpace(512 * 1024),
                checkSpace(256 * 1024),
                checkSpace(512 * 1024),
                checkSpace(512 * 1024),
                checkSpace(512 * 1024),
                4194304,
                1048576,
                65536,
                1048576,
                65536,
                8192);
    }

    public void mount(PveApiClient api, SshManager ssh, Map<String, PveApiStorage> storages, String remoteDir, String handle, File dir, long totalQueue, long fileLimit)
    {
        try {
            // The NFS root is built only on the first call; a later call reuses it and just
            // retries the storage registration.
            if (this.storageInfo == null) {
                String mountName = remoteDir;
                // A leading slash is ensured, so "restore" becomes "/restore".
                if (!mountName.startsWith("/")) {
                    mountName = "/" + mountName;
                }

                // This finder compares candidates with the export paths of existing NFS storages,
                // ignoring case, so the export name is free: if "/restore" is already exported,
                // "/restore1" is tried next.
                StorageNameFinder finder = new StorageNameFinder(mountName) {
                    @Override
                    protected boolean matches(PveApiStorage storage, String name) {
                        if (storage.getType() == PveApiStorageType.nfs) {
                            String export = storage.getExport();
                            return (export != null) && (export.equalsIgnoreCase(name));
                        }

                        return false;
                    }
                };
                mountName = finder.findUniqueName(storages);

                // Storage ids are made unique against existing storage names, not exports.
                String storageDir = new StorageNameFinder(this.nfsName).findUniqueName(storages);

                // The per-file cap defaults to 100 GiB; a larger fileLimit raises it to fileLimit
                // plus 2 GiB, for example 150 GiB gives 152 GiB.
                long maxFileSize = 100L * 1024L * 1024L * 1024L;
                if (fileLimit > maxFileSize) {
                    maxFileSize = fileLimit + 2 * 1024 * 1024 * 1024L;
                }

                NfsDirectory nfsRoot;
                nfsRoot = this.nfsServer.createRoot(
                        totalQueue + 2 * 1024 * 1024 * 1024L,
                        totalQueue + 1 * 1024 * 1024 * 1024L,
                        1 * 1024 * 1024 * 1024L,
                        512,
                        512,
                        512,
                        maxFileSize,
                        mountName,
                        handle,
                        VmwareFileAttributes.nextFileId(),
                        dir);

                this.storageInfo = new RunDirectStorageInfo(nfsRoot, mountName, dir, storageDir);
            }

            Throwable cause = null;

            // MOUNT STORAGE
            RestoreStorageCreator creator = new RestoreStorageCreator(api, this.hosts);
            // Each host address is tried in order and the first successful registration ends the
            // loop; cause keeps only the last failure.
            for (String host : this.hosts) {
                try {
                    log(1, ObcRes.messages.getMessage("PROXMOX_VE_MOUNT_STORAGE", this.storageInfo.storageDir) + " (" + host + ":" + this.storageInfo.mountName + ")");
                    this.storageInfo.mountedStorage = creator.createNfsStorage(this.storageInfo.storageDir, host, this.storageInfo.mountName);

                    break;
                } catch (Throwable t) {
                    cause = t;

                    continue;
                }
            }
            // When no address worked, NFS leftovers are cleaned and the error is thrown with the
            // last failure as cause, or with no cause if the host list was empty.
            if (this.storageInfo.mountedStorage == null) {
                IOException error = new IOException(ObcRes.messages.getMessage("PROXMOX_VE_FAIL_MOUNT_STORAGE", this.storageInfo.storageDir), cause);
                log(0, error);
                creator.cleanupNfs(ssh, this.nfsName);

                throw error;
            }

            String dirStorageName = new StorageNameFinder(this.dirName).findUniqueName(storages);

            // MOUNT DIR ON HOST
            try {
                // Probes /mnt/pve/<node>, then <node>1, <node>2 and so on; a failing ls means the
                // path is absent, and that path is used. For node "pve" with only /mnt/pve/pve
                // present, /mnt/pve/pve1 is chosen.
                String deviceMapperPath = "/mnt/pve/" + this.nodeName;

                int index = 0;
                while (true) {
                    // Checked on each probe so a destroyed owner stops the loop; the exception
                    // lands in the catch below, which removes the NFS storage again.
                    if ((this.owner != null) && this.owner.isDestroyed()) {
                        throw new InterruptedIOException();
                    }

                    String vzPath = "";
                    if (index > 0) {
                        vzPath = String.valueOf(index);
                    }

                    String path = deviceMapperPath + vzPath;

                    // CHECK DIR
                    try {
                        ssh.execute("ls " + path, false);

                    } catch (Throwable t) {
                        deviceMapperPath = path;

                        break;
                    }

                    index++;
                }

                log(1, ObcRes.messages.getMessage("PROXMOX_VE_MOUNT_STORAGE", dirStorageName) + " (" + deviceMapperPath + ")");
                this.storageInfo.dirStorage = creator.createDirStorage(dirStorageName, deviceMapperPath);

            } catch (Throwable t) {
                IOException error = new IOException(ObcRes.messages.getMessage("PROXMOX_VE_FAIL_MOUNT_STORAGE", dirStorageName), t);
                log(0, error);

                // UNMOUNT STORAGE
                if (this.storageInfo.mountedStorage != null) {
                    try {
                        log(1, ObcRes.messages.getMessage("PROXMOX_VE_UNMOUNT_STORAGE", this.storageInfo.mountedStorage.getStorageName()));
                        creator.removeStorage(this.storageInfo.mountedStorage, ssh);
                        this.storageInfo.mountedStorage = null;

                    } catch (Throwable t1) {
                        String msg = ObcRes.messages.getMessage("PROXMOX_VE_FAIL_UNMOUNT_STORAGE", this.storageInfo.mountedStorage.getStorageName());
                        log(2, new IOException(msg, t1));
                    }
                }

                throw error;
            }
        } catch (Throwable t) {
            // Rethrows checked exceptions unchanged even though the method declares none.
            throw sneakyThrow(t);
        }
    }

    public void unmount(PveApiClient api, SshManager ssh)
    {
        // Does nothing before the first mount.
        if (this.storageInfo == null) return;

        try {
            RestoreStorageCreator creator = new RestoreStorageCreator(api, this.hosts);

            // UNMOUNT DIR
            if (this.storageInfo.dirStorage != null) {
                try {
                    log(1, ObcRes.messages.getMessage("PROXMOX_VE_UNMOUNT_STORAGE", this.storageInfo.dirStorage.getStorageName()));
                    creator.removeStorage(this.storageInfo.dirStorage, ssh);
                    this.storageInfo.dirStorage = null;

                } catch (Throwable t) {
                    String msg = ObcRes.messages.getMessage("PROXMOX_VE_FAIL_UNMOUNT_STORAGE", this.storageInfo.dirStorage.getStorageName());
                    log(2, new IOException(msg, t));
                }
            }

            // UNMOUNT STORAGE
            if (this.storageInfo.mountedStorage != null) {
                try {
                    log(1, ObcRes.messages.getMessage("PROXMOX_VE_UNMOUNT_STORAGE", this.storageInfo.mountedStorage.getStorageName()));
                    creator.removeStorage(this.storageInfo.mountedStorage, ssh);
                    this.storageInfo.mountedStorage = null;

                } catch (Throwable t) {
                    String msg = ObcRes.messages.getMessage("PROXMOX_VE_FAIL_UNMOUNT_STORAGE", this.storageInfo.mountedStorage.getStorageName());
                    log(2, new IOException(msg, t));
                }
            }

        } finally {
            // CLOSE STORAGE INFO
            this.storageInfo.close();
        }
    }

    public RunDirectStorageInfo getStorageInfo()
    {
        try {
            // Fails with a rethrown exception when mount has not yet created the storage info.
            if (this.storageInfo == null) throw new Exception("RunDirect storage info is not defined");

        } catch (Throwable t) {
            throw sneakyThrow(t);

        }

        return this.storageInfo;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The cast is unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) t;
    }
}
