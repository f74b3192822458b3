package com.ixdaria.cbs.obs.access.user.profile;

import org.apache.struts.action.ActionForm;

/**
 * The Run Direct limit of a backup user on the user profile page: whether the number of Run
 * Direct virtual machines is limited, whether it is read-only (a policy's Run Direct limit fixes
 * it), the most VMs allowed and the VMs in use. In no file: written as a plain form bean with the
 * members ShowAccess (setRunDirectSettings builds it from the user and the policy) and EditUser
 * use.
 */
public class EditUserProfileBean$RunDirectBean extends ActionForm
{
	private boolean enable;
	private boolean readOnly;
	private long maxVm;
	private long vmUsed;

	/** No limit, not read-only, none allowed or used. */
	public EditUserProfileBean$RunDirectBean()
	{
		this(false, false, 0L, 0L);
	}

	public EditUserProfileBean$RunDirectBean(boolean enable, boolean readOnly, long maxVm, long vmUsed)
	{
		this.enable = enable;
		this.readOnly = readOnly;
		this.maxVm = maxVm;
		this.vmUsed = vmUsed;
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

	public long getMaxVm()
	{
		return maxVm;
	}

	public void setMaxVm(long maxVm)
	{
		this.maxVm = maxVm;
	}

	public long getVmUsed()
	{
		return vmUsed;
	}

	public void setVmUsed(long vmUsed)
	{
		this.vmUsed = vmUsed;
	}

	public EditUserProfileBean$RunDirectBean clone()
	{
		EditUserProfileBean$RunDirectBean clone = new EditUserProfileBean$RunDirectBean();
		clone.setEnable(isEnable());
		clone.setReadOnly(isReadOnly());
		clone.setMaxVm(getMaxVm());
		clone.setVmUsed(getVmUsed());
		return clone;
	}
}
