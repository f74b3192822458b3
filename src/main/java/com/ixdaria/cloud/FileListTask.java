/*
 * Fetches one page of files matching the stored query through DriveApi.fetchFiles; the page token
 * selects the page, and call returns the FileList.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.FileList;

class FileListTask extends NoOpCallBase
{
  final String query;
  final String pageToken;
  final DriveApi driveService;
  
  FileListTask(DriveApi driveService, String query, String pageToken)
  {
    this.driveService = driveService;
    this.query = query;
    this.pageToken = pageToken;
  }
  
  public FileList fetchFileList()
  {
    return driveService.fetchFiles(query, pageToken);
  }

  @Override
  public Object call()
  {
    return fetchFileList();
  }
  
}
