/*
 * Base for SharePoint file entries that stores the version file type. The type qualifies the entry
 * name at construction and also serves as the unique name.
 */
package com.ixdaria.sharepoint;

public abstract class SharePointFileElementBase
  extends AbstractSharePointItem
{
  private VersionFileType type;
  
  public SharePointFileElementBase() {}
  
  protected SharePointFileElementBase(String paramString1, long paramLong, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, MetaFolderFactory paramMetaFolderFactory, VersionFileType paramVersionFileType)
  {
    // The name handed to the parent is already qualified by the type, so callers pass the plain
    // name.
    super(encodeName(paramString1, paramVersionFileType), FileType2.FILE, paramLong, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramMetaFolderFactory);
    
    this.type = paramVersionFileType;
  }
  
  public VersionFileType getType()
  {
    return this.type;
  }
  
  @Override
  public String getUniqueName()
  {
    // All entries of one type share this unique name, since it is the enum constant name.
    return getType().name();
  }
  
  protected static String encodeName(String paramString, VersionFileType paramVersionFileType)
  {
    return paramVersionFileType.qualify(paramString);
  }
  
  public static String normalizeName(String paramString)
  {
    return AbstractSharePointItem.escapePath(paramString);
  }
}
