/*
 * Four constants; OutlookRestoreOption starts with Default.
 */
package com.ixdaria.sharepoint;

public enum RestoreMode{
  Default,Preview,QuickDownloadWithHtml,QuickDownloadFileOnly
}
