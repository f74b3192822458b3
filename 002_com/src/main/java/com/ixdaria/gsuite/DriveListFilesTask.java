/*
 * Wraps one page of a Drive file listing as a task. The query, page token, trash flag, ordering,
 * field selection and shared-drive flag are captured at construction and passed unchanged to
 * DriveService.listFiles. Because every field is final, reading the next page means building a new
 * task with the returned page token.
 */
package com.ixdaria.gsuite;

import com.google.api.services.drive.model.FileList;

class DriveListFilesTask extends AbstractGwsEntry
{
  final DriveService driveService;
  final String query;
  final String pageToken;
  final boolean includeTrashed;
  final String orderBy;
  final String fields;
  final boolean supportsAllDrives;

  DriveListFilesTask(DriveService driveService, String query, String pageToken, boolean includeTrashed, String orderBy, String fields, boolean supportsAllDrives)
  {
    this.driveService = driveService;
    this.query = query;
    this.pageToken = pageToken;
    this.includeTrashed = includeTrashed;
    this.orderBy = orderBy;
    this.fields = fields;
    this.supportsAllDrives = supportsAllDrives;
  }

  public FileList listFiles()
  {
    return driveService.listFiles(query, pageToken, includeTrashed, orderBy, fields, supportsAllDrives);
  }
  
  @Override
  public Object call()
  {
    return listFiles();
  }
}
