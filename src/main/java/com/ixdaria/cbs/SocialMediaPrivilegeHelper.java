/*
 * Adds a privilege to GUI settings from its constant definition, with extra handling for social
 * media link privileges. applySocialMediaPrivilege refuses null input, an ID already present or an
 * unknown constant. It then clones the template privilege, lets addSocialMediaLinkValue fill it
 * and adds it as a sub-key, returning true only when the privilege was added. For the five social
 * media IDs, the clone copies the access mode of the SocialMedia privilege, which must already be
 * in the settings, and takes its value from the system branding text for that network.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class SocialMediaPrivilegeHelper implements IConstant {
    public static boolean applySocialMediaPrivilege(String type, PrivilegeConstant$Privilege privilege, GuiSettings guiSettings) {
        if(privilege == null || guiSettings == null) {
            return false;
        }

        // An ID already present leaves the settings unchanged and returns false.
        Privilege dupPrivilege = guiSettings.getPrivilegeByID(privilege.getID());
        if(dupPrivilege != null) {
            return false;
        }

        Privilege retPrivilege = PrivilegeConstant.getPrivilege(privilege);
        if(retPrivilege == null) {
            return false;
        }

        // The setters below act on this copy rather than on the object returned by getPrivilege.
        retPrivilege = retPrivilege.clone();

        // When filling fails, nothing is added.
        if(!addSocialMediaLinkValue(privilege, guiSettings, retPrivilege)) {
            return false;
        }
        guiSettings.addSubKey(retPrivilege);

        return true;
    }

    /**
     * IDs outside the five social media privileges return true with the child untouched.
     */
    private static boolean addSocialMediaLinkValue(PrivilegeConstant$Privilege parent, GuiSettings guiSettings, Privilege child) {
        String socialMediaLinkValue = null;
        String brandInfoID = null;
        Privilege socialMediaPrivilege = null;

        if (PrivilegeConstant$Privilege.SocialMediaFacebook.getID().equals(parent.getID()) ||
            PrivilegeConstant$Privilege.SocialMediaTwitter.getID().equals(parent.getID()) ||
            PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID().equals(parent.getID()) ||
            PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID().equals(parent.getID()) ||
            PrivilegeConstant$Privilege.SocialMediaYouTube.getID().equals(parent.getID())) {

            socialMediaPrivilege = guiSettings.getPrivilegeByID(PrivilegeConstant$Privilege.SocialMedia.getID());
            // The child inherits the SocialMedia privilege's access mode, so it is rejected when
            // that privilege is absent.
            if (socialMediaPrivilege == null) {
                return false;
            }
            child.setAccessMode(socialMediaPrivilege.getAccessMode()); //set access mode same as social_media

            //get brand info value
            if (PrivilegeConstant$Privilege.SocialMediaFacebook.getID().equals(parent.getID())) {
                brandInfoID = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM.getKey();
            } else if (PrivilegeConstant$Privilege.SocialMediaTwitter.getID().equals(parent.getID())) {
                brandInfoID = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_TWITTER_SYSTEM.getKey();
            } else if (PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID().equals(parent.getID())) {
                brandInfoID = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM.getKey();
            } else if (PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID().equals(parent.getID())) {
                brandInfoID = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM.getKey();
            } else if (PrivilegeConstant$Privilege.SocialMediaYouTube.getID().equals(parent.getID())) {
                brandInfoID = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM.getKey();
            } else {
                return false;
            }

            // The link text is always read for English, whatever the user's language.
            socialMediaLinkValue = InitFile2.getBrandingManager().getCustomPropTextById("", CustomProperties$BrandingInfo.getBrandingInfo(brandInfoID), SupportedLanguages.ENGLISH.getAbbrev(), true);

            // An empty link makes the child read-disabled instead of giving it a value; in both
            // cases hasValue is set to true.
            if ("".equals(socialMediaLinkValue)) {
                child.setReadDisable();
            } else {
                child.setValue(socialMediaLinkValue);
            }

            child.setHasValue(true);
        }

        return true;
    }
}
