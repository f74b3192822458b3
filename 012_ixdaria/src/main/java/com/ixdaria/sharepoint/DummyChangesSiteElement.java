/*
 * A site element that carries only a display name and one path. The given fullPath serves as both
 * the full path and the display path. Asking it for a unique name or for content always throws
 * RuntimeException, and its type name is a fixed string.
 */
package com.ixdaria.sharepoint;

class DummyChangesSiteElement extends AbstractSharePointItem {
    DummyChangesSiteElement(MetaFolderFactory service, String displayName, String fullPath) {
        setManager(service);
        this.displayName = displayName;
        this.parentPath = fullPath;
        this.displayParentPath = fullPath;
    }

    @Override
    public String getFullPath() {
        return parentPath;
    }

    @Override
    public String getDisplayPath() {
        return displayParentPath;
    }

    @Override
    public String getUniqueName() {
        throw new RuntimeException("Operation \"getType\" not support");
    }

    @Override
    public AbstractContent getContent() {
        throw new RuntimeException("Operation \"getIndexedInfo\" not support");
    }

    @Override
    public String getTypeName() {
        return "DummyElement - SharePointChangesSiteIterator";
    }
}
