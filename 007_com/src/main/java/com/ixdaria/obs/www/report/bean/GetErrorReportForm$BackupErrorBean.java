/*
 * Carries one backup error row for a report view: when it happened, which login and owner it
 * concerns, and the message. The constructor fixes all four values, and the getters only format or
 * substitute them. The shared ServerConfig masks are read on every call, so a mask change affects
 * every later call.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Date;
import java.util.Locale;

public class GetErrorReportForm$BackupErrorBean
{
    private Date timestamp;
    private String loginName;
    private String owner;
    private String message;

    public GetErrorReportForm$BackupErrorBean(Date timestamp, String loginName, String owner, String message)
    {
        this.timestamp = timestamp;
        this.loginName = loginName;
        this.owner = owner;
        this.message = message;
    }

    /**
     * Builds the pattern from four cases: the configured date mask or dd-MM-yy, then the
     * configured seconds time mask or HH:mm:ss, joined by a space; a null or empty mask counts as
     * unset. Example: dateMask yyyy-MM-dd with an empty time mask gives yyyy-MM-dd HH:mm:ss.
     * Locale.US is always passed.
     */
    public String getTimestamp()
    {
        if (ServerConfig.dateMask != null && !"".equals(ServerConfig.dateMask))
        {
            if (ServerConfig.timeMaskWithSecond != null && !"".equals(ServerConfig.timeMaskWithSecond))
                return DateUtil.formatDate(timestamp, ServerConfig.dateMask + " " + ServerConfig.timeMaskWithSecond, Locale.US);
            else
                return DateUtil.formatDate(timestamp, ServerConfig.dateMask + " HH:mm:ss", Locale.US);
        }
        else
        {
            if (ServerConfig.timeMaskWithSecond != null && !"".equals(ServerConfig.timeMaskWithSecond))
                return DateUtil.formatDate(timestamp, "dd-MM-yy " + ServerConfig.timeMaskWithSecond, Locale.US);
            else
                return DateUtil.formatDate(timestamp, "dd-MM-yy HH:mm:ss", Locale.US);
        }
    }

    public String getLoginName()
    {
        return loginName;
    }

    public String getOwner()
    {
        // Only the exact empty string becomes "--"; a null owner is returned as null.
        return "".equals(owner) ? "--" : owner;
    }

    public String getMessage()
    {
        return message;
    }
}
