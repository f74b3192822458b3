/*
 * Creates child-folder nodes for a CloudCache by handing each request to the owning RemoteStorage.
 * createNode, the base's hook, forwards to createChildFolder, which calls parent.newObjectStore
 * with the same arguments in its own order, plus two fixed true flags.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.FileAttributeIterator;

 class ChildFolderHandleTask extends CloudCache
{
    /**
     * The storage that each child node is built from, set once in the constructor.
     */
    final RemoteStorage parent;

    ChildFolderHandleTask(RemoteStorage parent, ResumableTarget st, Class t, boolean includeParent)
    {
        super(st, t, includeParent);
        this.parent = parent;
    }

    protected GcsFolderIterator createChildFolder(String sQParentFolder, String sFolderName, boolean keepCache, boolean isRecursive, boolean isFormatted,
    String sDestPath, FileListOption filter)
    {
        // The folder name comes first here and the parent folder path after the two true flags,
        // the order newObjectStore takes them in.
        return parent.newObjectStore(sFolderName, keepCache, isRecursive, true, true, sQParentFolder, isFormatted, sDestPath, filter);
    }

    @Override
    protected FileAttributeIterator createNode(String sQParentFolder, String sFolderName, boolean keepCache, boolean isRecursive, boolean isFormatted,
    String sDestPath, FileListOption filter)
    {
        return createChildFolder(sQParentFolder, sFolderName, keepCache, isRecursive, isFormatted, sDestPath, filter);
    }
}
