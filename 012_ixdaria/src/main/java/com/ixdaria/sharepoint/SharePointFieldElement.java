/*
 * Builds the tree entry for a SharePoint field source and holds static helpers that other field
 * code calls. The constructor derives the directory name from the source title. createInfo and
 * createFilter turn a context into a SharePointVisibilityFilter built from the element's own
 * entity. hasValue and createElement both test lookup first, then managed metadata, then external
 * content, so a field flagged as more than one kind takes the first matching branch, and
 * getGuidValue serves both. SharePointFieldMetadata uses extractBracketed, needsUpdate and
 * findByTitle to resolve calculated-field formulas and to set dependency depth.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SharePointFieldElement
  extends AbstractEntityElement
{
  public SharePointFieldElement() {}
  
  public SharePointFieldElement(LibrarySource paramLibrarySource, String paramString1, String paramString2, String paramString3, MetaFolderFactory paramMetaFolderFactory)
  {
    // Size is passed as 0, and the display text joins description and id, so description Status
    // with id 42 shows as "Status [42]".
    super(paramLibrarySource, getDirectoryName(paramLibrarySource), 0L, paramString1, "", paramLibrarySource.getDescription() + " [" + paramLibrarySource.getId() + "]", paramLibrarySource.getUrl(), paramString2, paramString3, paramMetaFolderFactory, SiteObjectType.FIELD);
  }
  
  @Override
  public String getTypeName()
  {
    return "SharePointFieldElement";
  }
  
  @Override
  public ListingIterator createIterator()
  {
    return new SharedIterator(this);
  }
  
  public SharePointVisibilityFilter createFilter(FieldOptions paramFieldOptions)
  {
    return new SharePointVisibilityFilter((LibrarySource)getEntity());
  }
  
  public static boolean hasValue(FieldOptions paramFieldOptions)
  {
    // Lookup takes priority, so a lookup field never reaches the managed-metadata or
    // external-content checks. It counts as having a value only when its lookup list looks like a
    // GUID.
    if (paramFieldOptions.isLookup())
    {
      String str = getGuidValue(paramFieldOptions);
      return (str != null) && (!"".equals(str));
    }
    if (paramFieldOptions.isManagedMetadata())
    {
      String str = paramFieldOptions.getTermSetId();
      return (str != null) && (!"".equals(str));
    }
    // External content needs no further value, while every other field type yields false.
    if (paramFieldOptions.isExternalContent())
    {
      return true;
    }
    return false;
  }
  
  // Collects every "[...]" section of the text, in order
  public static List extractBracketed(String paramString)
  {
    List localList = new LinkedList();
    
    int j = 0;
    for (;;)
    {
      // The closing bracket is searched from just after the last one found. The loop stops when no
      // "[" remains or the next "]" is not after it. Tracing "[A]+[B]": i=0 and j=2 add A; then
      // j=3, i=4 and j=6 add B; then i is -1 and the list is [A, B]. Text without brackets yields
      // an empty list.
      int i = paramString.indexOf("[", j);
      j = paramString.indexOf("]", j);
      if ((i < 0) || (j <= i)) {
        break;
      }
      localList.add(paramString.substring(i + 1, j));
      j++;
    }
    return localList;
  }
  
  public static String getGuidValue(FieldOptions paramFieldOptions)
  {
    String str = paramFieldOptions.getLookupList();
    // Only a lookup list containing a dash is taken as a GUID. One leading "{" and one trailing
    // "}" are removed, so "{ab-12}" gives "ab-12" and a plain title gives null.
    if ((str != null) && (str.contains("-")))
    {
      if (str.startsWith("{")) {
        str = str.substring(1);
      }
      if (str.endsWith("}")) {
        str = str.substring(0, str.length() - 1);
      }
      return str;
    }
    return null;
  }
  
  protected static AbstractDependencyInfo createElement(AbstractSharePointItem paramAbstractSharePointItem, FieldOptions paramFieldOptions, ControlKindValue paramControlKindValue)
    throws InterruptedException
  {
    if (paramFieldOptions.isLookup())
    {
      String str = getGuidValue(paramFieldOptions);
      // A lookup without a GUID-shaped list produces no dependency rather than an error.
      if (str == null) {
        return null;
      }
      // The last argument only records whether a control kind was given.
      return ListDependency.create(paramAbstractSharePointItem, paramFieldOptions.getId(), paramFieldOptions.getTitle(), new ValueRef(str), paramControlKindValue != null);
    }
    // Managed-metadata and external-content dependencies are built only while the connection has
    // no fault recorded under the matching name. After such a fault these fields fall through to
    // null.
    if ((paramAbstractSharePointItem.getConnection().getFault("ManagedMetadataAccessFault") == null) && (paramFieldOptions.isManagedMetadata()))
    {
      String str = paramFieldOptions.getTermSetId();
      if ((str != null) && (!"".equals(str))) {
        return ManagedMetadataDependency.create(paramAbstractSharePointItem, paramFieldOptions.getId(), paramFieldOptions.getTitle(), str);
      }
      return null;
    }
    if ((paramAbstractSharePointItem.getConnection().getFault("ExternalContentTypeAccessFault") == null) && (paramFieldOptions.isExternalContent()))
    {
      return ExternalContentDependency.create(paramAbstractSharePointItem, paramFieldOptions.getId(), paramFieldOptions.getTitle(), paramFieldOptions.getExternalType().getNamespace(), paramFieldOptions.getExternalType().getEntityName());
    }
    return null;
  }
  
  protected static boolean needsUpdate(FieldOptions paramFieldOptions)
  {
    // A field is worth following when it is required, or when isHiddenField does not class it as
    // hidden for its hidden flag and group.
    return (paramFieldOptions.isRequired()) || (!FieldOptions.isHiddenField(paramFieldOptions.isHidden(), paramFieldOptions.getGroup()));
  }
  
  public static FieldOptions findByTitle(String paramString, List paramList)
  {
    // Each finder returns the first match in list order, or null when the list is null or holds no
    // match. The search string must not be null because equals is called on it.
    if (paramList != null)
    {
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        FieldOptions localFieldOptions = (FieldOptions)localIterator.next();
        if (paramString.equals(localFieldOptions.getTitle())) {
          return localFieldOptions;
        }
      }
    }
    return null;
  }
  
  public static FieldOptions findByInternalName(String paramString, List paramList)
  {
    if (paramList != null)
    {
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        FieldOptions localFieldOptions = (FieldOptions)localIterator.next();
        if (paramString.equals(localFieldOptions.getInternalName())) {
          return localFieldOptions;
        }
      }
    }
    return null;
  }
  
  public static FieldOptions findById(String paramString, List paramList)
  {
    if (paramList != null)
    {
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        FieldOptions localFieldOptions = (FieldOptions)localIterator.next();
        if (paramString.equals(localFieldOptions.getId())) {
          return localFieldOptions;
        }
      }
    }
    return null;
  }
  
  public static String getDirectoryName(LibrarySource paramLibrarySource)
  {
    return normalizeName(paramLibrarySource.getTitle());
  }
  
  /**
   * While this returns false, SharePointLookupElement.create returns null.
   */
  public static boolean isEnabled()
  {
    return false;
  }
  
  @Override
  public IndexedInfo createInfo(SerializableEntity paramContext)
  {
    // The context must be a FieldOptions or the cast throws ClassCastException.
    return createFilter((FieldOptions)paramContext);
  }
}
