/*
 * Filters Microsoft 365 source-tree paths by splitting them on '/' and testing the token count and
 * the second and fourth tokens. Three flags set at construction widen isExcludedPath;
 * isAllowedPath ignores them.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.office365.CloudNode;

import java.util.ArrayList;
import java.util.Collections;

public class SiteFilter {
   private boolean includeGroups;
   private boolean includeSites;
   private boolean includeArchives;

   public SiteFilter(boolean includeGroups, boolean includeSites, boolean includeArchives)  {
      this.includeGroups = includeGroups;
      this.includeSites = includeSites;
      this.includeArchives = includeArchives;
   }

   /**
    * Null is rejected, and so is any path of four or more tokens. A three-token path passes only
    * under Users or Groups; shorter paths always pass.
    */
   public boolean isAllowedPath(String path) {
      if (path == null) {
         return false;
      }

      String []tokens = StringUtil.split(path, "/");

      if (tokens.length >= 4) {
         return false;
      } else if (tokens.length == 3) {
         if (!"Users".equals(tokens[1]) && !"Groups".equals(tokens[1])) {
            return false;
         }
      }

      return true;
   }

   /**
    * Each rule below can only return true, so their order does not change the result; a path that
    * matches none of them ends in false.
    */
   public boolean isExcludedPath(String path) {
      if (path == null) {
         return true;
      }

      String []tokens = StringUtil.split(path, "/");

      if (tokens.length == 2 && (
      "Chats".equals(tokens[1])             ||
      "Users (Group)".equals(tokens[1])     ||
      "Teams".equals(tokens[1])             ||
      "Chats".equals(tokens[1]))) {
         return true;
      }

      if (tokens.length > 3 && (
      ("Users".equals(tokens[1])  && "Teams Chat".equals(tokens[3]))    ||   // Teams Chat
      ("Groups".equals(tokens[1]) && "Channels".equals(tokens[3]))      ||   // Channels
      ("Groups".equals(tokens[1]) && "Private Channel Sites".equals(tokens[3])) || // Private Channel Sites
      "Site Collections".equals(tokens[1])                              )) {
         return true;
      }

      // With sites enabled, Site Collections paths return true, as do user OneDrive or Personal
      // Site paths and group Group Site paths.
      if (includeSites) {
         if (tokens.length >= 2 && "Site Collections".equals(tokens[1])) {
            return true;
         } else if (tokens.length > 3) {
            if ("Users".equals(tokens[1]) && ("OneDrive".equals(tokens[3]) || "Personal Site".equals(tokens[3]))) {
               // Users (Sites)
               return true;
            } else if ("Groups".equals(tokens[1]) && ("Group Site".equals(tokens[3]))) {
               // Groups (Sites)
               return true;
            }
         }
      }

      if (includeGroups && tokens.length >= 2 && ("Site Collections".equals(tokens[1]) || "Groups".equals(tokens[1]))) {
         return true;
      }

      // Archives add the Outlook (Archive) and Personal Site fourth tokens.
      if (includeArchives && tokens.length > 3 && ("Outlook (Archive)".equals(tokens[3]) || "Personal Site".equals(tokens[3]))) {
         return true;
      }

      // Any path deeper than four tokens returns true regardless of the flags.
      if (tokens.length > 4) {
         return true;
      }

      return false;
   }

   /**
    * Sorts the list in place with EditM365TopDir.ITEM_COMPARATOR; the node and path arguments are
    * not consulted.
    */
   public void sortEntries(ArrayList<FileItem> entries, CloudNode cloudNode, String path) {
      Collections.sort(entries, EditM365TopDir.ITEM_COMPARATOR);
   }
}
