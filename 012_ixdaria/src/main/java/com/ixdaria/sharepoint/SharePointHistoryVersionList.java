/*
 * Serialisable list of history versions for one file that expands into one dependency part per
 * version id. Ids travel through Attributes2 under "ids". getPathList derives each version's path
 * from the element path, and createParts pairs those paths with the ids by index.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SharePointHistoryVersionList
  extends DependencyElement
{
  private List versionIds = null;
  
  SharePointHistoryVersionList(boolean paramBoolean1, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, int paramInt, boolean paramBoolean2, List paramList)
  {
    // The false argument is the same for every list built here.
    super(paramBoolean1, paramString1, paramString2, paramString3, paramString4, paramString5, false, paramInt, paramBoolean2);
    
    this.versionIds = paramList;
  }
  
  protected SharePointHistoryVersionList(Attributes2 paramAttributes2)
  {
    super(paramAttributes2);
    
    // Without an "ids" entry versionIds stays null, and createParts and getPathList then return
    // empty lists.
    DependencyList localDependencyList = paramAttributes2.getList("ids", (DependencyList)null);
    if (localDependencyList != null)
    {
      this.versionIds = new LinkedList();
      for (int i = 0; i < localDependencyList.size(); i++) {
        this.versionIds.add(localDependencyList.get(i));
      }
    }
  }
  
  @Override
  public Attributes2 toAttributes()
  {
    Attributes2 localAttributes2 = super.toAttributes();
    // The "ids" attribute is written only for a non-empty list, matching the reading constructor's
    // null default. Each id must be a String or the cast throws.
    if ((this.versionIds != null) && (this.versionIds.size() > 0))
    {
      DependencyList localDependencyList = new DependencyList();
      Iterator localIterator = this.versionIds.iterator();
      while (localIterator.hasNext())
      {
        String str = (String)localIterator.next();
        localDependencyList.add(str);
      }
      localAttributes2.put("ids", localDependencyList.build());
    }
    return localAttributes2;
  }
  
  @Override
  public List createParts()
  {
    Object localObject = new LinkedList();
    if ((this.versionIds != null) && (this.versionIds.size() > 0))
    {
      // getPathList returns one path per id in the same order, so index i pairs id i with its
      // path.
      List localList = getPathList();
      for (int i = 0; i < this.versionIds.size(); i++) {
        ((List)localObject).add(createPart((String)this.versionIds.get(i), (String)localList.get(i)));
      }
    }
    return (List)localObject;
  }
  
  @Override
  public List getPathList()
  {
    LinkedList localLinkedList = new LinkedList();
    if ((this.versionIds != null) && (this.versionIds.size() > 0))
    {
      // Two layouts. Under the all-files folder, the encoded dummy path for this element's id is
      // replaced with the one for each version id. Otherwise the last occurrence of the file-name
      // segment is replaced with the HISTORY_FILE-qualified version id.
      boolean bool = usesHistoryRoot();
      
      String str1 = bool ? SharePointHistoryVersionElement.getDummyPath(this.id) : "/" + FileUtil.getName(this.path);
      Iterator localIterator = this.versionIds.iterator();
      while (localIterator.hasNext())
      {
        String str2 = (String)localIterator.next();
        String str3 = bool ? SharePointHistoryVersionElement.getDummyPath(str2) : "/" + SharePointFileElementBase.encodeName(str2, VersionFileType.HISTORY_FILE);
        
        localLinkedList.add(bool ? StringUtil.replace(this.path, str1, str3) : replaceLast(this.path, str1, str3));
      }
    }
    return localLinkedList;
  }
  
  private static String replaceLast(String paramString1, String paramString2, String paramString3)
  {
    // Replaces only the last occurrence: in /a/x/x, replacing /x with /y gives /a/x/y. Without a
    // match the input is returned unchanged.
    int i = paramString1.lastIndexOf(paramString2);
    if (i < 0) {
      return paramString1;
    }
    return paramString1.substring(0, i) + paramString3 + paramString1.substring(i + paramString2.length());
  }
  
  private boolean usesHistoryRoot()
  {
    // Chooses the layout by looking for the all-files folder name followed by a slash.
    return this.path.contains(AllFilesDummyFolderElement.defaultName() + "/");
  }
}
