/*
 * Walks rows from a RowCursor and turns each WorkspaceFolderEntry into a CloudFileObject. The path
 * is prefixed with the iterator's name, and the display path comes from the GwsBackupMgr.
 */
package com.ixdaria.sharepoint;

class PathEntryIterator extends com.ixdaria.obx.core.backup.file.NodeIterator
{
    final boolean prependSlash;
    final GwsBackupMgr pathMapper;

    PathEntryIterator(GwsBackupMgr pathMapper, String name, RowCursor node, boolean prependSlash)
    {
        super(name, node);
        this.pathMapper = pathMapper;
        this.prependSlash = prependSlash;
    }

    /**
     * Synchronized so that reading the cursor and building the paths are never interleaved between
     * callers. A null result means there is no cursor or no row left.
     */
    public synchronized CloudFileObject nextItem()
    {
        if (this.node == null)
            return null;

        WorkspaceFolderEntry item = (WorkspaceFolderEntry)this.node.next();
        if (item == null)
            return null;

        String path = item.getPath();

        // Prefix with the iterator's base path
        if (this.name != null && !this.name.isEmpty())
            path = this.name + "/" + path;

        String id = item.getId();
        // The display path is looked up with the prefixed path, before any leading slash is added.
        String displayPath = this.pathMapper.getDisplayPath(path, id);

        // Prepend a leading slash when requested
        if (prependSlash && !path.startsWith("/"))
        {
            path = "/" + path;
            displayPath = "/" + displayPath;
        }

        return CloudFileObject.create(path, displayPath, item);
    }

    @Override
    public Object next() {
        return this.nextItem();
    }
}
