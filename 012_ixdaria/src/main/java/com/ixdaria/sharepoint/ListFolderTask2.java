/*
 * Wraps one page of a folder listing so GDriveServiceImpl.listFolder can pass it to its retry
 * runner. Each field maps directly to a listFolderDirect argument.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.drive.model.FileList;

class ListFolderTask2 extends GDriveRetryHandler
{
    ListFolderTask2(GDriveServiceImpl backend, String sFolderID, String sNextPageToken, boolean blnFolderOnly, String sQuery, String sFields, boolean ignoreParentFileId)
    {
        this.service = backend;
        this.folderID = sFolderID;
        this.pageToken = sNextPageToken;
        this.foldersOnly = blnFolderOnly;
        // Used as an exact name match in the query, with backslashes and single quotes escaped by
        // listFolderDirect. A null or empty value adds no name condition.
        this.name = sQuery;
        this.fields = sFields;
        // When true, listFolderDirect drops the "in parents" filter, so the query covers every
        // non-trashed item rather than only this folder's children.
        this.searchAll = ignoreParentFileId;
    }

    public FileList listFolder()
    {
        return this.service.listFolderDirect(folderID, pageToken, foldersOnly, name, fields, searchAll);
    }

    @Override
    public Object perform()
    { // override required: return value
        return this.listFolder();
    }

    final String folderID;
    final String pageToken;
    final boolean foldersOnly;
    final String name;
    final String fields;
    final boolean searchAll;
    final GDriveServiceImpl service;
}
