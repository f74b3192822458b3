/*
 * One backup error row for the error report. It stores a timestamp, login, owner and message, and
 * formats the timestamp with the server's masks. It substitutes "--" for an empty owner, but shows
 * the login name as stored.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerContext;

import java.util.Date;
import java.util.Locale;

public
class GetErrorReportForm$BackupErrorBean
{
	private
	Date						timestamp;
	private
	String						loginName,
								owner,
								message;
	

	public GetErrorReportForm$BackupErrorBean
									(
										Date timestamp, 
										String loginName, 
										String owner, 
										String message
									)
	{
		this.timestamp = timestamp;
		this.loginName = loginName;
		this.owner = owner;
		this.message = message;
	}
	
	
    public String getTimestamp() 
	{
        // The pattern is dateMask, or "dd-MM-yy" when it is null or empty, followed by
        // timeMaskWithSecond, or "HH:mm:ss" in the same case. No time zone is passed. Example:
        // with both masks empty the pattern is "dd-MM-yy HH:mm:ss".
        if ((ServerContext.dateMask != null) && !"".equals(ServerContext.dateMask)) 
		{
            if ((ServerContext.timeMaskWithSecond != null) && !"".equals(ServerContext.timeMaskWithSecond)) 
			{
                return DateUtil.formatDate(timestamp, ServerContext.dateMask + " " + ServerContext.timeMaskWithSecond, Locale.US);
            }
            else 
			{
                return DateUtil.formatDate(timestamp, ServerContext.dateMask + " HH:mm:ss", Locale.US);
            }
        }
        else 
		{
            if ((ServerContext.timeMaskWithSecond != null) && !"".equals(ServerContext.timeMaskWithSecond)) 
			{
                return DateUtil.formatDate(timestamp, "dd-MM-yy " + ServerContext.timeMaskWithSecond, Locale.US);
            }
            else 
			{
                return DateUtil.formatDate(timestamp, "dd-MM-yy HH:mm:ss", Locale.US);
            }
        }
	}

	
	public
	String						getLoginName()
	{
		return this.loginName;
	}


	public
	String						getOwner()
	{
		// Only an empty string is replaced by "--"; a null owner is returned as null.
		return ("".equals(this.owner) ? "--" : this.owner);
	}
	
	
	public
	String						getMessage()
	{
		return this.message;
	}
	
	
}
