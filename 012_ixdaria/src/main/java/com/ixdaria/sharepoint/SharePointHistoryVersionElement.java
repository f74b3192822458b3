/*
 * Describes a dependency on a file's history versions, holding the version ids that
 * SharePointHistoryVersionList later turns into one path per version. create builds one only when
 * at least one id exists. The tree paths come from the history folder name and the encoded folder
 * segments of the file path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.List;

public class SharePointHistoryVersionElement
  extends AbstractDependencyInfo
{
  private List versionIds = null;
  
  public static SharePointHistoryVersionElement create(AbstractSharePointItem paramAbstractSharePointItem, String paramString1, String paramString2, List paramList)
  {
    // A null or empty id list gives null, so no version dependency is recorded.
    if ((paramList != null) && (paramList.size() > 0)) {
      return new SharePointHistoryVersionElement(paramString1, paramString2, paramAbstractSharePointItem.getConnection().getService().getSiteUrl(), paramAbstractSharePointItem.getDisplayName(), paramList);
    }
    return null;
  }
  
  public SharePointHistoryVersionElement() {}
  
  private SharePointHistoryVersionElement(String paramString1, String paramString2, String paramString3, String paramString4, List paramList)
  {
    // The second value is URL-decoded and escaped to form the entry name. The first gives the
    // history folder name, used both as a name and inside the history path.
    super(VersionFileType.HISTORY_FILE, paramString1, paramString2, getHistoryFolderName(paramString1), SharePointFileElementBase.normalizeName(SharePointHistoryFileElement.unescapeUrl(paramString2)), paramString3, paramString4, SharePointHistoryFileElement.buildHistoryPath(paramString4, paramString2, getHistoryFolderName(paramString1)));
    
    this.versionIds = paramList;
  }
  
  @Override
  protected String getDefaultParentPath()
  {
    String str1 = "/" + AllFilesDummyFolderElement.defaultName();
    String str2 = UrlUtil.resolveUrl(this.rootPath, this.remotePath);
    
    String str3 = UrlUtil.stripBase(this.rootPath, str2);
    // The parent path is the all-files dummy folder followed by the encoded folders of the path
    // relative to the root.
    return str1 + encodePath(str3);
  }
  
  // Encodes every folder part of the path, leaving out the last part
  private static String encodePath(String paramString)
  {
    // Null and empty inputs come back unchanged. Every segment except the last is escaped and
    // wrapped by withNonAccessibleName, so a/b/c.txt gives /wrapped(a)/wrapped(b), and a single
    // segment gives an empty string.
    if ((paramString == null) || ("".equals(paramString))) {
      return paramString;
    }
    String str1 = "";
    
    String[] arrayOfString = StringUtil.split(StringUtil.strip(paramString, "/"), "/");
    for (int i = 0; i < arrayOfString.length - 1; i++) {
      str1 = str1 + "/" + NonAccessibleFolderDummyElement.withNonAccessibleName(SharePointFileElementBase.normalizeName(arrayOfString[i]));
    }
    return str1;
  }
  
  public SharePointHistoryVersionList createVersionSet(String paramString1, String paramString2)
  {
    // Passes the same versionIds list, not a copy.
    return new SharePointHistoryVersionList(this.isDir, this.type, this.oid, this.path, paramString1, paramString2, this.depth, this.includeRoot, this.versionIds);
  }
  
  private static String getHistoryFolderName(String paramString)
  {
    // Example: id L1 gives folder name L1_vti_history.
    return paramString + "_vti_history";
  }
  
  static String getDummyPath(String paramString)
  {
    String str = "_vti_history/";
    str = str + paramString + "/";
    str = str + "Dummy";
    
    // Dummy is the last segment, so encodePath drops it. Only _vti_history and the id are encoded,
    // followed by a slash.
    return encodePath(str) + "/";
  }
  
  @Override
  public DependencyElement createDependency(String paramString1, String paramString2)
  {
    return createVersionSet(paramString1, paramString2);
  }
}
