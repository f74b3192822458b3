/*
 * Base folder element for a managed metadata item whose children are its terms. The element wraps
 * a ManagedMetadataItem, is typed as a managed metadata folder and takes its path from the item's
 * name. A ManagedMetadataIterator walks the children, and the generic createChild override casts
 * each entity to a term and wraps it in a child element.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.DataWrapper;
import com.ixdaria.backup.cmd.ManagedMetadataItem;
import com.ixdaria.backup.cmd.ManagedMetadataIterator;
import com.ixdaria.backup.cmd.ManagedMetadataTerm;
import com.ixdaria.backup.cmd.SharePointIterator;
import com.renronor.share.SerializableEntity;

public abstract class SharePointManagedMetadataElement<U extends ManagedMetadataItem, E extends ManagedMetadataTerm> extends SharePointElement2
{
    public SharePointManagedMetadataElement()
    {
        super();
    }

    public SharePointManagedMetadataElement(final U item,
                                              final long lTimeStamp, String sName, String sRelativePath, String sDisplayRelativePath,
                                              SharePointBaseManager manager)
    {
        // The path comes from buildPath, and the item's name and ID fill the two slots that follow
        // the empty string.
        super(item, buildPath(item), lTimeStamp, sName, "", item.getName(), item.getId(),
                sRelativePath, sDisplayRelativePath, manager, Constant.FolderType.MANAGED_METADATA);
    }

    /**
     * The cast to U is unchecked; the source item must be the U given to the constructor.
     */
    public U getMetadataItem()
    {
        return (U)super.getSourceItem();
    }

    @Override
    public SharePointIterator<SharePointAttribute, ?> createIterator()
    {
        return new ManagedMetadataIterator(this);
    }

    public SharePointManagedMetadataChildElement createChild(E term)
    {
        return new SharePointManagedMetadataChildElement(term);
    }

    public static String buildPath(ManagedMetadataItem item)
    {
        return toPathName(item.getName());
    }

    /**
     * Bridges untyped entities to the typed createChild; an entity that is not a
     * ManagedMetadataTerm throws ClassCastException.
     */
    @Override
    public IndexedInfo createChild(SerializableEntity entity)
    {
        return createChild((E) (ManagedMetadataTerm) entity);
    }

    /**
     * Routes the untyped source item getter through the typed getter, so both return the same
     * object.
     */
    @Override
    public DataWrapper getSourceItem()
    {
        return getMetadataItem();
    }
}
