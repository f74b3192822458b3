/*
 * Serializable record of one resolved dependency: what it points at, where it was found and how
 * deeply to scan it. It round-trips through Attributes2 with toAttributes and the protected
 * constructor, and yields lookup keys through createParts. A scan depth of 2 on a file means
 * one-to-one, and 0 means top level.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class DependencyElement implements Serializable {

  protected boolean isDir;
  protected String type;
  protected String oid;
  protected String id;
  protected String path;
  protected String rpath;
  protected boolean meta;
  protected int scanDepth;
  /**
   * Set from includeRoot; toAttributes does not write it and the attribute constructor does not
   * read it, so a rebuilt element has false and the full record in buildDependencies skips it.
   */
  protected boolean includeAll;

  public DependencyElement(boolean isDir, String type, String oid, String id, String path,
      String rPath, boolean meta, int scanDepth, boolean includeRoot) {
    super();
    this.isDir = isDir;
    this.type = type;
    this.oid = oid;
    this.id = id;
    this.path = path;
    this.rpath = rPath;
    this.meta = meta;
    this.scanDepth = scanDepth;
    this.includeAll = includeRoot;
  }

  protected DependencyElement(Attributes2 attrs) {
    super();
    this.isDir = attrs.getBoolean("isDir", false);
    this.type = attrs.get("type");
    this.oid = attrs.get("oid");
    this.id = attrs.get("id");
    this.path = attrs.get("path");
    this.rpath = attrs.get("rpath");
    this.meta = attrs.getBoolean("meta");
    // The scan depth travels under the key "sMd", matching toAttributes.
    this.scanDepth = attrs.getInt("sMd");
  }

  public Attributes2 toAttributes() {
    Attributes2 attrs = new Attributes2();
    attrs.put("isDir", isDir);
    attrs.put("type", type);
    attrs.put("oid", oid);
    attrs.put("id", id);
    attrs.put("path", path);
    attrs.put("rpath", rpath);
    attrs.put("meta", meta);
    attrs.put("sMd", scanDepth);
    return attrs;
  }

  public List createParts() {
    List positionKeys = new LinkedList();
    // A single key built from this element's own id and path.
    positionKeys.add(createPart(id, path));
    return positionKeys;
  }

  protected DependencyKey createPart(String id, String path) {
    // With meta set, the path goes through FileUtil.toMetaPath before it becomes part of the key.
    return new DependencyKey(type, oid, id, meta ? FileUtil.toMetaPath(path) : path);
  }

  public boolean isDir() {
    return isDir;
  }

  public String getType() {
    return type;
  }

  public String getId() {
    return id;
  }

  public List getPathList() {
    // A new modifiable list each call, so callers can add to it without touching this element.
    return new LinkedList(Arrays.asList(path));
  }

  public String getRpath() {
    return rpath;
  }

  public int getScanDepth() {
    return scanDepth;
  }

  public boolean isOneToOne() {
    return getScanDepth() == 2 && !isDir();
  }

  public boolean isTopLevel() {
    return getScanDepth() == 0;
  }

}
