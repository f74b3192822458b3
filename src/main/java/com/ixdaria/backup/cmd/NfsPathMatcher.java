/*
 * Decides whether a mount or process line belongs to an NFS mount that may be cleaned up. The line
 * must contain every keyword, at least one of the configured paths and, if set, the filter. If the
 * line also contains the path of an NFS storage that is still configured, an exception is thrown
 * instead.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveRoot;
import com.ixdaria.afc.pve.api.constant.PveApiStorageType;
import com.ixdaria.cloudbacko.core.ObcRes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class NfsPathMatcher
{
    private final PveApiClient api;
    private final List<String> paths;
    private final String filter;
    /**
     * Filled on the first line that passes the path and filter tests, then reused for the life of
     * this matcher.
     */
    List<String> nfsMountPaths = null;

    NfsPathMatcher(PveApiClient api, List<String> paths, String filter)
    {
        this.api = api;
        this.paths = paths;
        this.filter = filter;
    }

    final boolean isCleanableNfsPath(String path, String[] keywords) throws Exception
    {
        // A null keyword array skips this test. Otherwise one missing keyword rejects the line at
        // once.
        if (keywords != null) {
            String[] keywordArray = keywords;
            int count = keywords.length;

            for(int index = 0; index < count; ++index) {
                String keyword = keywordArray[index];
                if (!path.contains(keyword)) {
                    return false;
                }
            }
        }

        // With an empty paths list nothing matches, so every line is rejected.
        boolean bMatched = false;
        Iterator pathItr = this.paths.iterator();

        while(pathItr.hasNext()) {
            String x = (String)pathItr.next();
            if (path.contains(x)) {
                bMatched = true;
                break;
            }
        }

        // For example, with paths ["/mnt/r"] and filter "st1", the line "srv:/e on /mnt/r/st1 type
        // nfs" passes, but "/mnt/r/st2" fails.
        if (bMatched && this.filter != null) {
            bMatched = path.contains(this.filter);
        }

        if (!bMatched) {
            return false;
        } else {
            // Each NFS-type storage from the API adds its path, so later calls compare lines
            // against the storages as they were at this first load.
            if (this.nfsMountPaths == null) {
                PveRoot root = new PveRoot(this.api);
                Map<String, PveApiStorage> storages = root.getStorages();
                this.nfsMountPaths = new LinkedList();
                Iterator storageItr = storages.values().iterator();

                while(storageItr.hasNext()) {
                    PveApiStorage storage = (PveApiStorage)storageItr.next();
                    if (PveApiStorageType.nfs == storage.getType()) {
                        this.nfsMountPaths.add(storage.getPath());
                    }
                }
            }

            // a path still used by a configured nfs storage must not be cleaned up
            Iterator mountItr = this.nfsMountPaths.iterator();

            String p;
            do {
                if (!mountItr.hasNext()) {
                    return bMatched;
                }

                p = (String)mountItr.next();
            } while(!path.contains(p));

            // The throw ends isCleanableNfsPath for this line. In cleanupNfs it is caught by the
            // outer handler, which also ends the rest of that cleanup pass.
            String msg = ObcRes.messages.getMessage("PROXMOX_VE_FAIL_UNMOUNT_STORAGE", path);
            throw new Exception(msg);
        }
    }
}
