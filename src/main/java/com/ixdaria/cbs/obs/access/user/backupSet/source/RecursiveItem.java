/*
 * Adds a recursive flag, fixed at construction, to the named entry; FileItem and its subclasses
 * build on it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

public abstract class RecursiveItem extends NamedItem {
   private boolean recursive;

   public RecursiveItem(String name, boolean recursive) {
      super(name);
      this.recursive = recursive;
   }

   public boolean isRecursive() {
      return recursive;
   }
}
