/*
 * Holds the general-settings form fields for the PROXMOX_VE page, which Struts populates from a
 * request. The fields are a version, the chosen assistant virtual machine and its display name,
 * the list of choices for it, a connection-failure flag, a mode, an applied-module bean and read
 * flags. The no-argument constructor builds blank defaults tied to that page. The public clone()
 * hands a blank instance to clone(o), which copies this bean's state into it field by field.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditGeneralBean$ProxmoxVEBean extends ActionForm
{
	private String version;

	private String assistantVirtualMachine;
	private String displayName;
	/**
	 * These are the options for the assistant virtual machine selection. On cloning, this list is
	 * combined with the target's own list through ListMerger.merge rather than handed over as the
	 * same reference.
	 */
	private List<SelectOption> assistantVirtualMachineList;

	private boolean connectionFailed;

	private String mode;
	private AppliedModuleBean appliedModule;

	private boolean enableRead;
	private boolean readOnly;

	public EditGeneralBean$ProxmoxVEBean()
	{
		// Defaults are empty strings, an empty list, no connection failure and empty mode. They
		// also include a new AppliedModuleBean for the PROXMOX_VE page name, with read enabled and
		// read-only off.
		this("", "", "", new ArrayList<SelectOption>(), false, "",
				new AppliedModuleBean(AppliedModuleBean$Page.PROXMOX_VE.getName()), true, false);
	}

	public EditGeneralBean$ProxmoxVEBean(String version, String assistantVirtualMachine, String displayName, List<SelectOption> assistantVirtualMachineList,
			boolean connectionFailed, String mode, AppliedModuleBean appliedModule, boolean enableRead, boolean readOnly)
	{
		this.version = version;
		this.assistantVirtualMachine = assistantVirtualMachine;
		this.displayName = displayName;
		this.assistantVirtualMachineList = assistantVirtualMachineList;
		this.connectionFailed = connectionFailed;
		this.mode = mode;
		this.appliedModule = appliedModule;
		this.enableRead = enableRead;
		this.readOnly = readOnly;

	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getAssistantVirtualMachine()
	{
		return assistantVirtualMachine;
	}

	public void setAssistantVirtualMachine(String assistantVirtualMachine)
	{
		this.assistantVirtualMachine = assistantVirtualMachine;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public List<SelectOption> getAssistantVirtualMachineList()
	{
		return assistantVirtualMachineList;
	}

	public void setAssistantVirtualMachineList(List<SelectOption> assistantVirtualMachineList)
	{
		this.assistantVirtualMachineList = assistantVirtualMachineList;
	}

	public boolean isConnectionFailed()
	{
		return connectionFailed;
	}

	public void setConnectionFailed(boolean connectionFailed)
	{
		this.connectionFailed = connectionFailed;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(AppliedModuleBean appliedModule)
	{
		this.appliedModule = appliedModule;
	}

	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	@Override
	public EditGeneralBean$ProxmoxVEBean clone()
	{
		return clone(new EditGeneralBean$ProxmoxVEBean());
	}

	public EditGeneralBean$ProxmoxVEBean clone(EditGeneralBean$ProxmoxVEBean o)
	{
		// A null target falls back to clone(), which passes a new non-null instance back into this
		// method, so the fallback recurses only once.
		if (o == null)
		{
			return clone();
		}

		o.setVersion(getVersion());
		o.setAssistantVirtualMachine(getAssistantVirtualMachine());
		o.setDisplayName(getDisplayName());
		// The merge of this bean's list with the target's existing list becomes the target's list.
		// When called from clone(), the target's list is the empty ArrayList from its default
		// constructor.
		o.setAssistantVirtualMachineList(ListMerger.merge(getAssistantVirtualMachineList(), o.getAssistantVirtualMachineList()));
		o.setConnectionFailed(isConnectionFailed());
		o.setMode(getMode());
		// The target receives a clone of the applied module instead of this bean's reference. A
		// null module stays null rather than causing a NullPointerException.
		o.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		o.setEnableRead(isEnableRead());
		o.setReadOnly(isReadOnly());

		return o;
	}
}
