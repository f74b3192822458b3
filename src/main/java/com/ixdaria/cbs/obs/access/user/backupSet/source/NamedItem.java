/*
 * Base entry holding a display name that is set once at construction.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

public class NamedItem {
   private String name;

   public NamedItem(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
