/*
 * Form bean for the Microsoft 365 restore pages, built on the shared Microsoft 365/Google
 * Workspace restore bean. It supplies fixed tab and source-type tables, fixed icon and start-job
 * paths, and three selection flags that answer the parent's chat, email and drive selection
 * queries. initSourceTypes fills the bean with clones of the four shared source types, in a fixed
 * order that MS365RestoreSourceType reads by position. clone copies the parent's state first and
 * then the three flags, so a copy carries the selections too.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.IConstant;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public class MS365RestoreFileBean extends MS365GwsRestoreFileBean implements IConstant
{

   /**
    * Tab table with one entry per restorable area: the first argument is the tab key, the third a
    * slash-prefixed name, and the integer is passed as it stands.
    */
   public static final TabInfo[] ALL_TABINFO = {new TabInfo("OUTLOOK", "/cbs/getImages/images/rcmdsrc_Outlook_24.png",
         "/Outlook", 123),
         new TabInfo("OUTLOOK_ARCHIVE", "/cbs/getImages/images/rcmdsrc_Outlook_Archive_24.png", "/Outlook (Archive)",
               159),
         new TabInfo("ONEDRIVE", "/cbs/getImages/images/rcmdsrc_OneDrive_24.png", "/OneDrive",
               133),
         new TabInfo("PERSONAL_SITE", "/cbs/getImages/images/rcmdsrc_PersonalSite_24.png", "/Personal Site",
               159),
         new TabInfo("MS365_TEAMS_CHAT", "/cbs/getImages/images/rcmdsrc_TeamsChat_24.png", "/Teams Chat",
               149),
         new TabInfo("MS365_GROUP_MAIL", "/cbs/getImages/images/rcmdsrc_GroupMail_24.png", "/GroupsOutlook",
               144),
         new TabInfo("MS365_GROUP_SITE", "/cbs/getImages/images/rcmdsrc_GroupSite_24.png", "/Group Site",
               142),
         new TabInfo("MS365_TEAMS_CHANNEL", "/cbs/getImages/images/rcmdsrc_TeamsChannel_24.png", "/Channels",
               173),
         new TabInfo("MS365_SHORTCUT_SHAREPOINT_SITES", "/cbs/getImages/images/rcmdsrc_Site_24.png?type=img",
               "/Site Collections", 173),
         new TabInfo("MS365_SHORTCUT_PUBLIC_FOLDERS", "/cbs/getImages/images/rcmdsrc_PublicFolder_24.png?type=img",
               "/Public Folders", 173)

   };

   /**
    * Shared templates for the four source types. Beans get clone() results of these through
    * initSourceTypes, not the constants themselves. Users is the only template with group icons
    * and a true eighth argument.
    */
   public static final SourceType USERS_SOURCE_TYPE = new SourceType("Users",
         "/cbs/getImages/images/rcmdsrc_User_24.png?type=img", "MS365_SHORTCUT_USERS", "SEARCH_USERS",
         "/cbs/getImages/images/rcmdsrc_User_24.png?type=img", "-users", false, true,
         "/cbs/getImages/images/rcmdsrc_UserGroup_24.png?type=img",
         "/cbs/getImages/images/rcmdsrc_Ungrouped_24.png?type=img", "Users");
   public static final SourceType GROUPS_SOURCE_TYPE = new SourceType("Groups",
         "/cbs/getImages/images/rcmdsrc_Group_24.png?type=img", "MS365_SHORTCUT_GROUPS", "SEARCH_GROUPS",
         "/cbs/getImages/images/rcmdsrc_Group_24.png?type=img", "-groups", false, false, "", "", "Groups");
   public static final SourceType SHAREPOINT_SITES_SOURCE_TYPE = new SourceType("Sites",
         "/cbs/getImages/images/rcmdsrc_Site_24.png?type=img", "MS365_SHORTCUT_SHAREPOINT_SITES", "SEARCH_SITES",
         "/cbs/getImages/images/rcmdsrc_Site_24.png?type=img", "-sharepoint-sites", false, false, "", "", "Site Collections");
   public static final SourceType PUBLIC_FOLDERS_SOURCE_TYPE = new SourceType("PublicFolder",
         "/cbs/getImages/images/rcmdsrc_PublicFolder_24.png?type=img", "MS365_SHORTCUT_PUBLIC_FOLDERS",
         "SEARCH_PUBLIC_FOLDERS", "/cbs/getImages/images/rcmdsrc_PublicFolder_24.png?type=img", "-public-folders", false, false, "",
         "", "Public Folders");

   public static final String NAME = "MS365RestoreFileBean";

   /* Setter methods */
   private static final Method[] SETTER_METHODS = initSetterMethods(MS365RestoreFileBean.class);

   /**
    * Hands back the array that initSetterMethods built once from this class at class load, shared
    * by every instance.
    */
   @Override
   protected Method[] getSetterMethods()
   {
      return SETTER_METHODS;
   }

   //這個變數 是為了分辯 是否要顯示那個tab的
   private boolean bHasSelectedTeams;

   // true: 顯示mailbox那個tab
   private boolean bMailItemSelected;

   // true: 顯示site那個tab
   private boolean bSiteItemSelected;

   public MS365RestoreFileBean()
   {
      // Defaults are empty strings, a fresh list bean and destination bean, no tabs, tabs enabled,
      // and every flag false; clone() starts from this state.
      this("", "", "", new ListIndexFileBean(), new MS365RestoreDestinationBean(), "", false, "", "", new TabInfo[] {}, true, "", false,
           false, false, false, false);
   }

   public MS365RestoreFileBean(String name, String title, String moduleName, ListIndexFileBean listBean,
                               MS365RestoreDestinationBean bean, String backupSet, boolean isUserAcb, String moduleIcon,
                               String startRestoreApi, TabInfo[] tabInfos, boolean tabsEnabled, String pageName, boolean restoreSite,
                               boolean hasUserSort, boolean bHasSelectedTeams, boolean bMailItemSelected, boolean bSiteItemSelected)
   {
      // The third parent argument is always the Exchange Online label, whatever the caller wants,
      // and the three flags are kept here rather than in the parent.
      super(name, title, "Office 365 Exchange Online", moduleName, listBean, bean, backupSet, isUserAcb, moduleIcon, startRestoreApi,
            tabInfos, tabsEnabled, pageName, restoreSite, hasUserSort);
      this.bHasSelectedTeams = bHasSelectedTeams;
      this.bMailItemSelected = bMailItemSelected;
      this.bSiteItemSelected = bSiteItemSelected;
   }

   public boolean hasSelectedTeams()
   {
      return this.bHasSelectedTeams;
   }

   public void setHasSelectedTeams(boolean bHasSelectedTeams)
   {
      this.bHasSelectedTeams = bHasSelectedTeams;
   }

   public boolean isMailItemSelected()
   {
      return this.bMailItemSelected;
   }

   public void setMailItemSelected(boolean bMailItemSelected)
   {
      this.bMailItemSelected = bMailItemSelected;
   }

   public boolean isSiteItemSelected()
   {
      return this.bSiteItemSelected;
   }

   public void setSiteItemSelected(boolean bSiteItemSelected)
   {
      this.bSiteItemSelected = bSiteItemSelected;
   }

   /**
    * The parent's chat, email and drive queries read the teams, mail and site flags, so
    * hasSelectedTeams and isChatItemSelected always agree, and likewise mail with email and site
    * with drive.
    */
   @Override
   public boolean isChatItemSelected()
   {
      return this.bHasSelectedTeams;
   }

   @Override
   public boolean isEmailItemSelected()
   {
      return this.bMailItemSelected;
   }

   @Override
   public boolean isDriveItemSelected()
   {
      return this.bSiteItemSelected;
   }

   /**
    * Order is a contract: index 0 Users, 1 Groups, 2 Sites, 3 Public Folders.
    * MS365RestoreSourceType.editRestoreSourceType calls get(0) to get(3) to mark which types have
    * items. Each entry is a clone() of its static template, and those later setHasItems calls go
    * to these entries.
    */
   @Override
   protected void initSourceTypes()
   {
      this.setSourceTypes(new ArrayList<>(Arrays.asList(USERS_SOURCE_TYPE.clone(),
         GROUPS_SOURCE_TYPE.clone(), SHAREPOINT_SITES_SOURCE_TYPE.clone(), PUBLIC_FOLDERS_SOURCE_TYPE.clone())));
   }

   @Override
   public String getModuleIcon()
   {
      return "/cbs/images/ico_modules_s_365mail_on.png";
   }

   @Override
   public String getStartRestoreAPI()
   {
      return "/cbs/obs/access/user/backupSet/restore/StartMS365RestoreJob.do";
   }

   /**
    * The restore-type icon and search label fall back to the Users source type, the first entry.
    */
   @Override
   public String getRestoreTypeIcon()
   {
      return USERS_SOURCE_TYPE.getIcon();
   }

   @Override
   public String getRestoreTypeSingularLabel()
   {
      return "USER";
   }

   @Override
   public String getRestoreTypeSearchLabel()
   {
      return USERS_SOURCE_TYPE.getSearchLabel();
   }

   /**
    * Narrows the parent's destination; a destination of any other class fails the cast with
    * ClassCastException.
    */
   @Override
   public MS365RestoreDestinationBean getRestoreDestination()
   {
      return (MS365RestoreDestinationBean) super.getRestoreDestination();
   }

   @Override
   public MS365RestoreFileBean clone()
   {
      return clone(new MS365RestoreFileBean());
   }

   /**
    * Copies this bean into the given one and returns it. A null target makes clone() build a
    * default bean and call back here with it, so the recursion stops after one step. Parent state
    * is copied before the three flags.
    */
   public MS365RestoreFileBean clone(MS365RestoreFileBean bean)
   {
      if (bean == null)
         return clone();
      super.clone(bean);
      bean.setHasSelectedTeams(this.hasSelectedTeams());
      bean.setMailItemSelected(this.isMailItemSelected());
      bean.setSiteItemSelected(this.isSiteItemSelected());
      return bean;
   }
}
