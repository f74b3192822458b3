/*
 * Holds a normalized list of backup paths, optionally merged with a second list, and records which
 * merged paths were not in that second list. The two-list constructor appends each second-list
 * path not already present. It then collects in addedPaths every merged path absent from the
 * second list. For example, paths [A, B] and other [B, C] give paths [A, B, C] and addedPaths [A].
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.SystemInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class PathList {
   private ArrayList<String> paths = null;

   private ArrayList<String> otherPaths = null;

   private ArrayList<String> addedPaths = new ArrayList();

   public PathList(ArrayList<String> pathList) {
      this.paths = normalizeList(pathList);
      this.otherPaths = new ArrayList();
   }

   public PathList(ArrayList<String> pathList, ArrayList<String> otherPathList) {
      this.paths = normalizeList(pathList);
      this.otherPaths = normalizeList(otherPathList);
      Iterator iterator = this.otherPaths.iterator();

      String path;
      while(iterator.hasNext()) {
         path = (String)iterator.next();
         if (!this.paths.contains(path)) {
            this.paths.add(path);
         }
      }

      iterator = this.paths.iterator();

      while(iterator.hasNext()) {
         path = (String)iterator.next();
         if (!this.otherPaths.contains(path)) {
            this.addedPaths.add(path);
         }
      }

   }

   /**
    * Null entries are dropped. The list itself must not be null, since size() is called on it
    * first.
    */
   public static ArrayList<String> normalizeList(ArrayList<String> pathList) {
      ArrayList result = new ArrayList(pathList.size());
      Iterator iterator = pathList.iterator();

      while(iterator.hasNext()) {
         String path = (String)iterator.next();
         if (path != null) {
            result.add(normalizePath(path));
         }
      }

      return result;
   }

   // On Windows, paths are trimmed and always end with a backslash
   public static String normalizePath(String path) {
      // On Windows, " C:\data " becomes "C:\data\". On other systems the path is returned
      // untouched, not even trimmed.
      return path != null && SystemInfo.IS_WINDOWS ? (path.trim().endsWith("\\") ? path.trim() : path.trim() + "\\") : path;
   }

   /**
    * Returns the internal list, so changes made by the caller change this object.
    */
   public ArrayList<String> getPaths() {
      return this.paths;
   }

   /**
    * Checks otherPaths only, not the merged list. With the one-list constructor otherPaths is
    * empty.
    */
   public boolean containsPath(String path) {
      // Normalizing first means that on Windows "C:\a" matches a stored "C:\a\".
      path = normalizePath(path);
      return this.otherPaths.contains(path);
   }
}
