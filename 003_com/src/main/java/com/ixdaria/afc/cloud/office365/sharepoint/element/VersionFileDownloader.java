/*
 * Represents one stored version of a SharePoint file as a downloadable element. The constructor
 * captures the version's size, the file's relative URL and the numeric version id, and openStream
 * passes them to download, which asks the service for that version's bytes. getBytesLength reports
 * zero for pages that WebPartPagesClient treats as aspx pages, and download returns an empty
 * stream without a request when the recorded length is zero. Static helpers build "_vti_history"
 * paths from a root URL, a relative URL and a version, and parseFileVersion turns a backup path
 * back into a version number and a relative URL, throwing RuntimeException when neither path form
 * matches.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.sharepoint.FileElement;
import com.ixdaria.sharepoint.HistoryFileMetadata;
import com.ixdaria.sharepoint.NotAFileException;
import com.ixdaria.sharepoint.ServiceOption;
import com.ixdaria.sharepoint.SharePointException;
import com.ixdaria.sharepoint.SharePointManager;
import com.ixdaria.sharepoint.TextContainer;
import com.ixdaria.sharepoint.UrlUtil;
import com.renronor.share.WebPartPagesClient;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * An item for a history version of a file in SharePoint.
 */
public class VersionFileDownloader extends FileElement
{
  /**
   * Folder types passed to getRelativePathString when parseFileVersion resolves a path under the
   * hidden "History versions" folder.
   */
  private static final List META_FOLDER_TYPES = Arrays.asList(new FolderType[] { FolderType.META_FOLDER, FolderType.META_HIDDEN_FOLDER });

  private long fileLength;

  private String relativeUrl;

  /**
   * Stays 0 when the element is built through the no-argument constructor.
   */
  private int versionId = 0;

  public VersionFileDownloader()
  {
  }

  public VersionFileDownloader(FileVersionRecord fileVersion, String sRootUrl, String sRelativeUrl, int versionID, String sRootPath, String sFullPath, SharePointManager loader)
  {
    // The version number serves as both the item name source and the id. A missing creation time
    // becomes 0 millis, and the file URL comes from the version record's own URL, not from
    // sRelativeUrl.
    super(toItemName(String.valueOf(versionID)), fileVersion.getCreated() != null ? fileVersion.getCreated().getMillis() : 0, sRootUrl, buildFileUrl(fileVersion, sRootUrl), String.valueOf(versionID), fileVersion.getCreatedBy(), sRootPath, sFullPath, loader, ExtType.HISTORY_FILE);

    fileLength = fileVersion.getSize();
    // download sends relativeUrl, not the version's own URL, to the service together with
    // versionId.
    relativeUrl = sRelativeUrl;
    versionId = versionID;
  }

  @Override
  public String getTypeName()
  {
    return "SharePointHistoryFileElement";
  }

  @Override
  public long getBytesLength()
  {
    // Checked against fileUrl, the version URL built by buildFileUrl, so aspx pages report no
    // bytes even when fileLength is non-zero.
    if (!hasContent(fileUrl))
    {
      return 0;
    }

    return fileLength;
  }

  @Override
  public InputStream openStream() throws SharePointException, NotAFileException
  {
    // Each call builds a fresh ServiceOption around the current callback. The stored fileLength
    // lets download skip the request for empty versions.
    return download(getLoader().getService(), siteUrl, relativeUrl, versionId, fileLength, new ServiceOption(getCallback()));
  }

  @Override
  public String getLocation()
  {
    // Tab-separated so the three parts stay distinct; for example "<site>", "Docs/a.txt" and
    // version 3 give "<site>\tDocs/a.txt\t3".
    return siteUrl + "\t" + relativeUrl + "\t" + versionId;
  }

  public HistoryFileMetadata newSizeElement()
  {
    return new HistoryFileMetadata(this);
  }

  public static String getHistoryRoot(String sRootUrl, String sRelativeUrl, String sVersion)
  {
    // Appends the version path to the root URL and keeps only the path part of the result.
    return UrlUtil.pathOf(sRootUrl + buildVersionPath(sRootUrl, sRelativeUrl, sVersion));
  }

  public static String buildVersionPath(String sRootUrl, String sRelativeUrl, String sVersion)
  {
    // Resolves the relative URL against the root and keeps only its path. If the result is
    // "sites/a/x.txt" and the version is "512", the slash check makes it "/sites/a/x.txt", and the
    // method returns "/_vti_history/512/sites/a/x.txt".
    String file = UrlUtil.pathOf(UrlUtil.resolveUrl(sRootUrl, sRelativeUrl));

    if (!file.startsWith("/"))
    {
      file = "/" + file;
    }

    return "/_vti_history/" + sVersion + file;
  }

  private static String buildFileUrl(FileVersionRecord fileVersion, String sRootUrl)
  {
    // Uses the version record's URL; for example "_vti_history/512/Docs/a.txt" gains a leading
    // slash before it is appended to the root and reduced to a path.
    String file = fileVersion.getUrl();

    if (!file.startsWith("/"))
    {
      file = "/" + file;
    }

    return UrlUtil.pathOf(sRootUrl + file);
  }

  public static String normalizeUrl(String sUrl)
  {
    return UrlUtil.lastSegment(sUrl);
  }

  /**
   * Parse the file path to get the version of file.
   * 
   * @param sPath The path of the file.
   * @return The composite of version and relative file URL.
   * @throws RuntimeException on error
   */
  public static FileVersion parseFileVersion(String sPath)
  {
    // Holds any failure from the parsing below so it can be chained into the final
    // RuntimeException.
    Throwable exOrigin = null;

    try
    {
      if (sPath != null && !sPath.isEmpty())
      {
        if (sPath.contains(ByIdFolder.getFolderName()))
        {
          // This is on by Id folder
          String sNormPath = SharePointManager.getAllFilesPath(sPath);

          // /<version>/<relative file url>
          String[] anPathTokens = sNormPath.split("/");

          // Needs at least a version token and one path token. For example, "/3/Docs/a.txt" splits
          // into "", "3", "Docs" and "a.txt", giving version 3 and "Docs/a.txt". Shorter paths
          // fall through to the exception.
          if (anPathTokens.length > 2)
          {
            int version = Integer.parseInt(anPathTokens[1]);
            String sRelativeUrl = "";

            // Rejoins the remaining tokens with "/" and adds no separator before the first one.
            for (int iTokenIdx = 2; iTokenIdx < anPathTokens.length; iTokenIdx++)
            {
              if (!"".equals(sRelativeUrl))
              {
                sRelativeUrl += "/";
              }

              sRelativeUrl += anPathTokens[iTokenIdx];
            }

            return new FileVersion(version, sRelativeUrl);
          }
        }
        else if (sPath.contains(FolderType.META_HIDDEN_FOLDER.toName("History versions")))
        {
          // Takes the version from the file's base name after the history suffix is removed, so a
          // non-numeric name throws NumberFormatException, which is caught below.
          int version = Integer.parseInt(ExtType.removeSuffix(com.ixdaria.afc.util.FileUtil.getBaseName(sPath)));

          String sRelativeUrl = SharePointManager.getRelativePathString(sPath, SharePointManager.getListsLibrariesFolderType(sPath), FolderType.META_HIDDEN_FOLDER, META_FOLDER_TYPES, true);

          return new FileVersion(version, sRelativeUrl);
        }
      }
    }
    catch (Throwable ex)
    {
      // Catches every Throwable, including errors, and rethrows it below wrapped with the
      // offending path.
      exOrigin = ex;
    }

    // Reached after a caught failure, and also when the path is null or empty, matches neither
    // form, or has too few tokens.
    String msg = "[SharePointHistoryFileElement.parseFileVersionFromPath] Invalid path '" + sPath + "'. ";

    if (exOrigin != null)
    {
      throw new RuntimeException(msg + exOrigin.getMessage(), exOrigin);
    }

    throw new RuntimeException(msg);
  }

  private static boolean hasContent(String sRelativeUrl)
  {
    return !WebPartPagesClient.isAspxPage(sRelativeUrl);
  }

  public static InputStream download(SharePointClient service, String sSiteUrl, String sRelativeUrl, int versionId, long length, ServiceOption option) throws SharePointException, NotAFileException
  {
    // A zero length is taken as final and the service is not contacted.
    if (length == 0)
    {
      return new ByteArrayInputStream(new byte[] {});
    }

    try
    {
      return service.getFileStreamByVersion(sSiteUrl, sRelativeUrl, versionId, option);
    }
    catch (SharePointException e)
    {
      // Maps status 400, status 404 or one specific SharePoint error detail to NotAFileException,
      // so callers can tell a non-file target from other failures. Any other SharePointException
      // propagates unchanged.
      if ((e.getErrorCode() == 400) || (e.getErrorCode() == 404) || ("-2130247151, Microsoft.SharePoint.SPException".equals(e.getErrorDetail())))
      {
        String sMsg = "Target is not a file, " + "sSiteUrl=" + sSiteUrl + ", sRelativeUrl=" + sRelativeUrl;

        throw new NotAFileException(sMsg);
      }

      throw e;
    }
  }

  @Override
  public TextContainer createMetadata()
  {
    // The metadata is built from this element's current URL and reported length.
    return newSizeElement();
  }
}
