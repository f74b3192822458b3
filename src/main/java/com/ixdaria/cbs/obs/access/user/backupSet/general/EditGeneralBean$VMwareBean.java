/*
 * Holds the general-settings form for the VMWARE page. It has a selected version with display text
 * and choices, and ten nested beans, one per field from esx to vcenter. It also has option, mode,
 * applied-module, auto-enable-CBT and read fields. Struts calls reset before copying request
 * values in, and reset clears only autoEnableCBT so an unchecked box reads as false. The
 * no-argument constructor creates a fresh nested bean for every field and empty lists. clone()
 * feeds such an instance to clone(o), which merges lists, clones the nested beans and the module,
 * and copies the rest by value.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditGeneralBean$VMwareBean extends ActionForm
{
	private String version;
	private String displayVersion;
	/**
	 * These are the selectable versions. version holds the chosen value and displayVersion holds
	 * separate text, and setting any one of the three leaves the others as they were.
	 */
	private List<SelectOption> versionList;

	/**
	 * Each nested bean carries its own settings. The default constructor creates all ten, and
	 * clone(o) gives the target a clone of each non-null one.
	 */
	private EditGeneralBean$VMwareBean$ESXBean esx;
	private EditGeneralBean$VMwareBean$ESXiBean esxi;
	private EditGeneralBean$VMwareBean$Server1Bean server1;
	private EditGeneralBean$VMwareBean$Server2Bean server2;
	private EditGeneralBean$VMwareBean$WorkstationBean workstation;
	private EditGeneralBean$VMwareBean$Workstation8Bean workstation8;
	private EditGeneralBean$VMwareBean$PlayerBean player;
	private EditGeneralBean$VMwareBean$FusionBean fusion;
	private EditGeneralBean$VMwareBean$Fusion5Bean fusion5;
	private EditGeneralBean$VMwareBean$VCenterBean vcenter;

	private boolean enableOption;

	private String mode;
	private AppliedModuleBean appliedModule;

	/**
	 * Every constructor overwrites this initializer, and the default constructor passes true.
	 * reset sets it to false before a request is applied, so after population it is true only if
	 * the request carries a value for it.
	 */
	private boolean autoEnableCBT = true;

	/**
	 * On clone, this list of Boolean defaults is combined with the target's own list through
	 * ListMerger.mergeBooleans. That is a different call from the plain merge used for the
	 * SelectOption list.
	 */
	private List<Boolean> defAutoEnableCBTList;

	private boolean enableRead;
	private boolean readOnly;

	public EditGeneralBean$VMwareBean()
	{
		// Defaults are empty version strings and version list, a new instance of each nested bean,
		// options enabled and empty mode. They also include a module for the VMWARE page,
		// auto-enable-CBT on, an empty Boolean list, read enabled and read-only off. Argument
		// order must follow the twenty-parameter constructor exactly.
		this("", "", new ArrayList<SelectOption>(), new EditGeneralBean$VMwareBean$ESXBean(), new EditGeneralBean$VMwareBean$ESXiBean(),
				new EditGeneralBean$VMwareBean$Server1Bean(), new EditGeneralBean$VMwareBean$Server2Bean(), new EditGeneralBean$VMwareBean$WorkstationBean(),
				new EditGeneralBean$VMwareBean$Workstation8Bean(), new EditGeneralBean$VMwareBean$PlayerBean(), new EditGeneralBean$VMwareBean$FusionBean(),
				new EditGeneralBean$VMwareBean$Fusion5Bean(), new EditGeneralBean$VMwareBean$VCenterBean(), true, "", new AppliedModuleBean(AppliedModuleBean$Page.VMWARE.getName()), true, new ArrayList<Boolean>(), true, false);
	}

	public EditGeneralBean$VMwareBean(String version, String displayVersion, List<SelectOption> versionList, EditGeneralBean$VMwareBean$ESXBean esx, EditGeneralBean$VMwareBean$ESXiBean esxi,
			EditGeneralBean$VMwareBean$Server1Bean server1, EditGeneralBean$VMwareBean$Server2Bean server2, EditGeneralBean$VMwareBean$WorkstationBean workstation,
			EditGeneralBean$VMwareBean$Workstation8Bean workstation8, EditGeneralBean$VMwareBean$PlayerBean player, EditGeneralBean$VMwareBean$FusionBean fusion,
			EditGeneralBean$VMwareBean$Fusion5Bean fusion5, EditGeneralBean$VMwareBean$VCenterBean vcenter, boolean enableOption, String mode, AppliedModuleBean appliedModule, 
			boolean autoEnableCBT, List<Boolean> defAutoEnableCBTList, boolean enableRead, boolean readOnly)
	{
		this.version = version;
		this.displayVersion = displayVersion;
		this.versionList = versionList;
		this.esx = esx;
		this.esxi = esxi;
		this.server1 = server1;
		this.server2 = server2;
		this.workstation = workstation;
		this.workstation8 = workstation8;
		this.player = player;
		this.fusion = fusion;
		this.fusion5 = fusion5;
		this.vcenter = vcenter;
		this.enableOption = enableOption;
		this.mode = mode;
		this.appliedModule = appliedModule;
		this.autoEnableCBT = autoEnableCBT;
		this.defAutoEnableCBTList = defAutoEnableCBTList;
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

	public String getDisplayVersion()
	{
		return displayVersion;
	}

	public void setDisplayVersion(String displayVersion)
	{
		this.displayVersion = displayVersion;
	}

	public List<SelectOption> getVersionList()
	{
		return versionList;
	}

	public void setVersionList(List<SelectOption> versionList)
	{
		this.versionList = versionList;
	}

	public EditGeneralBean$VMwareBean$ESXBean getEsx()
	{
		return esx;
	}

	public void setEsx(EditGeneralBean$VMwareBean$ESXBean esx)
	{
		this.esx = esx;
	}

	public EditGeneralBean$VMwareBean$ESXiBean getEsxi()
	{
		return this.esxi;
	}

	public void setEsxi(EditGeneralBean$VMwareBean$ESXiBean esxi)
	{
		this.esxi = esxi;
	}

	public EditGeneralBean$VMwareBean$Server1Bean getServer1()
	{
		return server1;
	}

	public void setServer1(EditGeneralBean$VMwareBean$Server1Bean server1)
	{
		this.server1 = server1;
	}

	public EditGeneralBean$VMwareBean$Server2Bean getServer2()
	{
		return this.server2;
	}

	public void setServer2(EditGeneralBean$VMwareBean$Server2Bean server2)
	{
		this.server2 = server2;
	}

	public EditGeneralBean$VMwareBean$WorkstationBean getWorkstation()
	{
		return workstation;
	}

	public void setWorkstation(EditGeneralBean$VMwareBean$WorkstationBean workstation)
	{
		this.workstation = workstation;
	}

	public EditGeneralBean$VMwareBean$Workstation8Bean getWorkstation8()
	{
		return workstation8;
	}

	public void setWorkstation8(EditGeneralBean$VMwareBean$Workstation8Bean workstation8)
	{
		this.workstation8 = workstation8;
	}

	public EditGeneralBean$VMwareBean$PlayerBean getPlayer()
	{
		return player;
	}

	public void setPlayer(EditGeneralBean$VMwareBean$PlayerBean player)
	{
		this.player = player;
	}

	public EditGeneralBean$VMwareBean$FusionBean getFusion()
	{
		return fusion;
	}

	public void setFusion(EditGeneralBean$VMwareBean$FusionBean fusion)
	{
		this.fusion = fusion;
	}

	public EditGeneralBean$VMwareBean$Fusion5Bean getFusion5()
	{
		return fusion5;
	}

	public void setFusion5(EditGeneralBean$VMwareBean$Fusion5Bean fusion5)
	{
		this.fusion5 = fusion5;
	}

	public EditGeneralBean$VMwareBean$VCenterBean getVcenter()
	{
		return vcenter;
	}

	public void setVcenter(EditGeneralBean$VMwareBean$VCenterBean vcenter)
	{
		this.vcenter = vcenter;
	}

	public boolean isEnableOption()
	{
		return enableOption;
	}

	public void setEnableOption(boolean enableOption)
	{
		this.enableOption = enableOption;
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

	public boolean isAutoEnableCBT()
	{
		return autoEnableCBT;
	}

	public void setAutoEnableCBT(boolean autoEnableCBT)
	{
		this.autoEnableCBT = autoEnableCBT;
	}

	public List<Boolean> getDefAutoEnableCBTList()
	{
		return defAutoEnableCBTList;
	}

	public void setDefAutoEnableCBTList(List<Boolean> defAutoEnableCBTList)
	{
		this.defAutoEnableCBTList = defAutoEnableCBTList;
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

	/**
	 * Unchecked checkboxes are left out of the submitted request. Without this reset, a reused
	 * form would keep true after the user clears the box. Every other field, including the nested
	 * beans, is left untouched.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// clear the checkbox value before the request populates the form
		setAutoEnableCBT(false);
	}

	@Override
	public EditGeneralBean$VMwareBean clone()
	{
		// The fresh target starts with empty lists and new nested beans. clone(o) then replaces
		// each of them with values taken from this bean.
		return clone(new EditGeneralBean$VMwareBean());
	}

	public EditGeneralBean$VMwareBean clone(EditGeneralBean$VMwareBean o)
	{
		// A null target routes through clone(), which calls back here with a new non-null
		// instance, so this recurses only once.
		if (o == null)
		{
			return clone();
		}

		o.setVersion(getVersion());
		o.setDisplayVersion(getDisplayVersion());
		// The target's version list becomes the ListMerger.merge result of this bean's list and
		// the target's own list.
		o.setVersionList(ListMerger.merge(getVersionList(), o.getVersionList()));
		// Each nested bean is cloned rather than shared, and a null one stays null instead of
		// throwing. The target's own default nested beans are discarded and replaced.
		o.setEsx(getEsx() == null ? null : getEsx().clone());
		o.setEsxi(getEsxi() == null ? null : getEsxi().clone());
		o.setServer1(getServer1() == null ? null : getServer1().clone());
		o.setServer2(getServer2() == null ? null : getServer2().clone());
		o.setWorkstation(getWorkstation() == null ? null : getWorkstation().clone());
		o.setWorkstation8(getWorkstation8() == null ? null : getWorkstation8().clone());
		o.setPlayer(getPlayer() == null ? null : getPlayer().clone());
		o.setFusion(getFusion() == null ? null : getFusion().clone());
		o.setFusion5(getFusion5() == null ? null : getFusion5().clone());
		o.setVcenter(getVcenter() == null ? null : getVcenter().clone());
		o.setEnableOption(isEnableOption());
		o.setMode(getMode());
		// A null module stays null. Otherwise the target gets the module's clone rather than this
		// bean's reference.
		o.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		o.setAutoEnableCBT(isAutoEnableCBT());
		// The Boolean list goes through mergeBooleans with the target's current list. After
		// clone(), that list is the empty ArrayList from the default constructor.
		o.setDefAutoEnableCBTList(ListMerger.mergeBooleans(getDefAutoEnableCBTList(), o.getDefAutoEnableCBTList()));
		o.setEnableRead(isEnableRead());
		o.setReadOnly(isReadOnly());
		return o;
	}
}
