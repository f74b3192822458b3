/*
 * Identity of a dependency as four strings, type, oid, id and path, kept in Attributes2 so they
 * can be written out as a value.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

public class DependencyKey implements Serializable {

  Attributes2 attributes = new Attributes2();

  public DependencyKey(String type, String oid, String id, String path) {
    attributes.put("type", type);
    attributes.put("oid", oid);
    attributes.put("id", id);
    attributes.put("path", path);
  }

  public String getType() {
    return attributes.get("type");
  }

  public String getOid() {
    return attributes.get("oid");
  }

  public String getId() {
    return attributes.get("id");
  }

  public String getPath() {
    return attributes.get("path");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never equals a plain key.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DependencyKey that = (DependencyKey) o;
    // Compares the four values through StringUtil.isEqual; hashCode hashes the same four values in
    // the same order, keeping it consistent with equals.
    return StringUtil.isEqual(getType(), that.getType()) && StringUtil.isEqual(getOid(), that.getOid())
        && StringUtil.isEqual(getId(), that.getId()) && StringUtil.isEqual(getPath(), that.getPath());
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{getType(), getOid(), getId(), getPath()});
  }
}
