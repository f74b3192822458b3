/*
 * Returns the Office365FolderType whose constant name matches the given name by
 * StringUtil.isEqual, or null for a null, empty or unmatched name.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class FolderTypeLookup {

  public static IdentifiedType findByName(String name) {
    if(name != null && !"".equals(name)) {
      for(Office365FolderType v : Office365FolderType.copyValues()) {
        if(StringUtil.isEqual(name, v.name())) return v;
      }
    }
    return null;
  }
}
