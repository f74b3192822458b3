/*
 * Carries one account for a new user report: login name, password, alias, language, hostname,
 * quota, contacts and three boolean flags, all fixed by the constructor. Getters return the values
 * unchanged, except the quota, which is formatted with SizeUtil.formatSize using 2 as the second
 * argument. Contacts are copied into a new array on each call.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.LinkedList;
import java.util.List;

public class GetNewUserReportForm$UserInfoBean
{
    private String loginName;
    private String password;
    private String alias;
    private String language;
    private String hostname;
    private long quota;

    private List<Contact> contacts;

    private boolean includePW;
    private boolean isOBM;
    private boolean isACB;

    public GetNewUserReportForm$UserInfoBean()
    {
        // Defaults are empty strings, zero quota, an empty contacts list, includePW false, isOBM
        // true and isACB false.
        this("", "", "", "", "", 0, new LinkedList(), false, true, false);
    }

    public GetNewUserReportForm$UserInfoBean(String loginName, String password, String alias, String language, String hostname, long quota,
        List<Contact> contacts, boolean includePW, boolean isOBM, boolean isACB)
    {
        this.loginName = loginName;
        this.password = password;
        this.alias = alias;
        this.language = language;
        this.hostname = hostname;
        this.quota = quota;
        this.contacts = contacts;
        this.includePW = includePW;
        this.isOBM = isOBM;
        this.isACB = isACB;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public String getPassword()
    {
        return password;
    }

    public String getAlias()
    {
        return alias;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getHostname()
    {
        return hostname;
    }

    public String getQuota()
    {
        return SizeUtil.formatSize(quota, 2);
    }

    public Object[] getContacts()
    {
        return contacts.toArray();
    }

    /**
     * The flag is only stored and returned; getPassword returns the password whatever this flag
     * holds.
     */
    public boolean getIncludePW()
    {
        return includePW;
    }

    public boolean getIsOBM()
    {
        return isOBM;
    }

    public boolean getIsACB()
    {
        return isACB;
    }
}
