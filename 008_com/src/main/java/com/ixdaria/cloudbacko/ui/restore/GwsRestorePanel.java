/*
 * Supplies the Google Workspace parts of the generic restore panel: icons for each selection
 * option, the list of per-user data types, and the mapping from a backup path to a restorer type.
 * The base hooks detectType and createItemPanel delegate to detectRestorerType and
 * createTreeItemPanel. Together they turn each path into a type and each type into a
 * JRestoreGwsTreeItemPanel. Only the Users option has data types.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.explorer.JRestoreGwsTreeItemPanel;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreFileTreeNode;
import com.ixdaria.obx.core.ObxResources;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class GwsRestorePanel extends RestorePanelBase
{
   /**
    * Icons are loaded once, when the class loads, from classpath images, and are shared by every
    * panel instance.
    */
   private static final ImageIcon userIcon = new ImageIcon(GwsRestorePanel.class.getResource("/images/rcmdsrc_GWS_User_24.png"));
   private static final ImageIcon sharedDriveIcon = new ImageIcon(GwsRestorePanel.class.getResource("/images/rcmdsrc_GWS_SharedDrive_24.png"));
   private static final ImageIcon gmailIcon = new ImageIcon(GwsRestorePanel.class.getResource("/images/rcmdsrc_GWS_Gmail_24.png"));
   private static final ImageIcon driveIcon = new ImageIcon(GwsRestorePanel.class.getResource("/images/rcmdsrc_GWS_Drive_24.png"));
   private static final ImageIcon calendarIcon = new ImageIcon(GwsRestorePanel.class.getResource("/images/rcmdsrc_GWS_Calendar_24.png"));
   private static final ImageIcon tasksIcon = new ImageIcon(GwsRestorePanel.class.getResource("/images/rcmdsrc_GWS_Tasks_24.png"));
   private static final ImageIcon contactsIcon = new ImageIcon(GwsRestorePanel.class.getResource("/images/rcmdsrc_GWS_Contacts_24.png"));
   private static final ImageIcon chatIcon = new ImageIcon(GwsRestorePanel.class.getResource("/images/rcmdsrc_GWS_Chat_24.png"));
   private static final ImageIcon meetIcon = new ImageIcon(GwsRestorePanel.class.getResource("/images/rcmdsrc_GWS_Meet_24.png"));

   /**
    * A fixed list of seven entries, one per restorer type except UNKNOWN, in the order shown; each
    * entry holds a localized label, an icon and its type.
    */
   private final List dataTypes = Arrays.asList(
                                                new GwsDataType(this, ObxResources.resources.getMessage("GWS_DATA_TYPE_GMAIL"), gmailIcon, JRestoreGwsTreeItemPanel$GwsRestorerType.GMAIL),
                                                new GwsDataType(this, ObxResources.resources.getMessage("GWS_DATA_TYPE_DRIVE"), driveIcon, JRestoreGwsTreeItemPanel$GwsRestorerType.DRIVE),
                                                new GwsDataType(this, ObxResources.resources.getMessage("GWS_DATA_TYPE_CALENDAR"), calendarIcon, JRestoreGwsTreeItemPanel$GwsRestorerType.CALENDAR),
                                                new GwsDataType(this, ObxResources.resources.getMessage("GWS_DATA_TYPE_TASKS"), tasksIcon, JRestoreGwsTreeItemPanel$GwsRestorerType.TASKS),
                                                new GwsDataType(this, ObxResources.resources.getMessage("GWS_DATA_TYPE_CONTACTS"), contactsIcon, JRestoreGwsTreeItemPanel$GwsRestorerType.CONTACTS),
                                                new GwsDataType(this, ObxResources.resources.getMessage("GWS_DATA_TYPE_CHAT"), chatIcon, JRestoreGwsTreeItemPanel$GwsRestorerType.CHAT),
                                                new GwsDataType(this, ObxResources.resources.getMessage("GWS_DATA_TYPE_MEET"), meetIcon, JRestoreGwsTreeItemPanel$GwsRestorerType.MEET)
   );

   public GwsRestorePanel(MainController mainController)
   {
      super(mainController);
   }

   /**
    * The path predicates are tried in a fixed order and the first match wins, so a path matching
    * several predicates takes the earliest type. For example, a shared-drive path fails the Gmail
    * test, then passes the drive test and maps to DRIVE.
    */
   protected JRestoreGwsTreeItemPanel$GwsRestorerType detectRestorerType(String path)
   {
      if (PathUtil.isUserGmailPath(path))
      {
         return JRestoreGwsTreeItemPanel$GwsRestorerType.GMAIL;
      }
      else
      {
         // User drives and shared drives both map to DRIVE; they are told apart only by the option
         // icon.
         if (PathUtil.isUserDrivePath(path) || PathUtil.isSharedDrivePath(path))
         {
            return JRestoreGwsTreeItemPanel$GwsRestorerType.DRIVE;
         }
         else
         {
            if (PathUtil.isUserCalendarPath(path))
            {
               return JRestoreGwsTreeItemPanel$GwsRestorerType.CALENDAR;
            }
            else
            {
               if (PathUtil.isUserTasksPath(path))
               {
                  return JRestoreGwsTreeItemPanel$GwsRestorerType.TASKS;
               }
               else
               {
                  if (PathUtil.isUserContactsPath(path))
                  {
                     return JRestoreGwsTreeItemPanel$GwsRestorerType.CONTACTS;
                  }
                  else
                  {
                     if (PathUtil.isUserChatPath(path))
                     {
                        return JRestoreGwsTreeItemPanel$GwsRestorerType.CHAT;
                     }
                     else
                     {
                        if (PathUtil.isUserMeetPath(path))
                        {
                           return JRestoreGwsTreeItemPanel$GwsRestorerType.MEET;
                        }
                        else
                        {
                           // Any path that matches none of the predicates falls back to UNKNOWN,
                           // never null.
                           return JRestoreGwsTreeItemPanel$GwsRestorerType.UNKNOWN;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   protected Icon getIcon(RestoreOption.SelectedOption selectedOption)
   {
      // Only the SharedDrives option gets its own icon; every other option, Users included, shows
      // the user icon.
      if (selectedOption == RestoreOption.SelectedOption.SharedDrives)
      {
         return sharedDriveIcon;
      }
      return userIcon;
   }

   @Override
   protected List getDataTypes(RestoreOption.SelectedOption selectedOption)
   {
      // Only Users gets the data-type list; every other option gets null, so callers must handle a
      // missing list.
      if (selectedOption == RestoreOption.SelectedOption.Users)
      {
         return dataTypes;
      }
      return null;
   }

   protected JRestoreGwsTreeItemPanel createTreeItemPanel(MainController mainController, RestoreOption restoreOption, JRestoreGwsTreeItemPanel$GwsRestorerType restorerType, Color backgroundColor)
   {
      // A null type is replaced by UNKNOWN before the panel is built, so the item panel always
      // receives a type.
      if (restorerType == null)
      {
         restorerType = JRestoreGwsTreeItemPanel$GwsRestorerType.UNKNOWN;
      }
      return new JRestoreGwsTreeItemPanel(mainController, restoreOption, restorerType, backgroundColor);
   }

   /**
    * Clears the selection on the root node of the explorer tree.
    */
   @Override
   protected void resetTree()
   {
      ((RestoreFileTreeNode) treeExplorer.getTree().getRoot()).setSelected(false);
   }

   @Override
   protected JPanel createItemPanel(MainController mainController, RestoreOption restoreOption, Enum type, Color backgroundColor)
   {
      // The cast requires type to be a GwsRestorerType; values from detectType satisfy this, but
      // an enum of any other type would throw ClassCastException.
      return createTreeItemPanel(mainController, restoreOption, (JRestoreGwsTreeItemPanel$GwsRestorerType) type, backgroundColor);
   }

   @Override
   protected Enum detectType(String path)
   {
      // Always returns a GwsRestorerType, matching what createItemPanel expects back.
      return detectRestorerType(path);
   }
}
