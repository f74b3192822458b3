package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

/**
 * Static helpers that add missing privileges to GUI settings and look up privileges by ID. A
 * policy's own entries take priority over the PrivilegeConstant defaults.
 */
public class PrivilegeHelper implements IConstant {
   /**
    * Add privilege to the GUI settings if it is not there yet.
    *
    * @param userType the user type
    * @param entry the privilege to add
    * @param guiSettings the settings to add the privilege to
    * @return true if the privilege was added
    */
   public static boolean addPrivilege(String userType, PrivilegeConstant$Privilege entry, GuiSettings guiSettings) {
      if (entry == null || guiSettings == null) {
         return false; // no need to handle empty case
      }

      // An entry already present is left as it is, so a repeat call for the same ID returns false
      // and keeps any customised access mode.
      Privilege privilege = guiSettings.getPrivilegeByID(entry.getID());
      if (privilege != null) {
         return false; // no need to handle existing case
      }

      Privilege newPrivilege = PrivilegeConstant.getPrivilege(entry); // getDefaultPrivilege -> getPrivilege: the default Privilege of the enum entry (cloned below)

      if (newPrivilege == null) {
         return false;
      }

      // The apply helpers below change access mode and value on this object, so the copy has to be
      // made before any of them runs.
      newPrivilege = newPrivilege.clone(); // clone the object so that the original is not modified

      // Each helper returns false for IDs outside its family, so at most one of the branches below
      // adds the privilege. A family member whose parent privilege is absent also gets false and
      // falls through to the user type check at the end.
      if (applySocialMediaPrivilege(entry, guiSettings, newPrivilege)) {
         guiSettings.addSubKey(newPrivilege);
         return true;
      }

      if (applyBackupSetPrivilege(entry, guiSettings, newPrivilege)) {
         guiSettings.addSubKey(newPrivilege);
         return true;
      }

      if (applyContactPrivilege(entry, guiSettings, newPrivilege)) {
         guiSettings.addSubKey(newPrivilege);
         return true;
      }

      // These four IDs are added for every user type, with their default settings unchanged.
      if (PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID().equals(entry.getID()) || PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID().equals(entry.getID())) {
         guiSettings.addSubKey(newPrivilege);
         return true;
      }

      if (PrivilegeConstant$Privilege.ServerJobRunnerTab.getID().equals(entry.getID()) || PrivilegeConstant$Privilege.ServerJobRunnerSettings.getID().equals(entry.getID())) {
         guiSettings.addSubKey(newPrivilege);
         return true;
      }

      // any other privilege is only added for user type "2"
      if ("2".equals(userType)) {
         guiSettings.addSubKey(newPrivilege);
         return true;
      }
      return false;
   } // addPrivilege()

   /**
    * Social media child privileges take their access mode from the SocialMedia parent and their
    * value from the matching system branding link. Returns false and leaves newPrivilege to the
    * other rules when the entry is not one of the five or the parent is missing.
    */
   private static boolean applySocialMediaPrivilege(PrivilegeConstant$Privilege entry, GuiSettings guiSettings, Privilege newPrivilege) {
      if (!(PrivilegeConstant$Privilege.SocialMediaFacebook.getID().equals(entry.getID()) || PrivilegeConstant$Privilege.SocialMediaTwitter.getID().equals(entry.getID()) || PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID().equals(entry.getID()) || PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID().equals(entry.getID()) || PrivilegeConstant$Privilege.SocialMediaYouTube.getID().equals(entry.getID()))) {
         return false;
      }
      //check if SocialMedia privilege exists
      Privilege socialMediaPri = guiSettings.getPrivilegeByID(PrivilegeConstant$Privilege.SocialMedia.getID());
      if (socialMediaPri == null) {
         return false;
      }
      newPrivilege.setAccessMode(socialMediaPri.getAccessMode());
      String link = null;
      if (PrivilegeConstant$Privilege.SocialMediaFacebook.getID().equals(entry.getID())) {
         link = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM.getKey();
      } else if (PrivilegeConstant$Privilege.SocialMediaTwitter.getID().equals(entry.getID())) {
         link = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_TWITTER_SYSTEM.getKey();
      } else if (PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID().equals(entry.getID())) {
         link = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM.getKey();
      } else if (PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID().equals(entry.getID())) {
         link = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM.getKey();
      } else if (PrivilegeConstant$Privilege.SocialMediaYouTube.getID().equals(entry.getID())) {
         link = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM.getKey();
      } else {
         return false;
      }
      String linkValue = CbsConfig.removeBuiltInLanguages().getBrandingValue("", CustomProperties$BrandingInfo.getBrandingInfo(link), IConstant.SupportedLanguages.ENGLISH.getAbbrev(), true);
      // An empty branding link disables reading of the entry instead of storing an empty value;
      // hasValue is set in both cases.
      if ("".equals(linkValue)) {
         newPrivilege.setReadDisable();
      } else {
         newPrivilege.setValue(linkValue);
      }
      newPrivilege.setHasValue(true);
      return true;
   }

   /**
    * Get privilege, either custom privilege or {@link com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant.Privilege} enum.
    * <p>
    * {@link Policy#getGuiSettings()}
    *
    * @param policy
    * @param privilegeId
    * @return Privilege object if found, otherwise null
    */
   public static Privilege getPrivilege(Policy policy, String privilegeId) {
      if (privilegeId == null) {
         return null; // no need to handle empty case
      }

      if (policy != null && policy.getGuiSettings() != null) {
         // get the privilege from the Policy first,
         // it has higher priority
         // than the PrivilegeConstant.Privilege enum values
         Privilege groupPri = policy.getGuiSettings().getPrivilegeByID(privilegeId);
         if (groupPri != null) {
            return groupPri;
         }
      }

      // cannot find the required privilege in the policy,
      // try to find it from the enum values
      PrivilegeConstant$Privilege privilege = null;
      // The loop does not stop at a match, so if two enum values shared an ID the last one would
      // win.
      for (PrivilegeConstant$Privilege priv : PrivilegeConstant$Privilege.values()) {
         if (priv.getID().equals(privilegeId)) {
            privilege = priv;
         }
      }

      if (privilege == null) {
         return null; // not found
      }

      // A fresh object is built on every call, so callers may change it without touching the enum
      // defaults.
      Privilege newPrivilege = new Privilege(privilege.getID(), privilege.getName(), privilege.getGroup(), privilege.getResourceKey(), privilege.getAccessMode(), privilege.getValueBean().getHasValue(), privilege.getValueBean().getValue()); // hasValue -> getHasValue; the built ctor takes the flag before the value

      return newPrivilege;
   } // getPrivilege()

   /**
    * AddBackupSet and RemoveBackupSet inherit the access mode of AddAndRemove. Without that parent
    * in the settings the method returns false.
    */
   private static boolean applyBackupSetPrivilege(PrivilegeConstant$Privilege entry, GuiSettings guiSettings, Privilege newPrivilege) {
      if (!(PrivilegeConstant$Privilege.AddBackupSet.getID().equals(entry.getID()) || PrivilegeConstant$Privilege.RemoveBackupSet.getID().equals(entry.getID()))) {
         return false;
      }
      //check if AddAndRemove privilege exists
      Privilege addRemoveSetPri = guiSettings.getPrivilegeByID(PrivilegeConstant$Privilege.AddAndRemove.getID());
      if (addRemoveSetPri == null) {
         return false;
      }
      newPrivilege.setAccessMode(addRemoveSetPri.getAccessMode());

      return true;
   }

   /**
    * AddContact and RemoveContact inherit the access mode of ContactsSettings, under the same
    * rule.
    */
   private static boolean applyContactPrivilege(PrivilegeConstant$Privilege entry, GuiSettings guiSettings, Privilege newPrivilege) {
      if (!(PrivilegeConstant$Privilege.AddContact.getID().equals(entry.getID()) || PrivilegeConstant$Privilege.RemoveContact.getID().equals(entry.getID()))) {
         return false;
      }
      //check if ContactsSettings privilege exists
      Privilege addRemoveContactPri = guiSettings.getPrivilegeByID(PrivilegeConstant$Privilege.ContactsSettings.getID());
      if (addRemoveContactPri == null) {
         return false;
      }
      newPrivilege.setAccessMode(addRemoveContactPri.getAccessMode());

      return true;
   }

}
