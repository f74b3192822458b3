package com.ixdaria.sharepoint;

/**
 * Request header fields
 *
 */
public enum RequestHeader {
  Username,

  HashPwd,

  SubAdminHost,

  BackupSetID,

  DestinationID,

  Operation,

  OverallPercent,

  Status,

  LastMessage,

  LastUpdateTime,

  EstimatedTimeLeft,

  SizeLeft,

  TotalCompletedSize,

  TotalCompletedNumOfDirs,

  TotalCompletedNumOfFiles,

  TotalCompletedNumOfLinks,

  ElapsedTime,

  TransferRate,

  CurrentFile,

  CurrentFilePercent,

  CurrentFileType,

  CurrentFileOperation,

  DeltaFile,

  DeltaFilePercent,

  DeltaFileType,

  HardwareId,

  ActionType,

  Count,

  ListOfDestinationID,

  OpenDirectSessionID,

  AccessToken;

  /** HTTP header name that maps to this field name */
  private String headerName;

  /** Create a wrapper that includes the header name string */
  RequestHeader() {
    // The header name comes from the ordinal, so inserting or reordering constants changes the
    // names sent on the wire. Example: Username gives "X-RSW-Request-0".
    headerName = "X-RSW-Request-"+this.ordinal();
  }

  /** Return the full list of headers */
  public static RequestHeader[] allHeaders() {
    // Returns a fresh copy, so callers can change the array without affecting the enum.
    return values().clone();
  }

  /** Return the name of the HTTP header for this field */
  public String getHeaderName() {
    return headerName;
  }
}
