/*
 * Represents one stored version of a SharePoint file and supplies the path helpers that the
 * version-dependency classes use. The constructor names the entry after the version number and
 * keeps site, relative path and version for openStream, which downloads through openVersionStream.
 * buildVersionPath and buildHistoryPath build the location under /_vti_history. parseVersion reads
 * a version number and a file path back out of one of two tree path forms. getContent and
 * createFileInfo expose the declared size through SharePointFileSizeFilter.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.util.StringUtil;

import com.ixdaria.afc.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class SharePointHistoryFileElement
  extends AbstractRawFileElement
{
  /**
   * Meta folder types that removeMetaFolders strips when parseVersion rebuilds a file path from a
   * hidden history folder path.
   */
  private static final List folderTypes = Arrays.asList(new SiteObjectType[] { SiteObjectType.META_FOLDER, SiteObjectType.META_HIDDEN_FOLDER });
  
  /**
   * Byte size from the history data; 0 makes openStream return an empty stream without calling the
   * service.
   */
  private long size2 = 0L;
  private String relativePath;
  private int versionNumber = 0;
  
  public SharePointHistoryFileElement() {}
  
  public SharePointHistoryFileElement(SharePointHistoryData paramSharePointHistoryData, String paramString1, String paramString2, int paramInt, String paramString3, String paramString4, MetaFolderFactory paramMetaFolderFactory)
  {
    // The entry's size value is the item count from the version info, or 0 when there is none,
    // while the byte size goes to size2.
    super(normalizeName(String.valueOf(paramInt)), paramSharePointHistoryData.getVersionInfo() != null ? paramSharePointHistoryData.getVersionInfo().getItemCount() : 0L, paramString1, buildRelativeUrl(paramSharePointHistoryData, paramString1), String.valueOf(paramInt), paramSharePointHistoryData.getId(), paramString3, paramString4, paramMetaFolderFactory, VersionFileType.HISTORY_FILE);
    
    this.size2 = paramSharePointHistoryData.getSize();
    this.relativePath = paramString2;
    this.versionNumber = paramInt;
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointHistoryFileElement";
  }
  
  @Override
  public long getDeclaredSize()
  {
    // A remote path with text yields 0 here; only an empty one reports the stored byte size.
    if (!isEmpty(this.remotePath)) {
      return 0L;
    }
    return this.size2;
  }
  
  @Override
  public InputStream openStream()
    throws ServiceException2, NonFatalCauseException
  {
    return openVersionStream(getConnection().getService(), this.displayName, this.relativePath, this.versionNumber, this.size2, new ServiceOption(getConfig()));
  }
  
  @Override
  public String getKey()
  {
    // Joins site, relative path and version number with tabs, so two versions of one file get
    // different keys.
    return this.displayName + "\t" + this.relativePath + "\t" + this.versionNumber;
  }
  
  public SharePointFileSizeFilter createFileInfo()
  {
    return new SharePointFileSizeFilter(this);
  }
  
  static String buildHistoryPath(String paramString1, String paramString2, String paramString3)
  {
    // Prefixes the site to the version path before taking the path part.
    return UrlUtil.pathOf(paramString1 + buildVersionPath(paramString1, paramString2, paramString3));
  }
  
  public static String buildVersionPath(String paramString1, String paramString2, String paramString3)
  {
    String str = UrlUtil.resolveUrl(paramString1, paramString2);
    str = UrlUtil.pathOf(str);
    // The leading slash keeps folder name and file path apart: a path part Docs/a.txt with folder
    // 7 becomes /_vti_history/7/Docs/a.txt.
    if (!str.startsWith("/")) {
      str = "/" + str;
    }
    str = "/_vti_history/" + paramString3 + str;
    
    return str;
  }
  
  private static String buildRelativeUrl(SharePointHistoryData paramSharePointHistoryData, String paramString)
  {
    String str = paramSharePointHistoryData.getUrl();
    // Example: site S and data URL Docs/a.txt give the path part of S/Docs/a.txt.
    if (!str.startsWith("/")) {
      str = "/" + str;
    }
    str = paramString + str;
    str = UrlUtil.pathOf(str);
    
    return str;
  }
  
  static String unescapeUrl(String paramString)
  {
    String str = StringUtil.decodeUrl(paramString);
    
    return str;
  }
  
  public static SharePointFileVersion parseVersion(String paramString)
  {
    Throwable localThrowable = null;
    try
    {
      if ((paramString != null) && (!paramString.isEmpty()))
      {
        int i;
        // Paths under the all-files folder carry the version as their second segment. A split of
        // [root, 3, Docs, a.txt] yields version 3 and path Docs/a.txt. With fewer than three
        // segments nothing matches and the method throws.
        if (paramString.contains(AllFilesDummyFolderElement.defaultName()))
        {
          String str = MetaFolderFactory.getRelativePath(paramString);
          String[] arrayOfString = str.split("/");
          if (arrayOfString.length > 2)
          {
            i = Integer.parseInt(arrayOfString[1]);
            
            String str1 = "";
            for (int j = 2; j < arrayOfString.length; j++)
            {
              if (!"".equals(str1)) {
                str1 = str1 + "/";
              }
              str1 = str1 + arrayOfString[j];
            }
            return new SharePointFileVersion(i, str1);
          }
        }
        else if (paramString.contains(SiteObjectType.META_HIDDEN_FOLDER.prefix("History versions")))
        {
          // Hidden history folder paths name the version in their last part, so the type prefix is
          // stripped before parsing. The file path comes from the root path with its meta folders
          // removed.
          i = Integer.parseInt(VersionFileType.stripPrefix(FileUtil.getName(paramString)));
          
          String str = MetaFolderFactory.getRootPath(paramString);
          str = MetaFolderFactory.removeMetaFolders(paramString, str, SiteObjectType.META_HIDDEN_FOLDER, folderTypes, true);
          
          return new SharePointFileVersion(i, str);
        }
      }
    }
    catch (Throwable localThrowable1)
    {
      localThrowable = localThrowable1;
    }
    // All other cases end here: null or empty input, an unrecognised form, too few segments, or
    // any error such as a non-numeric version. Such an error is kept as the cause of the
    // RuntimeException.
    String str2 = "[SharePointHistoryFileElement.parseFileVersionFromPath] Invalid path '" + paramString + "'. ";
    if (localThrowable != null) {
      throw new RuntimeException(str2 + localThrowable.getMessage(), localThrowable);
    }
    throw new RuntimeException(str2);
  }
  
  private static boolean isEmpty(String paramString)
  {
    return !SharePointStringUtil.hasText(paramString);
  }
  
  public static InputStream openVersionStream(SharePointServiceWrapper paramSharePointServiceWrapper, String paramString1, String paramString2, int paramInt, long paramLong, ServiceOption paramRequestContext)
    throws ServiceException2, NonFatalCauseException
  {
    // A zero size returns an empty stream and never reaches the service.
    if (paramLong == 0L) {
      return new ByteArrayInputStream(new byte[0]);
    }
    try
    {
      return paramSharePointServiceWrapper.getFileStreamVersion(paramString1, paramString2, paramInt, paramRequestContext);
    }
    catch (ServiceException2 localServiceException2)
    {
      // Status 400, status 404 or that specific SharePoint error code means the target is not a
      // downloadable file and becomes a NonFatalCauseException. Every other failure is rethrown
      // unchanged.
      if ((localServiceException2.getStatusCode() == 400) || (localServiceException2.getStatusCode() == 404) || ("-2130247151, Microsoft.SharePoint.SPException".equals(localServiceException2.getErrorCode())))
      {
        String str = "Target is not a file, sSiteUrl=" + paramString1 + ", sRelativeUrl=" + paramString2;
        
        throw new NonFatalCauseException(str);
      }
      throw localServiceException2;
    }
  }
  
  @Override
  public AbstractContent getContent()
  {
    return createFileInfo();
  }
}
