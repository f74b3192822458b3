/*
 * Carries one account for an inactive user report: login name, password, alias, language,
 * hostname, quota, contacts, and the last login and last backup times. The time getters treat a
 * Date at epoch zero as no value and print " - ". Otherwise they build a pattern from the shared
 * ServerConfig masks, always append " (z)", and format without a timezone or locale argument. The
 * no-argument constructor sets both times to epoch zero, so an empty bean shows dashes.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class GetInactiveUserReportForm$UserInfoBean
{
    private String loginName;
    private String password;
    private String alias;
    private String language;
    private String hostname;
    
    private long quota;

    private List<Contact> contacts;
    private Date lastLogin;
    private Date lastBackup;

    public GetInactiveUserReportForm$UserInfoBean()
    {
        // new Date(0) is the epoch-zero marker the time getters check for; any other default would
        // be formatted as a real date.
        this("", "", "", "", "", 0, new LinkedList(), new Date(0), new Date(0));
    }
    
    public GetInactiveUserReportForm$UserInfoBean(String loginName, String password, String alias, String language, String hostname, long quota, List<Contact> contacts, Date lastLogin, Date lastBackup)
    {
        this.loginName = loginName;
        this.password = password;
        this.alias = alias;
        this.language = language;
        this.hostname = hostname;
        this.quota = quota;
        this.contacts = contacts;
        this.lastLogin = lastLogin;
        this.lastBackup = lastBackup;
    }

    public String getLoginName()
    {
        return loginName;
    }
    
    public String getPassword()
    {
        return password;
    }

    public String getAlias(){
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
        // The quota is formatted with SizeUtil.formatSize using 2 as the second argument.
        return SizeUtil.formatSize(quota, 2);
    }

    public Object[] getContacts()
    {
        // Returns a new array on each call; the stored list must be non-null or this throws
        // NullPointerException.
        return contacts.toArray();
    }

    /**
     * An epoch-zero time returns " - " with its spaces, and a real event at exactly epoch zero
     * shows the same way. A null lastBackup throws NullPointerException at getTime. Pattern
     * example: with dateMask empty and timeMaskWithoutSecond hh:mm a, the pattern is dd-MM-yyyy
     * hh:mm a (z).
     */
    public String getLastBackup()
    {
        if(lastBackup.getTime()==0) return " - ";
        if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
        {
            if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                return DateUtil.formatDate(lastBackup, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond + " (z)");
            else
                return DateUtil.formatDate(lastBackup, ServerConfig.dateMask + " HH:mm (z)");
        }
        else
        {
            if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                return DateUtil.formatDate(lastBackup, "dd-MM-yyyy " + ServerConfig.timeMaskWithoutSecond + " (z)");
            else
                return DateUtil.formatDate(lastBackup, "dd-MM-yyyy HH:mm (z)");
        }
    }
    
    /**
     * Applies the same epoch-zero check and pattern rules as getLastBackup to the last login time.
     */
    public String getLastLogin()
    {
        if(lastLogin.getTime()==0) return " - ";
        if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
        {
            if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                return DateUtil.formatDate(lastLogin, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithoutSecond + " (z)");
            else
                return DateUtil.formatDate(lastLogin, ServerConfig.dateMask + " HH:mm (z)");
        }
        else
        {
            if (ServerConfig.timeMaskWithoutSecond != null && !"".equals(ServerConfig.timeMaskWithoutSecond))
                return DateUtil.formatDate(lastLogin, "dd-MM-yyyy " + ServerConfig.timeMaskWithoutSecond + " (z)");
            else
                return DateUtil.formatDate(lastLogin, "dd-MM-yyyy HH:mm (z)");
        }
    }
}
