/*
 * Records a history version's resolved path and byte length under "path" and "size", and reports
 * the stored size.
 */
package com.ixdaria.sharepoint;

/**
 * A property element for SharePoint history version of a file.
 */
public class HistoryFileMetadata extends PropertyElement
{
  public HistoryFileMetadata()
  {
  }

  public HistoryFileMetadata(DocumentElement historyVersion)
  {
    properties.put("path", UrlUtil.resolveUrl(historyVersion.siteUrl, historyVersion.fileUrl));
    properties.put("size", historyVersion.getBytesLength());
  }

  private long fileSize()
  {
    // Returns -1 when no "size" property is present, for example after the no-argument
    // constructor.
    return properties.getLong("size", -1L);
  }

  @Override
  public long getSize()
  {
    return fileSize();
  }
}
