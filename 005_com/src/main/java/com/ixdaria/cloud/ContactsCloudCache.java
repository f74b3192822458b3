/*
 * Cache for the contacts storage: it lists directories through ContactsManager, and acceptEntry
 * returns true only for person paths of the form People/X. putEntry returns false for those same
 * paths without storing them and passes every other name to the base cache.
 */
package com.ixdaria.cloud;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

class ContactsCloudCache extends CloudCache {
    final ContactsManager manager;

    ContactsCloudCache(ContactsManager manager, CloudStorage owner, Class entryClass, boolean isReadOnly) {
        super(owner, entryClass, isReadOnly);
        this.manager = manager;
    }

    @Override
    @SneakyThrows
    protected ContactFolder listDirectFromCloud(String name, String host, boolean isFile, boolean isDir, boolean isShared, String id, ListingOptions t) {
        try {
            // Both extra flags are passed as true. Any Throwable is wrapped in a CloudException
            // tagged with this method, and SneakyThrows lets that checked exception leave a method
            // that declares none.
            return this.manager.listDirectory(host, isFile, isDir, true, true, name, isShared, id, t);
        } catch (Throwable t0) {
            String sErrMsg = "[ContactsManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t0.getMessage();
            throw new CloudException(sErrMsg, t0);
        }
    }

    @Override
    protected boolean acceptEntry(CacheEntry entry) {
        return ContactPaths.isPersonPath(entry.getPath());
    }

    @Override
    public boolean putEntry(String name, ContactEntry content, boolean isExpire) {
        if (ContactPaths.isPersonPath(name)) {
            return false;
        }
        return super.putEntry(name, content, isExpire);
    }
}
