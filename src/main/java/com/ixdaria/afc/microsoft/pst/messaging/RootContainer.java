/*
 * Folder placed under a RootFolder, given no display name, and reported as a search folder.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

public class RootContainer extends FolderNode
{
    public RootContainer(RootFolder parent, String name) {
        super(parent, name, null);
    }
    @Override
    public boolean isSearchFolder() {
        return true;
    }
}
