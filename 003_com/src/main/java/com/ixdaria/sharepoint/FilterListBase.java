/*
 * Holds the primary, secondary and filter lists and decides, through isFilteredEntry, whether a
 * path entry is taken. The filters decide first. If they give no answer, the longest primary match
 * is weighed against the longest secondary match. Path tests combine character comparison (with
 * ASCII case folding when SystemInfo.caseInsensitive is set) and a check that one path is an
 * ancestor of the other. initLists must run first, and subclasses supply getSourceType and
 * isRestoreTarget.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class FilterListBase  implements FilterListContract
{
  /**
   * Reads and writes of this reference through the accessors hold primaryItemsLock; the matching
   * methods read it without a lock.
   */
  protected ArrayList primaryItems;
  protected ArrayList secondaryItems;
  protected ArrayList filters;
  /**
   * Used only by getSortedPrimaryItems.
   */
  protected Comparator comparator = new EntryComparator(this);
  private final Object primaryItemsLock = new Object();

  protected void initLists()
  {
    this.primaryItems = new ArrayList();
    this.secondaryItems = new ArrayList();
    this.filters = new ArrayList();
  }

  public void setPrimaryItems(ArrayList items)
  {
    synchronized (primaryItemsLock)
    {
      this.primaryItems = items;
    }
  }

  /**
   * Sorts the stored list in place and returns that same list, so getPrimaryItems also sees the
   * sorted order afterwards.
   */
  public ArrayList getSortedPrimaryItems()
  {
    synchronized (primaryItemsLock)
    {
      Collections.sort(primaryItems, comparator);
      return primaryItems;
    }
  }

  public ArrayList getPrimaryItems()
  {
    synchronized (primaryItemsLock)
    {
      return primaryItems;
    }
  }

  /**
   * The lock is taken on the list currently stored, so it must be non-null (after initLists),
   * since synchronizing on null throws NullPointerException.
   */
  public void setSecondaryItems(ArrayList items)
  {
    synchronized (secondaryItems)
    {
      this.secondaryItems = items;
    }
  }

  public ArrayList getSecondaryItems()
  {
    synchronized (secondaryItems)
    {
      return secondaryItems;
    }
  }

  /**
   * Only a BackupSetBase can be equal; the three lists are compared through ListUtil.isEqual.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof BackupSetBase))
    {
      return false;
    }

    BackupSetBase extra = (BackupSetBase) other;

    return ListUtil.isEqual(primaryItems,   extra.primaryItems)
      &&   ListUtil.isEqual(secondaryItems, extra.secondaryItems)
      &&   ListUtil.isEqual(filters, extra.filters);
  }

  /**
   * Looks for a list entry whose path lies under the entry's path and whose chain of parents
   * contains an entry matching it on all five fields of isSameEntry. Entries with a path of the
   * same length are skipped. Example: entry "/a" is covered when the list holds "/a/b" and that
   * entry's parent matches "/a".
   */
  protected boolean isCoveredByList(FileEntry4 entry, ArrayList fileList)
  {
    FileEntry4 matchEntry;
    FileEntry4 verifyEntry;
    FileEntry4 verifyParentEntry;
    String sEntryPath   = getEntryPath(entry);
    String sPrimaryPath = "";

    for (int i = 0; i < fileList.size(); i++)
    {
      matchEntry  = (FileEntry4) fileList.get(i);
      sPrimaryPath = getEntryPath(matchEntry);
      // Skips list entries whose path is not the entry's path or below it.
      if (!isPathPrefix(sPrimaryPath, sEntryPath)) continue;
      // check if file is really covered by this directory
      // (order of entry may not be correct)
      if (sPrimaryPath.length() > sEntryPath.length())
      {
        verifyEntry = entry;
        verifyParentEntry = matchEntry;
        // walk up the parents of the match entry until one
        // of them is the same entry (covered)
        while (verifyParentEntry != null)
        {
          if (FilterListBase.isSameEntry(verifyParentEntry, verifyEntry))
          {
            return true;
          }
          verifyParentEntry = verifyParentEntry.getParent();
        }
      }
    }
    return false;
  }

  /**
   * Covered when either the primary or the secondary list covers the entry.
   */
  public boolean isCovered(FileEntry4 entry)
  {
    return (isCoveredByList(entry, primaryItems) ||
            isCoveredByList(entry, secondaryItems));
  }

  /**
   * Compares path, version tag, set name, file name and source id case-sensitively, whatever
   * SystemInfo says; a null getter result on entry1 throws NullPointerException.
   */
  public static boolean isSameEntry(FileEntry4 entry1, FileEntry4 entry2)
  {
    return (entry1.getPath().equals(entry2.getPath()) &&
            entry1.getVersionTag().equals(entry2.getVersionTag()) &&
            entry1.getSetName().equals(entry2.getSetName()) &&
            entry1.getFileName().equals(entry2.getFileName()) &&
            entry1.getSourceId().equals(entry2.getSourceId()));
  }

  /**
   * The version tag becomes the PathEntryImpl name, so findBestMatch's wildcard test compares this
   * entry's tag with each list entry's tag.
   */
  public boolean isEntryFiltered(FileEntry4 entry)
  {
    PathEntryImpl filterEntry = new PathEntryImpl(entry.getPath(), entry.getVersionTag(), entry.getType(), entry.getExtType());
    return isFilteredEntry(filterEntry);
  }

  /**
   * Filter status 0 gives true and 1 gives false; any other status falls through to the lists.
   * Without a primary match the result is false. With a primary match and no secondary match it is
   * true. With both, it is true only when the primary path is strictly longer, so a tie goes to
   * the secondary list. Example: primary "/data" and secondary "/data/tmp" give false for
   * "/data/tmp/x" (5 vs 9) and true for "/data/x".
   */
  public boolean isFilteredEntry(PathEntryImpl entry)
  {

    int status = AbstractFilter.getStatus(filters, entry, SystemInfo.caseInsensitive);

    switch(status)
    {
      case 0:
        return true;
      case 1:
        return false;
    }

    // Entry is not decided by the filters, check with
    // primaryItem filters
    FileEntry4 primaryBestMatch = findBestMatch(entry, primaryItems);

    // No match, don't backup.
    if (primaryBestMatch == null)
    {
      return false;
    }

    // Entry is included by primaryItems, check against
    // excludeItems
    FileEntry4 secondaryBestMatch = findBestMatch(entry, secondaryItems);
    if (secondaryBestMatch == null)
    {
      return true;
    }
    // Excluded. Yet there is still a possibility that
    // although the entry is excluded, the primary best
    // filter
    // match is longer => backup.
    return (getEntryPath(primaryBestMatch).length() > getEntryPath(secondaryBestMatch).length());
  }

  /**
   * A null entry or list, or an empty source path, gives null. Only directories, and entries whose
   * tag wildcard-matches the entry name, are considered. Among those whose path is the entry's
   * path or an ancestor of it, the longest path wins, and the first of equal length is kept
   * because the test is strictly "shorter than".
   */
  protected FileEntry4 findBestMatch(PathEntryImpl pathEntry, ArrayList list)
  {
    if (pathEntry == null || list == null) return null;

    // For filter match, we are only interested in the path
    // of the filter entry
    String sOrigPath = pathEntry.getSourcePath();

    if (sOrigPath != null && !sOrigPath.isEmpty())
    {
      File fOrigPath = new File(sOrigPath);
      FileEntry4 matchEntry;
      FileEntry4 filterEntry = null;
      String sMatchPath;
      File fMatchPath;
      String sFilterPath = "";
      String sVersion;

      // walk through the list, find the best match
      // (longest path wins)
      for (int i = 0; i < list.size(); i++)
      {
        matchEntry = (FileEntry4) list.get(i);
        sVersion = matchEntry.getVersionTag();

        if (matchEntry.isDir() || isWildcardMatch(pathEntry.getName(), sVersion))
        {
          // For filter match, we are only interested in the path
          // of the match entry
          sMatchPath = getEntryPath(matchEntry);
          fMatchPath = new File(sMatchPath);

          if (isPathPrefix(sOrigPath, sMatchPath))
          {
            if (sFilterPath.length() < sMatchPath.length())
            {
              // An exact path match is taken at once.
              if (fOrigPath.equals(fMatchPath))
              {
                // if entry path matches match path,
                // entry must be a match path not a parent path
                // hence it is indeed matched.
                sFilterPath = sMatchPath;
                filterEntry = matchEntry;
              }
              else if (fOrigPath.getParentFile() == null ||
                       fMatchPath.getParentFile() == null ||
                       !fOrigPath.getParentFile().equals(fMatchPath.getParentFile()))
              {
                sFilterPath = sMatchPath;
                filterEntry = matchEntry;
              }
            }
          }
        }
      }
      return filterEntry;
    }
    else
    {
      return null;
    }
  }

  /**
   * False when the prefix is longer or either string is null. A character mismatch ends the test
   * unless case folding applies, and folding covers only ASCII A to Z. The ancestor check then
   * works on whole path components. Example: "/data2/x" passes the character loop against "/data",
   * but neither "/data2" nor "/" equals "/data", so the result is false.
   */
  private final boolean isPathPrefix(String sPath, String sPrefix)
  {
    if (sPath == null || sPrefix == null || sPrefix.length() > sPath.length()) return false;

    char[] arrayA = sPath.toCharArray();
    char[] arrayB = sPrefix.toCharArray();
    char ca = ' ',
         cb = ' ';

    int fullLengthA = sPath.length();
    int fullLengthB = sPrefix.length();

    for (int i = 0; i < fullLengthA && i < fullLengthB; i++)
    {
      ca = arrayA[i];
      cb = arrayB[i];

      if (ca == cb) continue;

      if (SystemInfo.caseInsensitive)
      {
        if ((ca + 32 == cb && 'A' <= ca && ca <= 'Z' && 'a' <= cb && cb <= 'z') ||
            (cb + 32 == ca && 'A' <= cb && cb <= 'Z' && 'a' <= ca && ca <= 'z'))
        {
          continue;
        }
      }

      return false;
    }

    return isSameOrAncestorPath(sPath, sPrefix);
  }

  /**
   * True for equal strings, or when the second path equals one of the first path's parents found
   * by walking getParentFile up to the root.
   */
  public boolean isSameOrAncestorPath(String sSrcFilePath, String sDstFilePath)
  {
    if (sSrcFilePath.equals(sDstFilePath)) return true;
    else
    {
      File fSrcFilePath = new File(sSrcFilePath);
      File fDstFilePath = new File(sDstFilePath);

      for (File p = fSrcFilePath.getParentFile(); p != null; p = p.getParentFile())
      {
        if (p.equals(fDstFilePath))
        {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * "ALL" or the fixed timestamp tag on either side matches anything; otherwise the two must be
   * equal, and a null sName then throws NullPointerException.
   */
  protected boolean isWildcardMatch(String sName, String sVersion)
  {
    if ("ALL".equals(sName)                 || "ALL".equals(sVersion)                    ||
        "1970-01-01-00-00-00".equals(sName) || "1970-01-01-00-00-00".equals(sVersion)) return true;
    return sName.equals(sVersion);
  }

  public abstract String getSourceType();

  /**
   * A null entry yields "", which never wins a length comparison.
   */
  protected String getEntryPath(FileEntry4 entry)
  {
    return (entry != null)?entry.getPath() : "";
  }

  /**
   * The alias replaces the path only when isRestoreTarget accepts the entry and the alias is
   * non-empty.
   */
  public String getDisplayPath(FileEntry4 entry)
  {
    String sPath = entry.getPath();

    if (isRestoreTarget(entry))
    {
      String sAlias = entry.getAlias();

      if (sAlias != null && !sAlias.isEmpty())
      {
        sPath = sAlias;
      }
    }

    return sPath;
  }

  protected abstract boolean isRestoreTarget(FileEntry4 entry);
}
