/*
 * Abstract base for a backup set that adds an owner, a name, a source id, a destination path, a
 * creation stamp and a version tag to the item and filter lists it inherits. A subclass must call
 * initialize before anything else, because that call creates the lists every other method reads.
 * copyTo and clone build new lists from the current ones. Restore locations are derived in steps:
 * getRestoreDir picks and caches a writable base folder, resolveSubDir appends a sub-folder and
 * the set key, and getRestoreFile adds a name chosen from the source type.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class BackupSetBase extends FilterListBase
{
  /**
   * JVM temporary folder, read once at class load; getRestoreDir falls back to it when the
   * destination cannot be used.
   */
  public static final String tempDir = System.getProperty("java.io.tmpdir");
  protected AbstractCommandInfo owner;
  protected String createdStamp;
  protected String backupSetName;
  protected String sourceId;
  protected String destPath;
  /**
   * Filled on the first getRestoreDir call and returned unchanged afterwards, including when it
   * holds the fallback folder.
   */
  protected File cachedDir = null;
  /**
   * Default tag "Current"; EntryComparator sorts this tag as if it were "ALL".
   */
  protected String versionTag = "Current";

  /**
   * Must run before any list access, since initLists creates the three lists that stay null until
   * then. createdStamp is the current time in milliseconds.
   */
  protected void initialize(AbstractCommandInfo owner, String backupSetName, String sourceId, String destPath)
  {
    this.owner = owner;
    this.backupSetName = backupSetName;
    this.sourceId = sourceId;
    this.destPath = destPath;
    this.createdStamp = Long.toString(System.currentTimeMillis());

    super.initLists();
  }

  public String getBackupSetName()
  {
    return backupSetName;
  }

  /**
   * Requires FilterListBase.equals (the three lists) to hold first. createdStamp is part of the
   * test, so two sets initialized in different milliseconds are unequal even when all other fields
   * match; sourceId is not compared.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof BackupSetBase))
    {
      return false;
    }

    if (!super.equals(other))
    {
      return false;
    }

    BackupSetBase extra = (BackupSetBase) other;

    // both null equate to true, unlike calling .equals directly on null value
    return ((this.owner == null) ? extra.owner == null : this.owner.equals(extra.owner))
      && StringUtil.isEqual(this.createdStamp, extra.createdStamp)
      && StringUtil.isEqual(this.backupSetName, extra.backupSetName)
      && StringUtil.isEqual(this.destPath, extra.destPath)
      && ((this.cachedDir == null) ? extra.cachedDir == null : this.cachedDir.equals(extra.cachedDir))
      && StringUtil.isEqual(this.versionTag, extra.versionTag);
  }

  public abstract BackupSetBase createEmpty();

  /**
   * A null target returns a fresh createEmpty instance with nothing copied. Otherwise the target's
   * fields are overwritten. Lists are rebuilt, so later changes to this set's lists do not reach
   * the copy; sourceId is not copied.
   */
  public BackupSetBase copyTo(BackupSetBase set)
  {
    if (set == null)
    {
      return createEmpty();
    }

    set.owner = this.owner;
    set.createdStamp = this.createdStamp;
    set.primaryItems = extractIds(this.primaryItems);
    set.secondaryItems = extractIds(this.secondaryItems);
    set.filters = cloneFilters(this.filters);
    set.backupSetName = this.backupSetName;
    set.destPath = this.destPath;
    set.cachedDir = this.cachedDir;
    set.versionTag = this.versionTag;

    return set;
  }

  public String toString()
  {
    return this.getDisplayName();
  }

  public abstract String getDisplayName();

  public abstract String getBackupSetKey();

  /**
   * This body only assigns; the declared BackupException4 is never thrown here.
   */
  public void setVersionTag(String versionTag) throws BackupException4
  {
    this.versionTag = versionTag;
  }

  public final String getVersionTag()
  {
    return versionTag;
  }

  /**
   * Each element must be a ParticipantNode, or the cast throws ClassCastException. The new list
   * holds each node's computeTypeFromName result in the same order, not the nodes themselves; a
   * null list throws NullPointerException.
   */
  protected static ArrayList extractIds(ArrayList items)
  {
    ArrayList newList = new ArrayList();
    Iterator iter = items.iterator();
    ParticipantNode bseh;

    while (iter.hasNext())
    {
      bseh = (ParticipantNode) iter.next();
      newList.add(bseh.computeTypeFromName());
    }
    return newList;
  }

  /**
   * Each element must be an AbstractFilter. The new list holds a clone of each filter in the
   * original order, so changing a copied filter leaves the source untouched.
   */
  protected static ArrayList cloneFilters(ArrayList oldFilters)
  {
    ArrayList newList = new ArrayList();
    Iterator iter = oldFilters.iterator();
    AbstractFilter filter;

    while (iter.hasNext())
    {
      filter = (AbstractFilter) iter.next();
      newList.add(filter.clone());
    }
    return newList;
  }

  public String getDestPath()
  {
    return destPath;
  }

  /**
   * The first call creates the destination folder if needed and checks that it is writable. Any
   * Throwable, including the NullPointerException from a null destination path, switches to
   * tempDir. The choice is cached either way, so a destination that becomes usable later is never
   * retried. Example: an unwritable "/data/restore" makes this and every later call return the
   * temporary folder.
   */
  public File getRestoreDir()
  {
    File destDir;

    if (cachedDir != null) return cachedDir;

    destDir = new File(this.getDestPath());

    try
    {
      FileUtil.createDirectoryOrThrow(destDir);
      FileUtil.checkDirectoryWritable(destDir);
      cachedDir = destDir;
    }
    catch (Throwable e)
    {
      if (DebugLog.debug)
      {
        e.printStackTrace();
      }
      cachedDir = new File(tempDir);
    }
    return cachedDir;
  }

  /**
   * Maps getSourceType to a restore type name; a null or unlisted source type gives "RestoreFile".
   * Example: "MariaDB" matches the database branch and returns "RestoreDatabase".
   */
  public String getRestoreType()
  {
    String sBsetSource = this.getSourceType();

    if ("Microsoft Exchange Mail".equals(sBsetSource) || "Microsoft Exchange Mail (MAPI)".equals(sBsetSource))
    {
      return "RestoreMail";
    }
    else if ("Microsoft Exchange Server".equals(sBsetSource) || "Microsoft SQL Server".equals(sBsetSource) ||
             "MySQL".equals(sBsetSource)    || "MariaDB".equals(sBsetSource) ||
             "PostgreSQL".equals(sBsetSource) || "Tibero Database Server".equals(sBsetSource))
    {
      return "RestoreDatabase";
    }
    else if ("ShadowProtect Bare Metal".equals(sBsetSource) || "Linux Bare Metal".equals(sBsetSource))
    {
      return "RestoreVolume";
    }
    else if ("Cloud File".equals(sBsetSource))
    {
      return "RestoreCloudFile";
    }
    else if ("Office 365 Exchange Online".equals(sBsetSource))
    {
      return "RestoreOffice365ExOnline";
    }
    else
    {
      return "RestoreFile";
    }
  }

  /**
   * Example: restore dir "/r", set key "K" and source "Cloud File" give
   * /r/RestoreSet/K/RestoreCloudFile.
   */
  public File getRestoreFile()
  {
    return new File(this.getRestoreSetDir(), getRestoreType());
  }

  public File getRestoreSetDir()
  {
    return this.resolveSubDir("RestoreSet");
  }

  public File resolveSubDir(String sub)
  {
    File destDir = this.getRestoreDir();

    return this.resolveSetDir(destDir, sub);
  }

  /**
   * Builds base/sub/key from the subclass's getBackupSetKey; nothing is created on disk here.
   */
  protected File resolveSetDir(File base, String sub)
  {
    File subDir = new File(base, sub);
    File setDir = new File(subDir, this.getBackupSetKey());

    return setDir;
  }

  /**
   * True when any one of the four node kinds applies.
   */
  protected boolean needsSpecialRestore(ParticipantNode bseh)
  {
    return (bseh.isMessages() ||
            bseh.isMessageFiles() ||
            bseh.isMessageFile() ||
            bseh.isHostedContent());
  }

  /**
   * Needs a non-null owner; the set is looked up through the owner's user by getBackupSetKey.
   */
  public BackupSet getBackupSet2()
  {
    return owner.getUser().getBackupSet(this.getBackupSetKey());
  }
  
  public AbstractCommandInfo getOwner()
  {
    return owner;
  }

  /**
   * Casts to ParticipantNode, so any other FileEntry4 type throws ClassCastException;
   * FilterListBase.getDisplayPath relies on this check.
   */
  protected boolean isRestoreTarget(FileEntry4 entry)
  {
    return needsSpecialRestore((ParticipantNode) entry);
  }

  /**
   * Copies this set onto a new instance from createEmpty through copyTo.
   */
  public Object clone()
  {
    return copyTo(createEmpty());
  }
}
