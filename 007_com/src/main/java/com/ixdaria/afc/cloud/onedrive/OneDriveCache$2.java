/*
 * Supplies the OneDrive cache's folder listings: the generic createIterator hook forwards its
 * arguments to createFolderIterator on the owning OneDriveCache and returns the result unchanged.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;

class OneDriveCache$2
    extends CloudCache<OneDriveFileAttribute, OneDriveFolderIterator>
{
    /**
     * The OneDriveCache whose createFolderIterator builds every iterator this cache returns; it is
     * set once in the constructor.
     */
    final OneDriveCache owner__this$0;

    OneDriveCache$2( OneDriveCache owner, AbstractCachedCloudManager manager, Class dft)
    {
        super( manager, dft);
        owner__this$0 = owner;
    }

    /**
     * Typed as OneDriveFolderIterator, so code in this class gets the concrete iterator, while
     * createIterator exposes it as a plain FileAttributeIterator.
     */
    protected OneDriveFolderIterator createOneDriveIterator(
            String sFullIdentifier, String sExclusionPrefix, boolean isSourceDeletionEnabled, boolean includeSource, boolean failIfFileNotFound,
            String sPath, SyncOptions syncOptions
    )
    {
        // The owner's parameter order differs: the exclusion prefix comes first, two fixed true
        // flags sit where this method has no arguments, and the identifier follows them.
        return owner__this$0.createFolderIterator( sExclusionPrefix, isSourceDeletionEnabled, includeSource, true, true, sFullIdentifier, failIfFileNotFound, sPath, syncOptions);
    }

    @Override
    protected FileAttributeIterator createIterator(
            String sFullIdentifier, String sExclusionPrefix, boolean isSourceDeletionEnabled, boolean includeSource, boolean failIfFileNotFound,
            String sPath, SyncOptions syncOptions
    )
    {
        return createOneDriveIterator( sFullIdentifier, sExclusionPrefix, isSourceDeletionEnabled, includeSource, failIfFileNotFound, sPath, syncOptions);
    }

}
