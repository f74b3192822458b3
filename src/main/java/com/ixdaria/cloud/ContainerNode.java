/*
 * Tree node holding a key, a path and a list of child nodes; its path is the key under which
 * JsonCatalog stores it.
 */
package com.ixdaria.cloud;

import java.util.ArrayList;
import java.util.List;

public class ContainerNode {
  private String key;
  private String path;
  private List children;

  private ContainerNode() {
  }

  public ContainerNode(String key, String path) {
    this.key = key;
    this.path = path;
    this.children = new ArrayList();
  }

  public String getPath() {
    return this.path;
  }

  public void addChild(ChildNode child) {
    this.children.add(child);
  }
}
