/*
 * Common state and path logic for serializable SharePoint items: name, owner, sizes, remote and
 * display names and two parent paths. Full and display paths join a parent with a name, falling
 * back to the bare name when the parent is empty. The manager field is transient, so after
 * deserialization it must be restored through setManager before getConfig, getConnection or
 * getClient, which all go through getManager and throw while it is null. Static helpers
 * percent-escape path separators and zero-pad indexes.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public abstract class AbstractSharePointItem implements SharePointItem, Serializable {

  protected String name;
  protected FileType2 owner;
  protected long size;
  protected String displayName;
  protected String remotePath;
  protected String remoteName;
  protected String subject;

  protected String parentPath;
  protected String displayParentPath;

  /**
   * Required by the constructor unless isManagerOptional returns true; skipped by serialization.
   */
  private transient MetaFolderFactory manager;

  public AbstractSharePointItem() {
  }

  protected AbstractSharePointItem(String name, FileType2 owner, long size,
      String displayName, String remotePath, String remoteName, String subject,
      String parentPath, String displayParentPath, MetaFolderFactory manager) {
    super();
    this.name = name;
    this.owner = owner;
    this.size = size;
    this.displayName = displayName;
    this.remotePath = remotePath;
    this.remoteName = remoteName;
    this.subject = subject;
    this.parentPath = parentPath;
    this.displayParentPath = displayParentPath;
    // Subclasses that override isManagerOptional to return true may pass a null manager.
    if (!isManagerOptional() && manager == null) {
      throw new RuntimeException("[" + getTypeName() + "] SharePointManager is NULL");
    }
    this.manager = manager;
  }

  protected boolean isManagerOptional() {
    return false;
  }

  public String getName() {
    return name;
  }

  public FileType2 getOwner() {
    return owner;
  }

  public long getSize() {
    return size;
  }

  /**
   * -1 means no declared size; getSizeValue reports this value rather than the size field.
   */
  public long getDeclaredSize() {
    return -1;
  }

  public String getDisplayName() {
    return displayName;
  }

  public abstract String getTypeName();

  public abstract String getUniqueName();

  public abstract AbstractContent getContent();

  public String getSerializedInfo() {
    return getContent().toString();
  }

  public String getRemotePath() {
    return remotePath;
  }

  public String getRemoteName() {
    return remoteName;
  }

  public long getSizeValue() {
    return getDeclaredSize();
  }

  /**
   * Only an empty parent drops the separator; a null parent is not equal to "" and yields "null/"
   * plus the name. Example: parent "docs" and name "a" give "docs/a".
   */
  public String getFullPath() {
    return !"".equals(parentPath) ? parentPath + "/" + getName() : getName();
  }

  public String getDisplayPath() {
    return !"".equals(displayParentPath) ? displayParentPath + "/" + getRemoteName()
        : getRemoteName();
  }

  public String getSubject() {
    return subject;
  }

  public String getParentPath() {
    return parentPath;
  }

  public void setParentPath(String parentPath) {
    this.parentPath = parentPath;
  }

  public String getDisplayParentPath() {
    return displayParentPath;
  }

  public void setDisplayParentPath(String displayParentPath) {
    this.displayParentPath = displayParentPath;
  }

  public String getExtraA() {
    return "";
  }

  public String getExtraB() {
    return "";
  }

  public String getExtraC() {
    return "";
  }

  public MetaFolderFactory getManager() {
    // The message embeds the current stack trace so the log shows which caller reached the item
    // without a manager.
    if (manager == null) {
      throw new RuntimeException("[" + getTypeName() + "] getManager, SharePointManager is NULL in "
          + "display:'" + getDisplayPath() + "' full:'" + getFullPath() + "'. Error stacktrace: "
          + StackTraceUtil.getStackMessages(new Exception(), true));
    }
    return manager;
  }

  public void setManager(MetaFolderFactory manager) {
    if (manager == null) {
      throw new RuntimeException("[" + getTypeName() + "] setManager, SharePointManager is NULL in "
          + "display:'" + getDisplayPath() + "' full:'" + getFullPath() + "'. Error stacktrace: "
          + StackTraceUtil.getStackMessages(new Exception(), true));
    }
    this.manager = manager;
  }

  public SharePointCallback getConfig() {
    return getManager().getCallback();
  }

  public SharePointSiteCrawler getConnection() {
    return getManager().getSiteCrawler();
  }

  public GraphService2 getClient() {
    return getManager().getGraphService();
  }

  /**
   * Escapes % first so the escapes added afterwards are not escaped again; example: "a/b:c"
   * becomes "a%2fb%3ac".
   */
  public static String escapePath(String path) {
    return path.replace("%", "%25").replace("/", "%2f").replace("\\", "%5c").replace(":", "%3a");
  }

  /**
   * Runs in the reverse order and restores % last, so a literal "%2f", stored as "%252f", comes
   * back as "%2f" and not "/".
   */
  public static String unescapePath(String path) {
    return path.replace("%3a", ":").replace("%5c", "\\").replace("%2f", "/").replace("%25", "%");
  }

  /**
   * Zero-pads to six digits: 42 gives "000042"; values above 999999 keep all their digits.
   */
  public static String formatIndex(final int index) {
    return String.format("%06d", index);
  }
}
