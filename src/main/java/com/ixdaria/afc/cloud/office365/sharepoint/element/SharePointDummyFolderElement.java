/*
 * Abstract base for folder elements whose identity comes entirely from a Constant.FolderType. The
 * short constructor turns the folder type into a string id and a type name and forwards to the
 * full constructor. The full constructor fills the typed-folder parent, using the string id for
 * two of its arguments and 0L for the numeric one. The static defaultName builds names from the
 * same id, so names and instance ids stay consistent.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;

public abstract class SharePointDummyFolderElement extends SharePointTypedFolderElement {

    public SharePointDummyFolderElement() {
        super();
    }

    // The element id is derived from the folder type; the type name serves as display name.
    SharePointDummyFolderElement(String aGroupName, String aSiteId, String aListId,
        String aName, SharePointBaseManager aBaseManager, Constant.FolderType aFolderType) {
            // The constructors have package access, so only classes in this package can create
            // folders this way.
            this(SharePointDummyFolderElement.idFor(aFolderType), aGroupName, aSiteId, aFolderType.getName(), aListId, aName, aBaseManager, aFolderType);
    }

    SharePointDummyFolderElement(String aStringId, String aGroupName, String aSiteId, String aTypeName, String aListId, String aName,
        SharePointBaseManager aBaseManager, Constant.FolderType aFolderType) {
            // The string id fills both the id and a later argument, and the numeric argument is
            // fixed at 0L for every dummy folder.
            super(aStringId, 0L, aGroupName, aSiteId, aTypeName, aStringId, aListId, aName, aBaseManager, aFolderType);
        }

    /**
     * Subclasses may override this; getIndexedInfo below picks up the override, as the
     * current-theme folder does.
     */
    public FolderIndexedInfo newIndexedInfo() {
        return new DefaultFolderIndexedInfo();
    }

    protected static String defaultName(Constant.FolderType aFolderType) {
        // Uses idFor, the same function as the constructor, so the default name for a folder type
        // lines up with the id its instances get.
        return buildName(SharePointDummyFolderElement.idFor(aFolderType), aFolderType);
    }

    private static String idFor(Constant.FolderType aFolderType) {
        // The id depends only on the folder type's name, so two dummy folders of the same type get
        // equal ids.
        return buildId(aFolderType.getName());
    }

    @Override
	public SharePointElement.IndexedInfo getIndexedInfo() {
		return newIndexedInfo();
	}

}
