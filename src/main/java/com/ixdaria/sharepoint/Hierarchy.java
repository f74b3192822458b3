/*
 * Exposes a node's name, path, label, enabled flag and parent node.
 */
package com.ixdaria.sharepoint;

public interface Hierarchy
{
  public boolean isEnabled();
  public String getName();
  public String getPath();
  public Hierarchy getParent();
  public String getLabel();
}
