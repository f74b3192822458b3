/*
 * Abstract base for workflow definitions. Subclasses supply the id, path, names, type and state,
 * while the base derives the file name and server-relative URL from getPath, serializes the two
 * optional attribute strings to JSON and builds toString from the abstract getters. The shared
 * nameComparator and typeComparator sort definitions.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Comparator;

public abstract class WorkflowDefinition
  extends BaseEntity
{
  public static Comparator nameComparator = new NameComparator();
  public static Comparator typeComparator = new TypeComparator();
  protected SerializableRawStringEntity propAttr;
  protected SerializableRawStringEntity assoAttr;
  
  WorkflowDefinition() {}
  
  public void setPropAttr(SerializableRawStringEntity propAttr)
  {
    this.propAttr = propAttr;
  }
  
  @Override
  public String serialize()
  {
    return addAttributes(new JsonObjectWrapper()).toString();
  }
  
  /**
   * Each key is written only when its entity is set, so a definition with neither adds no keys.
   */
  protected JsonObjectWrapper addAttributes(JsonObjectWrapper wrapper)
  {
    if (propAttr != null) {
      wrapper.putString("AttrProp", propAttr.getText());
    }
    if (assoAttr != null) {
      wrapper.putString("AttrAsso", assoAttr.getText());
    }
    return wrapper;
  }
  
  protected abstract String getKind();
  
  public abstract String getId();
  
  public String getFileName()
  {
    // Takes the last path segment, e.g. a/b/wf.xml gives wf.xml.
    return new File(getPath()).getName();
  }
  
  public String getServerRelativeUrl()
  {
    // The regex matches a single backslash, so a\b\c.xml becomes a/b/c.xml.
    return getPath().replaceAll("\\\\", "/");
  }
  
  protected abstract String getPath();
  
  public abstract String getDisplayName();
  
  public abstract String getType();
  
  public abstract boolean isActive();
  
  public abstract String getAssociationClass();
  
  public abstract String getInstantiationUrl();
  
  public abstract String getDefaultTaskList();
  
  protected String getListType()
  {
    return "4_C_LIST";
  }
  
  protected String getReuseType()
  {
    return "5_C_REUSE";
  }
  
  protected String getSiteType()
  {
    return "6_C_SITE";
  }
  
  protected String getUnknownType()
  {
    return "9_UNKNOWN";
  }
  
  @Override
  public String toString()
  {
    return "WorkflowDefinition." + getKind() + "{type=" + getType() + ", displayName='" + getDisplayName() + '\'' + ", id='" + getId() + '\'' + ", name='" + getFileName() + '\'' + ", serverRelativeUrl" + "=" + getServerRelativeUrl() + "}";
  }
}
