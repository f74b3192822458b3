package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.google.workspace.GwsConstants;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute.Dummy;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.googleworkspace.GwsCloudFileNode;

/**
 * Directory node for a Google Workspace path whose dummy attribute is typed by path depth.
 */
class GwsSourceItem extends GwsCloudFileNode {

   /**
    * Constructor for GwsSourceItem class
    * @param path     Original full path
    * @param fileAttribute    object store dummy information
    */
   private GwsSourceItem(String path, GwsFileAttribute.Dummy fileAttribute) {
      // Both path arguments of the parent constructor get the same value.
      super(path, path, fileAttribute);
   }

   /**
    * create GwsSourceItem from full path
    *
    * @param path           complete path of the item
    * @param fullPath       path whose name is used as the parent name
    * @return               CloudFile for the path, or null if the path is not recognized
    */
   private static FileEntry createItem(String path, String fullPath) {
      GwsFileAttribute.Dummy fileAttribute;
      String fileName;
      String parentFileName;

      // Depth picks the type token. One token "Google Workspace" gives GWS. Two tokens give USERS
      // or SHARED_DRIVES. Three give USER or SHARED_DRIVE. Four are looked up by folder name. For
      // example, "Google Workspace/Users/x" splits into three tokens and gives USER.
      String[]          pathTokens = PathUtil.splitPath(path);
      String checkPathToken = null;
      if (pathTokens.length == 1)
      {
         if ("Google Workspace".equals(pathTokens[0]))
         {
            checkPathToken = "GWS";
         }
      }
      else if (pathTokens.length == 2)
      {
         if ("Users".equals(pathTokens[1]))
         {
            checkPathToken = "USERS";
         }
         else if ("Shared Drives".equals(pathTokens[1]))
         {
            checkPathToken = "SHARED_DRIVES";
         }
      }
      else if (pathTokens.length == 3)
      {
         if ("Users".equals(pathTokens[1]))
         {
            checkPathToken = "USER";
         }
         else
         {
            // Any three-token path whose second token is not Users is taken as a shared drive.
            checkPathToken = "SHARED_DRIVE";
         }
      }
      else if (pathTokens.length == 4)
      {
         // A folder name missing from FOLDER_TYPES gives null, so no item is made.
         checkPathToken = GwsConstants.FOLDER_TYPES.get(pathTokens[3]);
      }

      // item not found
      if (checkPathToken == null)
      {
         return null;
      }

      // Create the path for this item
      fileName = pathTokens[pathTokens.length-1];
      // The parent name is taken from fullPath, not from path.
      parentFileName = FileUtil.getName(fullPath);
      fileAttribute = new GwsFileAttribute.Dummy(fileName, FileSystemObjectType.DIRECTORY, parentFileName, checkPathToken);
      return new GwsSourceItem(path, fileAttribute);
   }
}
