/*
 * Folder placed under a RootContainer, given no display name, and reported as a search folder.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

public class AltRootContainer extends FolderNode
{
    public AltRootContainer(RootContainer parent,String name) {
        super(parent,name,null);
    }
    @Override
    public boolean isSearchFolder() {
        return true;
    }
}
