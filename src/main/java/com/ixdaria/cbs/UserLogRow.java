// Written for this build: one row of a user's log (time, type name, message, client IP) as plain fields; members taken from its callers.
package com.ixdaria.cbs;

import java.util.Date;

/**
 * A row read from or written to a user's log: when it happened, the log type's name (a
 * SystemLog.Type name), the message and the client IP it came from. The values are whatever the
 * reader or writer sets.
 */
public class UserLogRow
{
	private Date timestamp;
	private String type = "";
	private String message = "";
	private String clientIp = "";

	public UserLogRow()
	{
	}

	public UserLogRow(Date timestamp, String type, String message, String clientIp)
	{
		this.timestamp = timestamp;
		setType(type);
		setMessage(message);
		setClientIp(clientIp);
	}

	public Date getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(Date timestamp)
	{
		this.timestamp = timestamp;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type != null ? type : "";
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message != null ? message : "";
	}

	public String getClientIp()
	{
		return clientIp;
	}

	public void setClientIp(String clientIp)
	{
		this.clientIp = clientIp != null ? clientIp : "";
	}

	/** The login name of the user whose log the row belongs to ("" when not set). */
	private String loginName = "";

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName != null ? loginName : "";
	}

	@Override
	public String toString()
	{
		return "UserLogRow[timestamp=" + timestamp + ", type=" + type + ", message=" + message + ", clientIp=" + clientIp + "]";
	}
}
