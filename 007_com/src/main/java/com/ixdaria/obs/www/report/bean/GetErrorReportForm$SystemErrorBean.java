/*
 * Carries one system error row for a report view: time, login name, owner and message, all fixed
 * at construction. The timestamp is formatted on each call from the shared ServerConfig masks. An
 * empty login name or owner is shown as "--", while the message is returned unchanged.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.ServerConfig;

import java.util.Date;
import java.util.Locale;

public class GetErrorReportForm$SystemErrorBean
{
    private Date timestamp;
    private String loginName;
    private String owner;
    private String message;

    public GetErrorReportForm$SystemErrorBean(Date timestamp, String loginName, String owner, String message)
    {
        this.timestamp = timestamp;
        this.loginName = loginName;
        this.owner = owner;
        this.message = message;
    }

    /**
     * Uses the same pattern choice as the backup error row: dateMask or dd-MM-yy, then
     * timeMaskWithSecond or HH:mm:ss, joined by a space. For example, both masks empty gives
     * dd-MM-yy HH:mm:ss with Locale.US.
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
        // An empty login name shows as "--"; null passes through unchanged, as for the owner
        // below.
        return "".equals(loginName) ? "--" : loginName;
    }

    public String getOwner()
    {
        return "".equals(owner) ? "--" : owner;
    }

    public String getMessage()
    {
        return message;
    }
}
