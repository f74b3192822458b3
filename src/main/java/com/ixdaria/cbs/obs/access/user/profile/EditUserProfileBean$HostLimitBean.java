package com.ixdaria.cbs.obs.access.user.profile;

import org.apache.struts.action.ActionForm;

/**
 * The host limit of a backup user on the user profile page: whether the number of backup
 * hosts is limited, whether it is read-only (a policy's host limit fixes it), the most hosts
 * allowed and the hosts in use. In no file: written as a plain form bean with the members
 * ShowAccess (setHostQuotaSettings builds it from the user and the policy), EditUser and
 * EditUserBean use.
 */
public class EditUserProfileBean$HostLimitBean extends ActionForm
{
	private boolean enable;
	private boolean readOnly;
	private long maxHost;
	private long hostUsed;

	/** No limit, not read-only, none allowed or used. */
	public EditUserProfileBean$HostLimitBean()
	{
		this(false, false, 0L, 0L);
	}

	public EditUserProfileBean$HostLimitBean(boolean enable, boolean readOnly, long maxHost, long hostUsed)
	{
		this.enable = enable;
		this.readOnly = readOnly;
		this.maxHost = maxHost;
		this.hostUsed = hostUsed;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public long getMaxHost()
	{
		return maxHost;
	}

	public void setMaxHost(long maxHost)
	{
		this.maxHost = maxHost;
	}

	public long getHostUsed()
	{
		return hostUsed;
	}

	public void setHostUsed(long hostUsed)
	{
		this.hostUsed = hostUsed;
	}

	public EditUserProfileBean$HostLimitBean clone()
	{
		EditUserProfileBean$HostLimitBean clone = new EditUserProfileBean$HostLimitBean();
		clone.setEnable(isEnable());
		clone.setReadOnly(isReadOnly());
		clone.setMaxHost(getMaxHost());
		clone.setHostUsed(getHostUsed());
		return clone;
	}
}
