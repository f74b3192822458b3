package com.ixdaria.sharepoint;

/**
 * How to handle a file that already exists at the target.
 */
public enum ExistingFileAction{
  SKIP_RESTORE, SKIP_IF_EXIST, MERGE_IF_EXIST, CREATE_NEW_IF_EXIST, REPLACE_IF_EXIST
}
