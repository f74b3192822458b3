/*
 * Groups site object, version file and item type codes into categories through small predicates.
 * It also declares the int-returning skip and process hooks that a subclass implements for
 * folders, files and metadata. Subclasses may override a predicate to change how a type is
 * classified.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * Base visitor for site objects, either by folder type, file type or item type.
 */
abstract class ItemVisitorBase
{
    /**
     * Any value other than UNKNOWN counts as known, including null, since UNKNOWN.equals(null) is
     * false.
     */
    protected boolean isKnownFolder( SiteObjectType sot )
    {
        return ! SiteObjectType.UNKNOWN.equals( sot );
    }

    /**
     * A non-accessible folder is treated as a raw folder
     */
    protected boolean isRawFolder( SiteObjectType sot )
    {
        return SiteObjectType.RAW_FOLDER.equals( sot )
               || SiteObjectType.NON_ACCESSIBLE_FOLDER.equals( sot );
    }

    /**
     * A list folder item is treated as a list item
     */
    protected boolean isListItemFolder( SiteObjectType sot )
    {
        return SiteObjectType.LIST_FOLDER_ITEM.equals( sot )
               || SiteObjectType.LIST_ITEM.equals( sot );
    }

    protected boolean isListFolder( SiteObjectType sot )
    {
        return SiteObjectType.LIST.equals( sot );
    }

    protected boolean isSiteFolder( SiteObjectType sot )
    {
        return SiteObjectType.SITE_COLLECTION.equals( sot )
               || SiteObjectType.SITE.equals( sot );
    }

    /**
     * As with folders, null counts as a known file type.
     */
    protected boolean isKnownFile( VersionFileType sot )
    {
        return ! VersionFileType.UNKNOWN.equals( sot );
    }

    protected boolean isMetadataFile( VersionFileType sot )
    {
        return VersionFileType.METADATA.equals( sot );
    }

    protected boolean isRawOrHistoryFile( VersionFileType sot )
    {
        return VersionFileType.RAW_FILE.equals( sot )
               || VersionFileType.HISTORY_FILE.equals( sot );
    }

    /**
     * List file items and list folder items
     */
    protected boolean isListFileItemMeta( ItemTypeCode ptc )
    {
        return ItemTypeCode.LIST_FILE_ITEM.equals( ptc )
               || ItemTypeCode.LIST_FOLDER_ITEM.equals( ptc );
    }

    /**
     * True for five codes: the list itself and its fields, content types, settings and forms.
     */
    protected boolean isListMeta( ItemTypeCode ptc )
    {
        return ItemTypeCode.LIST.equals( ptc )
               || ItemTypeCode.LIST_FIELDS.equals( ptc )
               || ItemTypeCode.LIST_CONTENT_TYPES.equals( ptc )
               || ItemTypeCode.LIST_SETTINGS.equals( ptc )
               || ItemTypeCode.LIST_FORMS.equals( ptc );
    }

    protected abstract int skipExcludedFolder( SiteObjectType sot );

    protected abstract int skipFolder( SiteObjectType sot );

    protected abstract int processChangeTokenFolder( SiteObjectType sot ) throws ServiceException2, BackupException, BackupException2, SQLException;

    protected abstract int processFolder( SiteObjectType sot );

    protected abstract int skipFile( VersionFileType sot );

    protected abstract int skipMetadata( ItemTypeCode vftc );
}
