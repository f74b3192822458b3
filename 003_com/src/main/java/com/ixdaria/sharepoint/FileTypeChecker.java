package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

/**
 * Helper class to check item, file and list types
 */
abstract class FileTypeChecker
{
    //--------------------------------------------------------------
// Item and folder list type check methods

    /**
     * Check if item type is a known item type
     *
     * @param type Item type
     *
     * @return True if the item type is not unknown
     */
    protected boolean isKnownType(FolderType type)
    {
        // A null type counts as known here, since equals on the constant returns false.
        return !FolderType.UNKNOWN.equals(type);
    }

    /**
     * Check if item type is folder type
     *
     * @param type item type
     *
     * @return True if it is folder type
     */
    protected boolean isFolderType(FolderType type)
    {
        // List folder items are not folders by this check; see isListItemType.
        return FolderType.RAW_FOLDER.equals(type) || FolderType.NON_ACCESSIBLE_FOLDER.equals(type);
    }

    /**
     * Check if item type is list item type
     *
     * @param type item type
     *
     * @return True if it is list item type
     */
    protected boolean isListItemType(FolderType type)
    {
        return FolderType.LIST_FOLDER_ITEM.equals(type) || FolderType.LIST_ITEM.equals(type);
    }

    /**
     * Check if item type is list type
     *
     * @param type item type
     *
     * @return True if it is list type
     */
    protected boolean isListType(FolderType type)
    {
        return FolderType.LIST.equals(type);
    }

    /**
     * Check if item type is site type
     *
     * @param type item type
     *
     * @return True if it is site type
     */
    protected boolean isSiteType(FolderType type)
    {
        return FolderType.SITE_COLLECTION.equals(type) || FolderType.SITE.equals(type);
    }
//--------------------------------------------------------------
// File type methods

    /**
     * Check if file type is a known file type
     *
     * @param fileType File type
     *
     * @return True if it is not unknown file type
     */
    protected boolean isKnownFileType(ExtType fileType)
    {
        return !ExtType.UNKNOWN.equals(fileType);
    }

    /**
     * Check if the file type is metadata
     *
     * @param fileType File type
     *
     * @return True if it is metadata type
     */
    protected boolean isMetadataFileType(ExtType fileType)
    {
        return ExtType.METADATA.equals(fileType);
    }

    /**
     * Check if the file type is content
     *
     * @param fileType File type
     *
     * @return True if it is content type
     */
    protected boolean isContentFileType(ExtType fileType)
    {
        // History files count as content, like raw files.
        return ExtType.RAW_FILE.equals(fileType) || ExtType.HISTORY_FILE.equals(fileType);
    }

//--------------------------------------------------------------
// List type methods

    /**
     * Check if the list type is list item type
     *
     * @param type list item type
     *
     * @return True if it is list item type
     */
    protected boolean isItemListType(MetaDataType type)
    {
        // This set shares no values with isListLikeType.
        return MetaDataType.LIST_FILE_ITEM.equals(type) || MetaDataType.LIST_FOLDER_ITEM.equals(type);
    }

    /**
     * Check if the list is list like type
     *
     * @param type list type
     *
     * @return True if it is list like type
     */
    protected boolean isListLikeType(MetaDataType type)
    {
        return MetaDataType.LIST.equals(type) || MetaDataType.LIST_FIELDS.equals(type) || MetaDataType.LIST_CONTENT_TYPES.equals(type) ||
               MetaDataType.LIST_SETTINGS.equals(type) || MetaDataType.LIST_FORMS.equals(type);
    }

//--------------------------------------------------------------
// Attribute methods

    protected abstract int getItemCode(FolderType type);

    protected abstract int getItemFlags(FolderType type);

    /**
     * Unlike the other attributes, the status may throw while it is being worked out.
     */
    protected abstract int getItemStatus(FolderType type) throws SharePointException, BackupException4, CacheException;

    protected abstract int getItemPriority(FolderType type);

    protected abstract int getFileCode(ExtType type);

    protected abstract int getListCode(MetaDataType type);
}
