/*
 * Holds a user's account details with an optional earlier snapshot of the same type, so a report
 * can flag changed fields. Password, alias, language, quota and contacts each have Changed and Old
 * getters. Without a snapshot the flags are false, the string Old getters return "", and
 * getContactsOld returns the current contacts.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;

public class GetSettingChangeReportForm$UserInfoBean {
    private String loginName;
    private String password;
    private String alias;
    private String language;
    private String hostname;
    private long quota;

    private ArrayList contacts; // ArrayList<Contact>

    private boolean isOBM;
    private boolean isACB;

    private GetSettingChangeReportForm$UserInfoBean oldUserInfo;

    /**
     * Defaults to empty strings, zero quota, an empty contact list, isOBM true, isACB false and no
     * snapshot, so every Changed flag is false.
     */
    public GetSettingChangeReportForm$UserInfoBean() {
        this("", "", "", "", "", 0, new ArrayList(), true, false, null);
    }

    public GetSettingChangeReportForm$UserInfoBean(String _loginName, String _password, String _alias, String _language, String _hostname, long _quota, ArrayList _contacts, boolean _isOBM, boolean _isACB, GetSettingChangeReportForm$UserInfoBean _oldUserInfo) {
        loginName = _loginName;
        password = _password;
        alias = _alias;
        language = _language;
        hostname = _hostname;
        quota = _quota;
        contacts = _contacts;
        isOBM = _isOBM;
        isACB = _isACB;
        oldUserInfo = _oldUserInfo;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public boolean getPasswordChanged() {
        // The old password is the receiver of equals, so it must be non-null whenever a snapshot
        // is present.
        return oldUserInfo != null && !oldUserInfo.getPassword().equals(getPassword());
    }

    public String getPasswordOld() {
        if (oldUserInfo == null)
            return "";
        return oldUserInfo.getPassword();
    }

    public String getAlias() {
        return alias;
    }

    public boolean getAliasChanged() {
        return oldUserInfo != null && !oldUserInfo.getAlias().equals(getAlias());
    }

    public String getAliasOld() {
        if (oldUserInfo == null)
            return "";
        return oldUserInfo.getAlias();
    }

    public String getLanguage() {
        return language;
    }

    public boolean getLanguageChanged() {
        return oldUserInfo != null && !oldUserInfo.getLanguage().equals(getLanguage());
    }

    public String getLanguageOld() {
        if (oldUserInfo == null)
            return "";
        return oldUserInfo.getLanguage();
    }

    public String getHostname() {
        return hostname;
    }

    public String getQuota() {
        // Quota is formatted with NumberUtil.formatSize using 2 as its second argument, and
        // getQuotaChanged compares that text, so raw values that format alike count as unchanged.
        return NumberUtil.formatSize(quota, 2);
    }

    public boolean getQuotaChanged() {
        return oldUserInfo != null && !oldUserInfo.getQuota().equals(getQuota());
    }

    public String getQuotaOld() {
        if (oldUserInfo == null)
            return "";
        return oldUserInfo.getQuota();
    }

    public Object[] getContacts() {
        return contacts.toArray();
    }

    /**
     * Contacts are compared in order. A length mismatch is reported first, then each pair is
     * checked at the same index.
     */
    public boolean getContactsChanged() {
        if (oldUserInfo == null)
            return false;

        if (oldUserInfo.getContacts().length != contacts.size())
            return true;

        int i = 0;
        for (Contact newContact : (ArrayList<Contact>) contacts) {
            // The elements of both lists must be Contact instances, or the casts throw a
            // ClassCastException.
            Contact oldContact = (Contact) oldUserInfo.getContacts()[i];

            // Only email addresses are compared, so a contact whose other details changed but
            // whose email stayed the same counts as unchanged.
            if (!newContact.getEmail().equals(oldContact.getEmail()))
                return true;

            i++;
        }

        return false;
    }

    public Object[] getContactsOld() {
        if (oldUserInfo == null)
            return getContacts();
        return oldUserInfo.getContacts();
    }

    public boolean getIsOBM() {
        return isOBM;
    }

    public boolean getIsACB() {
        return isACB;
    }
}
