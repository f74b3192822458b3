// Written for this build: one user under a group of the JsonCatalog (primary email, full name, id), as GwsBackupMgr builds it; members taken from its callers (the 008 twin is ResourceEntry's ResourceItem).
package com.ixdaria.cloud;

public class ChildNode {
  private String email;
  private String name;
  private String id;

  /** For JSON reading. */
  protected ChildNode() {
  }

  public ChildNode(String email, String name, String id) {
    this.email = email;
    this.name = name;
    this.id = id;
  }

  public String getEmail() {
    return this.email;
  }

  public String getName() {
    return this.name;
  }

  public String getId() {
    return this.id;
  }
}
