/*
 * One system error row for the error report. It has the same fields and timestamp formatting as
 * the backup error row, but substitutes "--" for both an empty login name and an empty owner.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerContext;

import java.util.Date;
import java.util.Locale;

public
class GetErrorReportForm$SystemErrorBean
{
	private
	Date							timestamp;
	private
	String							loginName,
									owner,
									message;
	
	
	public GetErrorReportForm$SystemErrorBean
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
        // timeMaskWithSecond, or "HH:mm:ss" in the same case. No time zone is passed, so only the
        // masks decide the output.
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
	String							getLoginName()
	{
		// Only an empty string becomes "--"; null passes through unchanged. The owner getter below
		// follows the same rule.
		return ("".equals(this.loginName) ? "--" : this.loginName);
	}


	public
	String							getOwner()
	{
		return ("".equals(this.owner) ? "--" : this.owner);
	}
	
	
	public
	String							getMessage()
	{
		return this.message;
	}
	
	
}
