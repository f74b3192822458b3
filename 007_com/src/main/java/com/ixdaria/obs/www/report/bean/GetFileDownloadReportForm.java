/*
 * Struts form that holds, as plain properties, what a file download report shows. That covers the
 * login and display names, language, contacts, restore and IP restriction settings, download
 * period, file totals, the restore list and a logo link. Every getter returns the stored value as
 * it is and every setter replaces it, so the code that fills the form does all formatting. No
 * field has an initial value, so each reads as null until its setter runs.
 */
package com.ixdaria.obs.www.report.bean;

import java.util.Vector;

import org.apache.struts.action.ActionForm;

public class GetFileDownloadReportForm extends ActionForm
{
    private String loginName;
    private String displayName;
    private String language;
    /**
     * Contacts, allowed IPs and the restore list are typed Vector<Object>, so their elements get
     * no type checking here. The getters hand out the same Vector, so changes made through a
     * returned Vector alter the form's contents.
     */
    private Vector<Object> contacts;
    /**
     * These settings are stored as strings rather than booleans, so the values they may take are
     * decided by whatever fills the form.
     */
    private String allowOnlineRestore;
    private String restrictByIP;
    private Vector<Object> allowIPs;
    private String downloadPeriod;
    /**
     * The totals are kept as strings, so any number or size formatting must already be applied
     * before they are set.
     */
    private String totalFileNo;
    private String totalFileSize;

    private Vector<Object> restoreList;

    private String embedLogoLink;
	
    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public Vector<Object> getContacts()
    {
        return contacts;
    }

    public void setContacts(Vector<Object> contacts)
    {
        this.contacts = contacts;
    }

    public String getRestrictByIP()
    {
        return restrictByIP;
    }

    public void setRestrictByIP(String restrictByIP)
    {
        this.restrictByIP = restrictByIP;
    }

    public String getAllowOnlineRestore()
    {
        return allowOnlineRestore;
    }

    public void setAllowOnlineRestore(String allowOnlineRestore)
    {
        this.allowOnlineRestore = allowOnlineRestore;
    }

    public Vector<Object> getAllowIPs()
    {
        return allowIPs;
    }

    public void setAllowIPs(Vector<Object> allowIPs)
    {
        this.allowIPs = allowIPs;
    }

    public String getDownloadPeriod()
    {
        return downloadPeriod;
    }

    public void setDownloadPeriod(String downloadPeriod)
    {
        this.downloadPeriod = downloadPeriod;
    }

    public String getTotalFileNo()
    {
        return totalFileNo;
    }

    public void setTotalFileNo(String totalFileNo)
    {
        this.totalFileNo = totalFileNo;
    }

    public String getTotalFileSize()
    {
        return totalFileSize;
    }

    public void setTotalFileSize(String totalFileSize)
    {
        this.totalFileSize = totalFileSize;
    }

    public Vector<Object> getRestoreList()
    {
        return restoreList;
    }

    public void setRestoreList(Vector<Object> restoreList)
    {
        this.restoreList = restoreList;
    }

    public void setEmbedLogoLink(String embedLogoLink)
    {
        this.embedLogoLink = embedLogoLink;
    }
    
    public String getEmbedLogoLink()
    {
        return this.embedLogoLink;
    }
}
