/*
 * Builds a transient folder element for the history versions of one file and produces
 * HistoryVersionsElement entries that carry the file's version ids. create returns null when there
 * are no versions; otherwise the private constructor derives a "_vti_history" root through
 * VersionFileDownloader. getContainerPath and dummyHistoryFolder turn paths into by-id folder
 * paths whose segments are item-name encoded and whose last segment is dropped.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;

import com.ixdaria.afc.cloud.office365.sharepoint.element.VersionFileDownloader;

import java.util.List;

/**
 * A transient folder item used to backup the history file of CI.
 */
public class HistoryFolderElement extends AbstractItemElement
{
  /**
   * Version ids, handed on unchanged to every HistoryVersionsElement this folder creates.
   */
  private List fileIds = null;

  public static HistoryFolderElement create(DependencyController dy, String sFullPath, String sRelPath, List fileVersions)
  {
    HistoryFolderElement element = null;

    // A null or empty version list yields null, so callers must check the result.
    if (fileVersions != null && fileVersions.size() > 0)
    {
      element = new HistoryFolderElement(sFullPath, sRelPath, dy.getLoader().getService().getSiteUrl(), dy.getWebUrl(), fileVersions);
    }

    return element;
  }

  public HistoryFolderElement()
  {
  }

  private HistoryFolderElement(String sFullPath, String sRelPath, String sRootPath, String sList, List listFileId)
  {
    // The same "_vti_history"-suffixed full path is used as this element's parent path argument
    // and as the version segment of the history root.
    super(ExtType.HISTORY_FILE, sFullPath, sRelPath, historyFolderOf(sFullPath), DocumentElement.toItemName(VersionFileDownloader.normalizeUrl(sRelPath)), sRootPath, sList, VersionFileDownloader.getHistoryRoot(sList, sRelPath, historyFolderOf(sFullPath)));

    this.fileIds = listFileId;
  }

  @Override
  protected String getContainerPath()
  {
    String dummyRelUrl = "/" + ByIdFolder.getFolderName();
    String relativeUrl = UrlUtil.resolveUrl(rootUrl, relativePath);

    // Prefixes the by-id folder name to the path of the item relative to rootUrl, with that path's
    // last segment removed.
    return dummyRelUrl + toVtiPath(UrlUtil.stripBase(rootUrl, relativeUrl));
  }

  private static String toVtiPath(String sFullPath)
  {
    if (sFullPath == null || "".equals(sFullPath))
    {
      // Null or empty input is returned as is.
      return sFullPath;
    }

    String processPath = "";

    // For "/a/b/c", the trimmed path splits into "a", "b" and "c", and only "a" and "b" are
    // encoded, giving "/" plus encoded "a" plus "/" plus encoded "b".
    String[] names = com.ixdaria.afc.util.StringUtil.split(com.ixdaria.afc.util.StringUtil.trim(sFullPath, "/"), "/");

    // The last segment is left out.
    for (int idx = 0; idx < names.length - 1; idx++)
    {
      processPath += "/" + PathEncoder.encode(DocumentElement.toItemName(names[idx]));
    }

    return processPath;
  }

  public HistoryVersionsElement newVersionItem(String itemId, String url)
  {
    return new HistoryVersionsElement(isFolder, type, oid, path, itemId, url, relation, recursive, fileIds);
  }

  private static String historyFolderOf(String sRelPath)
  {
    // Plain concatenation with no separator: "Docs/" becomes "Docs/_vti_history".
    return sRelPath + "_vti_history";
  }

  static String dummyHistoryFolder(String sFileId)
  {
    // toVtiPath drops the "Dummy" segment, so the result is the encoded "_vti_history" and id
    // segments followed by a trailing slash.
    return toVtiPath("_vti_history/" + sFileId + "/Dummy") + "/";
  }

  @Override
  public DeselectionElement createInfo(String itemId, String url)
  {
    return newVersionItem(itemId, url);
  }
}
