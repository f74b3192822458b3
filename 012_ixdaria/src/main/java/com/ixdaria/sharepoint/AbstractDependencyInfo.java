/*
 * Describes one dependency target, a site folder or a version file, and turns it into a
 * DependencyElement once a resolver has found where it lives. The two typed constructors differ
 * only in the directory flag and in which element base encodes the name, and both feed the private
 * constructor. configure sets the scan depth, whether the root is included and an optional parent
 * path that getFullPath prefers over the subclass's default parent path. A depth of 2 on a file
 * marks a one-to-one dependency and requires that parent path.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractDependencyInfo {

  protected static SerializationMode defaultDepth = new SerializationMode(1);

  protected boolean isDir;
  protected String type;
  protected String oid;
  protected String id;
  protected String path;
  protected String name;
  protected String parentPath;
  protected String rootPath;
  protected String remotePath;

  /**
   * Scan depth copied into each created DependencyElement; 2 on a file means one-to-one, as
   * isOneToOne checks.
   */
  protected int depth = 1;
  protected boolean includeRoot = true;
  /**
   * When non-null, replaces getDefaultParentPath in getFullPath; it is set only through configure.
   */
  protected String customParentPath;

  public AbstractDependencyInfo() {
  }

  protected AbstractDependencyInfo(SiteObjectType type, String oid, String id,
      String path, String name, String parentPath, String rootPath, String remotePath) {
    this(true, type.name(), oid, id, path, SharePointFolderElementBase.encodeName(name, type),
        parentPath, rootPath, remotePath);
  }

  protected AbstractDependencyInfo(VersionFileType type, String oid, String id,
      String path, String name, String parentPath, String rootPath, String remotePath) {
    this(false, type.name(), oid, id, path, SharePointFileElementBase.encodeName(name, type),
        parentPath, rootPath, remotePath);
  }

  private AbstractDependencyInfo(boolean isDir, String type, String oid, String id,
      String path, String name, String parentPath, String rootPath, String remotePath) {
    this.isDir = isDir;
    this.type = type;
    this.oid = oid;
    this.id = id;
    this.path = path;
    this.name = name;
    this.parentPath = parentPath;
    this.rootPath = rootPath;
    this.remotePath = remotePath;
  }

  public boolean isDir() {
    return isDir;
  }

  public String getName3() {
    return name;
  }

  public String getParentPath() {
    return parentPath;
  }

  public String getRootPath() {
    return rootPath;
  }

  /**
   * The name is the encoded one; example: with no custom parent and a default parent of "a/b", a
   * name "x" gives "a/b/x".
   */
  public String getFullPath() {
    return getEffectiveParentPath() + "/" + name;
  }

  private String getEffectiveParentPath() {
    return customParentPath != null ? customParentPath : getDefaultParentPath();
  }

  protected abstract String getDefaultParentPath();

  /**
   * The resolved rpath and the caller's full path are passed into the element, and meta is always
   * false, so DependencyKey later keeps the path unchanged.
   */
  public DependencyElement createDependency(String rpath, String fullPath) {
    return new DependencyElement(isDir, type, oid, path, rpath, fullPath, false, depth,
        includeRoot);
  }

  /**
   * Clears any custom parent path, so depth 2 on a file throws here.
   */
  public void setDepth(int depth, boolean includeRoot) {
    configure(depth, includeRoot, null);
  }

  public void configure(int depth, boolean includeRoot,
      String customizedRelativeParentPath) {
    // The check runs before any field is set, so a rejected call leaves the previous settings in
    // place.
    if (depth == 2 && !isDir() && customizedRelativeParentPath == null) {
      throw new IllegalArgumentException("[" + getClass().getName() + "] "
          + "sCustomizedRelativeParentPath must be set for 1-to-1 file!");
    }
    this.depth = depth;
    this.includeRoot = includeRoot;
    this.customParentPath = customizedRelativeParentPath;
  }

  public boolean isOneToOne() {
    return depth == 2 && !isDir();
  }
}
