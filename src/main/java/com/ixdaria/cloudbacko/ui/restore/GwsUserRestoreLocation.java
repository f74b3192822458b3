/*
 * Builds the Google Workspace user restore options for the selected node. A non-empty source
 * string is added to the Gmail options as an attachment. Otherwise the node's file sets the mode:
 * chat items get quick download with HTML plus raw archive options in a temporary directory, and
 * other files get plain quick download. If neither branch applies, the options are returned with
 * no mode set.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatAttributeSource;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreFileNode; // GwsRestoreNode = RestoreFileNode (the Google Workspace restore tree node, GWS twin of Office365TreeNode)
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.DriveArchiveOptions;
import com.ixdaria.obx.core.restore.file.LocalTarget;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;

import java.awt.Color;

public class GwsUserRestoreLocation extends AbstractRestorePanel<RestoreFileNode>
{
   public GwsUserRestoreLocation(MainController mainController, Color bgColor, RestoreOption restoreOption, RestoreFileNode restoreNode)
   {
      super(mainController, bgColor, restoreOption, restoreNode);
   }

   /**
    * @see AbstractRestorePanel#createRestoreJob(CloudRestoreSet)
    */
   @Override
   protected UserOptionsBase createRestoreJob(CloudRestoreSet restoreSet)
   {
      // The source type is passed, but createUserOptions does not read it, so each call gets a new
      // default options object.
      RestoreLocation.GWS.UserOptions opts = createUserOptions(restoreSet.getSourceType());

      // The source branch takes precedence and leaves the mode unset; the node's file is not
      // examined then.
      if (source != null && !source.isEmpty())
      {
         opts.getOrCreateGmailOption(true).addAttachment(source); // setSource = GmailUserOptions.addAttachment (its one input; the Office 365 twin adds the source as an attachment likewise)
      }
      else if(node.getRestoreFile() instanceof RestoreFile)
      {
         // Chat items are recognized by the file's extended type, not by its path.
         if(ChatAttributeSource.isChatType(node.getRestoreFile().getExtType()))
         {
            opts.setMode(RestoreLocation.GWS.UserOptions.Mode.QuickDownloadWithHtml);
            LocalTarget local = new LocalTarget(false, restoreSet.getRestoreSetId(), getTempDirectory());
            // The raw archive points at the local temp target and at the Workspace resource
            // directory from the restore option.
            DriveArchiveOptions ro = new DriveArchiveOptions(RestoreLocation.TYPE.RAW, local, option.getGwsResourceDir());
            option.getLocationConfig().setArchiveOptions(ro); // setLocation = RestoreLocation.setArchiveOptions (DriveArchiveOptions is a LocationInfo; the Office 365 twin sets its TeamsArchiveOptions so)
         }
         else
         {
            // Every non-chat file, of any kind, gets plain quick download with no archive options.
            opts.setMode(RestoreLocation.GWS.UserOptions.Mode.QuickDownload);
         }
      }
      return opts;
   }

   /**
    * Returns a new default UserOptions each time; the sourceType argument has no effect.
    */
   public static RestoreLocation.GWS.UserOptions createUserOptions(RestoreSet$SourceType sourceType)
   {
      return new RestoreLocation.GWS.UserOptions();
   }
}
