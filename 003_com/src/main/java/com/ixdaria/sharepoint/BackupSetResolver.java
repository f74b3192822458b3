/*
 * Base for resolvers that find a BackupSet by name; each instance starts with an empty raw HashMap
 * cache and keeps the ProjectInfo it serves.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.HashMap;

public abstract class BackupSetResolver {
    protected HashMap backupSetCache;
    protected ProjectInfo parent;

    public BackupSetResolver(ProjectInfo parent) {
        this.backupSetCache = new HashMap();
        this.parent = parent;
    }

    public abstract BackupSet findBackupSet(String name);
}
