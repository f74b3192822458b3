/*
 * Form bean for CDP settings: an enable flag, a backup interval with its options, file settings,
 * one backup-type bean per application module, a read-only flag, a mode and the applied module.
 * getBackupType picks which backup-type bean's value applies from the applied module's name and,
 * for Exchange and VMware, its version. reset clears the enable flag and the file bean's checkbox,
 * but skips this for default or preempted module types unless EditTabs reports a no-iframe reset.
 * clone copies each field declared here into a target bean and clones the nested beans.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.cdp;

import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean$ComputerNameBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditCdpBean extends EditTabsBean implements IConstant
{
	/**
	 * Shared empty arrays for the EditTabsBean constructor, so each instance starts with no tabs
	 * or buttons and none are allocated per bean.
	 */
	private static final TabInfo emptyTabInfos[] = new TabInfo[] {};
	private static final ButtonInfo emptyButtonInfos[] = new ButtonInfo[] {};
	private static final ButtonInfo emptyLeftButtonInfos[] = new ButtonInfo[] {};
	private static final ButtonInfo emptyRightButtonInfos[] = new ButtonInfo[] {};
	
	private boolean enable;
	private EditBackupSetBean$ComputerNameBean computerName;
	/**
	 * The selected interval, 5 in the no-argument constructor, picked from backupIntervalList.
	 */
	private int backupInterval;
	private ArrayList<SelectOption> backupIntervalList;
	private EditCdpBean$FileBean file;
	/**
	 * Each backup-type bean holds the value and options for one application module, and
	 * getBackupType decides which one is read.
	 */
	private EditCdpBean$BackupTypeBean lotusDomino;
	private EditCdpBean$BackupTypeBean mssql;
	private EditCdpBean$BackupTypeBean oracle;
	private EditCdpBean$BackupTypeBean msExServer;
	private EditCdpBean$BackupTypeBean msExServerVSS;
	private EditCdpBean$BackupTypeBean shadowProtect;
	private EditCdpBean$BackupTypeBean vmware;
	private boolean readOnly;
	/**
	 * The no-argument constructor sets this to "edit". clone copies the reference, since strings
	 * are immutable.
	 */
	private String mode;
	/**
	 * Read by getBackupType for the module name and version details, and by reset for the value
	 * type.
	 */
	private AppliedModuleBean appliedModule;

	public EditCdpBean()
	{
		// Defaults are: disabled, interval 5, no interval options, fresh nested beans, not
		// read-only, mode "edit".
		this(false,
				new EditBackupSetBean$ComputerNameBean(),
				5,
				new ArrayList<SelectOption>(),
				new EditCdpBean$FileBean(),
				new EditCdpBean$BackupTypeBean(),
				new EditCdpBean$BackupTypeBean(),
				new EditCdpBean$BackupTypeBean(),
				new EditCdpBean$BackupTypeBean(),
				new EditCdpBean$BackupTypeBean(),
				new EditCdpBean$BackupTypeBean(),
				new EditCdpBean$BackupTypeBean(),
				false,
				"edit",
				new AppliedModuleBean());
	}

	public EditCdpBean(
			boolean enable,
			EditBackupSetBean$ComputerNameBean computerName,
			int backupInterval,
			ArrayList<SelectOption> backupIntervalList,
			EditCdpBean$FileBean file,
			EditCdpBean$BackupTypeBean lotusDomino,
			EditCdpBean$BackupTypeBean mssql,
			EditCdpBean$BackupTypeBean oracle,
			EditCdpBean$BackupTypeBean msExServer,
			EditCdpBean$BackupTypeBean msExServerVSS,
			EditCdpBean$BackupTypeBean shadowProtect,
			EditCdpBean$BackupTypeBean vmware,
			boolean readOnly,
			String mode,
			AppliedModuleBean appliedModule)
	{
		// The arguments are stored as given, not copied, so the caller and this bean share the
		// nested beans and lists.
		super(emptyTabInfos, true, emptyButtonInfos, emptyLeftButtonInfos, emptyRightButtonInfos);
		this.enable = enable;
		this.computerName = computerName;
		this.backupInterval = backupInterval;
		this.backupIntervalList = backupIntervalList;
		this.file = file;
		this.lotusDomino = lotusDomino;
		this.mssql = mssql;
		this.oracle = oracle;
		this.msExServer = msExServer;
		this.msExServerVSS = msExServerVSS;
		this.shadowProtect = shadowProtect;
		this.vmware = vmware;
		this.readOnly = readOnly;
		this.mode = mode;
		this.appliedModule = appliedModule;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public EditBackupSetBean$ComputerNameBean getComputerName()
	{
		return computerName;
	}

	public void setComputerName(EditBackupSetBean$ComputerNameBean computerName)
	{
		this.computerName = computerName;
	}

	public int getBackupInterval()
	{
		return backupInterval;
	}

	public void setBackupInterval(int backupInterval)
	{
		this.backupInterval = backupInterval;
	}

	public ArrayList<SelectOption> getBackupIntervalList()
	{
		return backupIntervalList;
	}

	public void setBackupIntervalList(ArrayList<SelectOption> backupIntervalList)
	{
		this.backupIntervalList = backupIntervalList;
	}

	public EditCdpBean$FileBean getFile()
	{
		return file;
	}

	public void setFile(EditCdpBean$FileBean file)
	{
		this.file = file;
	}

	public EditCdpBean$BackupTypeBean getLotusDomino()
	{
		return lotusDomino;
	}

	public void setLotusDomino(EditCdpBean$BackupTypeBean lotusDomino)
	{
		this.lotusDomino = lotusDomino;
	}

	public EditCdpBean$BackupTypeBean getMssql()
	{
		return mssql;
	}

	public void setMssql(EditCdpBean$BackupTypeBean mssql)
	{
		this.mssql = mssql;
	}

	public EditCdpBean$BackupTypeBean getOracle()
	{
		return oracle;
	}

	public void setOracle(EditCdpBean$BackupTypeBean oracle)
	{
		this.oracle = oracle;
	}

	public EditCdpBean$BackupTypeBean getMsExServer()
	{
		return msExServer;
	}

	public void setMsExServer(EditCdpBean$BackupTypeBean msExServer)
	{
		this.msExServer = msExServer;
	}

	public EditCdpBean$BackupTypeBean getMsExServerVSS()
	{
		return msExServerVSS;
	}

	public void setMsExServerVSS(EditCdpBean$BackupTypeBean msExServerVSS)
	{
		this.msExServerVSS = msExServerVSS;
	}

	public EditCdpBean$BackupTypeBean getShadowProtect()
	{
		return shadowProtect;
	}

	public void setShadowProtect(EditCdpBean$BackupTypeBean shadowProtect)
	{
		this.shadowProtect = shadowProtect;
	}

	public EditCdpBean$BackupTypeBean getVmware()
	{
		return vmware;
	}

	public void setVmware(EditCdpBean$BackupTypeBean vmware)
	{
		this.vmware = vmware;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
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
	
	public String getBackupType()
	{
		// Starts as the empty string. That is what is returned when there is no applied module,
		// the name matches no branch, or the Exchange or VMware details are null.
		String backupType = "";
		if (appliedModule == null)
		{
			return backupType;
		}
		
		// Names are compared exactly and case-sensitively. A null bean for the matched module
		// gives "" rather than throwing.
		if ("Lotus Domino".equals(appliedModule.getAppliedModule()))
		{
			backupType = (lotusDomino == null ? "" : lotusDomino.getValue());
		}
		else if ("Microsoft SQL Server".equals(appliedModule.getAppliedModule()))
		{
			backupType = (mssql == null ? "" : mssql.getValue());
		}
		else if ("Oracle Database Server".equals(appliedModule.getAppliedModule()))
		{
			backupType = (oracle == null ? "" : oracle.getValue());
		}
		else if ("Microsoft Exchange Server".equals(appliedModule.getAppliedModule()))
		{
			AppliedModuleBean$MSExServerBean msExServerBean = appliedModule.getMsExServer();
			if (msExServerBean == null)
			{
				return backupType;
			}
			
			// Example: an Exchange version that MsExchangeHelper.isVersionSupported accepts reads
			// msExServerVSS, and any other version reads msExServer.
			if (MsExchangeHelper.isVersionSupported(msExServerBean.getVersion()))
			{
				backupType = (msExServerVSS == null ? "" : msExServerVSS.getValue());
			}
			else
			{
				backupType = (msExServer == null ? "" : msExServer.getValue());
			}
		}
		else if ("ShadowProtect Bare Metal".equals(appliedModule.getAppliedModule()))
		{
			backupType = (shadowProtect == null ? "" : shadowProtect.getValue());
		}
		else if ("VMware Virtualization".equals(appliedModule.getAppliedModule()))
		{
			AppliedModuleBean$VMwareBean vmwareBean = appliedModule.getVmware();
			if (vmwareBean == null)
			{
				return backupType;
			}
			
			// The VMware value is used only when BackupSet.isVMwareSnapshotSupported rejects the
			// version. A supported version leaves the result empty.
			if (!BackupSet.isVMwareSnapshotSupported(vmwareBean.getVersion()))
			{
				backupType = (vmware == null ? "" : vmware.getValue());
			}
		}
		
		return backupType;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// appliedModule is read without a null check, so it must be set before Struts calls reset.
		// r1 is true when its type equals the name of ValueType.DEFAULT or ValueType.PREEMPTED.
		boolean r1 = ValueType.DEFAULT.getName().equals(appliedModule.getType()) || ValueType.PREEMPTED.getName().equals(appliedModule.getType());
		// For those types, the enable flag and file checkbox keep their values unless
		// EditTabs.isReset4NoIframe returns true for this request and the URL list built from the
		// two parent actions.
		if (r1 && !EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET, IConstant$ParentAction.OBS_POLICY_VALUES_CDP_EDITCDP)))
		{
			return;
		}

		// Clearing enable and the file bean's flag before population makes unchecked checkboxes
		// arrive as false. A null file bean is skipped.
		setEnable(false);
		
		if (file != null)
		{
			file.reset(mapping, request);
		}
	}
	
	@Override
	public EditCdpBean clone()
	{
		return clone(new EditCdpBean());
	}

	public EditCdpBean clone(EditCdpBean clone)
	{
		if (clone == null)
		{
			return clone();
		}
		
		clone.setEnable(this.isEnable());
		// Each nested bean is cloned fresh through its own clone(), so the target's existing
		// nested beans are replaced, not reused. A null source stays null.
		clone.setComputerName(this.getComputerName() == null? null : this.getComputerName().clone());
		clone.setBackupInterval(this.getBackupInterval());
		// Only the interval options are merged with the target's current list through
		// CbsFileUtil.mergeSelectOptions, and the result is set on the target.
		clone.setBackupIntervalList(CbsFileUtil.mergeSelectOptions(this.getBackupIntervalList(), clone.getBackupIntervalList()));
		clone.setFile(this.getFile() == null? null : this.getFile().clone());
		clone.setLotusDomino(this.getLotusDomino() == null? null : this.getLotusDomino().clone());
		clone.setMssql(this.getMssql() == null? null : this.getMssql().clone());
		clone.setOracle(this.getOracle() == null? null : this.getOracle().clone());
		clone.setMsExServer(this.getMsExServer() == null? null : this.getMsExServer().clone());
		clone.setMsExServerVSS(this.getMsExServerVSS() == null? null : this.getMsExServerVSS().clone());
		clone.setShadowProtect(this.getShadowProtect() == null? null : this.getShadowProtect().clone());
		clone.setVmware(this.getVmware() == null? null : this.getVmware().clone());
		clone.setReadOnly(this.isReadOnly());
		clone.setMode(this.getMode());
		// The applied module is cloned as well, so getBackupType on the copy reads the copy's own
		// module and not this bean's.
		clone.setAppliedModule(this.getAppliedModule() == null? null : this.getAppliedModule().clone());
		return clone;
	}
}
