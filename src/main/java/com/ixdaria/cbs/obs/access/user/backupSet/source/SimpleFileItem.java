/*
 * A FileItem built from a name and a file name, with its recursive flag always true.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

public class SimpleFileItem extends FileItem {
   public SimpleFileItem(String name, String fileName, boolean isDirectory) {
      super(name, fileName, isDirectory, true);
   }
}
