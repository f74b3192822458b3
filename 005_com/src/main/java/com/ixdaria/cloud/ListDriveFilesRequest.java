/*
 * Captures every argument of a Drive file listing: a query, page token, shared-item flag, sort
 * order, field selection and all-drives flag. On perform it passes them in the same order to the
 * client's fetchFiles, returning one FileList page.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.FileList;

class ListDriveFilesRequest extends DriveTask
{
    final DriveClient client;
    final String query;
    final String pageToken;
    final boolean includeShared;
    final String orderBy;
    final String fields;
    final boolean supportsAllDrives;

    ListDriveFilesRequest(DriveClient client, String sQuery, String sPageToken, boolean includeShared, String sOrderBy, String sFields, boolean supportsAllDrives)
    {
        super();

        this.client = client;
        this.query = sQuery;
        this.pageToken = sPageToken;
        this.includeShared = includeShared;
        this.orderBy = sOrderBy;
        this.fields = sFields;
        this.supportsAllDrives = supportsAllDrives;
    }

    @Override
    public FileList perform()
    {
        return client.fetchFiles(query, pageToken, includeShared, orderBy, fields, supportsAllDrives);
    }
}
