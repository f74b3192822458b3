package com.ixdaria.sharepoint;

/**
 * Exposes the name of a JobAttributes as name, path and permission.
 */
class EntryDelegate implements CloudConfig {
    /**
     * Name, path and permission all return source.getName().
     */
    final JobAttributes source;
    final BlockDB owner;

    EntryDelegate(BlockDB owner, JobAttributes source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public String getName() {
        return source.getName();
    }

    @Override
    public String getPath() {
        return source.getName();
    }

    @Override
    public String getPermission() {
        return source.getName();
    }
}
