/*
 * Key row for a per-account file cache, naming an account, a file name and optionally a revision.
 * The revision is kept both as an object and as its JSON string. getRevision rebuilds the object
 * from the string when the object is absent.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.Revision;

public class CacheKey implements com.ixdaria.afc.db.tmp.TableRow
{
  private String accountId;
  private String fileName;
  private String revisionJson;
  private Revision revision;

  private CacheKey()
  {
  }

  public CacheKey(String accountId, String fileName)
  {
    this(accountId, fileName, null);
  }

  public CacheKey(String accountId, String fileName, Revision revision)
  {
    this.accountId = accountId;
    this.fileName = fileName;
    this.revisionJson = revision == null? null: revision.toString();
    this.revision = revision;
  }

  public Revision getRevision()
  {
    // rebuilt lazily from its stored JSON form
    if(this.revision == null)
      this.revision = GoogleDriveUtil.getRevision(this.revisionJson);

    return this.revision;
  }

  /**
   * Orders by account id, then file name; the revision is ignored, so keys that differ only in
   * revision compare equal. A null key sorts before this one.
   */
  public int compareWith(CacheKey key)
  {
    if(key == null)
      return 1;

    int comparison = StringUtil.compare(this.accountId, key.accountId);
    if(comparison != 0)
      return comparison;
    else
      return StringUtil.compare(this.fileName, key.fileName);
  }

  @Override
  public int compareTo(Object other)
  {
    return compareWith((CacheKey)other);
  }
}
