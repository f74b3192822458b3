/*
 * Holds the form state for one backup set's CDP settings: an enable flag, a backup interval with
 * its option list, file-selection settings in FileBean, and one BackupTypeBean per applied module.
 * The applied module bean drives the rest. getBackupType uses its name and sub-settings to choose
 * which BackupTypeBean's value applies, and getId, getName and equals read its id. Struts calls
 * reset before populating the form. Here reset clears the checkbox flags, except when the applied
 * module's type is default or preempted and the request is not a reset for either of two parent
 * actions. Cloning fills a target bean field by field and merges select-option lists into the
 * target's own lists.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.cdp;

import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.EditNamedTabsBean;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean$ComputerNameBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListFiltersBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MssqlBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditCdpBean extends EditNamedTabsBean implements Copyable<EditCdpBean>, IConstant
{
	/**
	 * Built once per class by the inherited initSetterMethods and handed back unchanged by
	 * getSetterMethods, so the reflection lookup is not repeated per instance.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditCdpBean.class);

	/**
	 * Passed straight to the superclass constructor together with the four arrays below; all the
	 * tab and button arrays are empty.
	 */
	private static final boolean	USE_FORM	= true;
	private static final TabInfo[]	TAB_LABELS	= new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS		= new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS		= new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS	= new ButtonInfo[] {};

	private boolean										enable;
	private EditBackupSetBean$ComputerNameBean			computerName;
	/**
	 * The no-argument constructor sets this to 5; the shown code neither checks its range nor
	 * checks it against backupIntervalList.
	 */
	private int											backupInterval;
	private List<SelectOption>							backupIntervalList;
	private EditCdpBean.FileBean						fileBean;
	/**
	 * Each BackupTypeBean field holds the choice for one module; getBackupType reads at most one
	 * of them per call, picked by the applied module's name.
	 */
	private EditCdpBean.BackupTypeBean					lotusDominoBean;
	private EditCdpBean.BackupTypeBean					mssqlBean;
	private EditCdpBean.BackupTypeBean					oracleBean;
	private EditCdpBean.BackupTypeBean					msExServerBean;
	/**
	 * Used instead of msExServerBean when ExchangeVersionUtil.isExchange2007OrLater accepts the
	 * Exchange version in the applied module.
	 */
	private EditCdpBean.BackupTypeBean					msExServerVSSBean;
	private EditCdpBean.BackupTypeBean					shadowProtectBean;
	private EditCdpBean.BackupTypeBean					vmwareBean;
	/**
	 * Defaults to true in the no-argument constructor, while readOnly defaults to false and mode
	 * to "edit".
	 */
	private boolean										enableRead;
	private boolean										readOnly;
	private String										mode;
	/**
	 * Must be non-null for reset, getId, getName and equals, which dereference it without a check;
	 * getBackupType alone tolerates null.
	 */
	private AppliedModuleBean							appliedModuleBean;
	/**
	 * Chosen over mssqlBean when the applied module's SQL Server settings report isOdbc.
	 */
	private EditCdpBean.BackupTypeBean					mssqlOdbcBean;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * Starts with the enable flag off, an interval of 5, empty option lists and fresh nested
	 * beans, and creates the applied module with the CDP page name.
	 */
	public EditCdpBean()
	{
		this(
				false,
				new EditBackupSetBean$ComputerNameBean(),
				5,
				new ArrayList<SelectOption>(),
				new EditCdpBean.FileBean(),
				new EditCdpBean.BackupTypeBean(),
				new EditCdpBean.BackupTypeBean(),
				new EditCdpBean.BackupTypeBean(),
				new EditCdpBean.BackupTypeBean(),
				new EditCdpBean.BackupTypeBean(),
				new EditCdpBean.BackupTypeBean(),
				new EditCdpBean.BackupTypeBean(),
				true,
				false,
				"edit",
				new AppliedModuleBean(AppliedModuleBean$Page.CDP.getName()),
				new EditCdpBean.BackupTypeBean());
	}

	/**
	 * Stores every argument by reference as given, with no null checks, so callers can pass shared
	 * lists or beans.
	 */
	public EditCdpBean
			(
					boolean enable,
					EditBackupSetBean$ComputerNameBean computerName,
					int backupInterval,
					List<SelectOption> backupIntervalList,
					EditCdpBean.FileBean fileBean,
					EditCdpBean.BackupTypeBean lotusDominoBean,
					EditCdpBean.BackupTypeBean mssqlBean,
					EditCdpBean.BackupTypeBean oracleBean,
					EditCdpBean.BackupTypeBean msExServerBean,
					EditCdpBean.BackupTypeBean msExServerVSSBean,
					EditCdpBean.BackupTypeBean shadowProtectBean,
					EditCdpBean.BackupTypeBean vmwareBean,
					boolean enableRead,
					boolean readOnly,
					String mode,
					AppliedModuleBean appliedModuleBean,
					EditCdpBean.BackupTypeBean mssqlOdbcBean
			)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.enable = enable;
		this.computerName = computerName;
		this.backupInterval = backupInterval;
		this.backupIntervalList = backupIntervalList;
		this.fileBean = fileBean;
		this.lotusDominoBean = lotusDominoBean;
		this.mssqlBean = mssqlBean;
		this.oracleBean = oracleBean;
		this.msExServerBean = msExServerBean;
		this.msExServerVSSBean = msExServerVSSBean;
		this.shadowProtectBean = shadowProtectBean;
		this.vmwareBean = vmwareBean;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.mode = mode;
		this.appliedModuleBean = appliedModuleBean;
		this.mssqlOdbcBean = mssqlOdbcBean;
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

	public List<SelectOption> getBackupIntervalList()
	{
		return backupIntervalList;
	}

	public void setBackupIntervalList(List<SelectOption> backupIntervalList)
	{
		this.backupIntervalList = backupIntervalList;
	}

	public EditCdpBean.FileBean getFile()
	{
		return fileBean;
	}

	public void setFile(EditCdpBean.FileBean fileBean)
	{
		this.fileBean = fileBean;
	}

	public EditCdpBean.BackupTypeBean getLotusDomino()
	{
		return lotusDominoBean;
	}

	public void setLotusDomino(EditCdpBean.BackupTypeBean lotusDominoBean)
	{
		this.lotusDominoBean = lotusDominoBean;
	}

	public EditCdpBean.BackupTypeBean getMssql()
	{
		return mssqlBean;
	}

	public void setMssql(EditCdpBean.BackupTypeBean mssqlBean)
	{
		this.mssqlBean = mssqlBean;
	}

	public EditCdpBean.BackupTypeBean getOracle()
	{
		return oracleBean;
	}

	public void setOracle(EditCdpBean.BackupTypeBean oracleBean)
	{
		this.oracleBean = oracleBean;
	}

	public EditCdpBean.BackupTypeBean getMsExServer()
	{
		return msExServerBean;
	}

	public void setMsExServer(EditCdpBean.BackupTypeBean msExServerBean)
	{
		this.msExServerBean = msExServerBean;
	}

	public EditCdpBean.BackupTypeBean getMsExServerVSS()
	{
		return msExServerVSSBean;
	}

	public void setMsExServerVSS(EditCdpBean.BackupTypeBean msExServerVSSBean)
	{
		this.msExServerVSSBean = msExServerVSSBean;
	}

	public EditCdpBean.BackupTypeBean getShadowProtect()
	{
		return shadowProtectBean;
	}

	public void setShadowProtect(EditCdpBean.BackupTypeBean shadowProtectBean)
	{
		this.shadowProtectBean = shadowProtectBean;
	}

	public EditCdpBean.BackupTypeBean getVmware()
	{
		return vmwareBean;
	}

	public void setVmware(EditCdpBean.BackupTypeBean vmwareBean)
	{
		this.vmwareBean = vmwareBean;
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
		return appliedModuleBean;
	}

	public EditCdpBean.BackupTypeBean getMssqlOdbc()
	{
		return mssqlOdbcBean;
	}

	public void setMssqlOdbc(EditCdpBean.BackupTypeBean mssqlOdbcBean)
	{
		this.mssqlOdbcBean = mssqlOdbcBean;
	}

	public void setAppliedModule(AppliedModuleBean appliedModuleBean)
	{
		this.appliedModuleBean = appliedModuleBean;
	}

	/**
	 * Returns "" when appliedModuleBean is null, when the needed sub-settings or chosen
	 * BackupTypeBean is null, or when the module name matches none of the six strings below. For
	 * example, a module named "Oracle Database Server" with oracleBean holding value "X" yields
	 * "X".
	 */
	public String getBackupType()
	{
		if (appliedModuleBean == null)
			return "";
		else if ("Lotus Domino".equals(appliedModuleBean.getAppliedModule()))
		{
			return lotusDominoBean == null ? "" : lotusDominoBean.getValue();
		}
		else if ("Microsoft SQL Server".equals(appliedModuleBean.getAppliedModule()))
		{
			// SQL Server needs its sub-settings because the ODBC flag decides between two beans:
			// isOdbc true reads mssqlOdbcBean, false reads mssqlBean.
			AppliedModuleBean$MssqlBean mssql = appliedModuleBean.getMssql();

			if (mssql == null)
				return "";

			if (mssql.isOdbc())
				return mssqlOdbcBean == null ? "" : mssqlOdbcBean.getValue();

			return mssqlBean == null ? "" : mssqlBean.getValue();
		}
		else if ("Oracle Database Server".equals(appliedModuleBean.getAppliedModule()))
		{
			return oracleBean == null ? "" : oracleBean.getValue();
		}
		else if ("Microsoft Exchange Server".equals(appliedModuleBean.getAppliedModule()))
		{
			AppliedModuleBean$MSExServerBean msExServer = appliedModuleBean.getMsExServer();

			if (msExServer == null)
				return "";
			else if (ExchangeVersionUtil.isExchange2007OrLater(msExServer.getVersion()))
				return msExServerVSSBean == null ? "" : msExServerVSSBean.getValue();
			else
				return msExServerBean == null ? "" : msExServerBean.getValue();
		}
		else if ("ShadowProtect Bare Metal".equals(appliedModuleBean.getAppliedModule()))
		{
			return shadowProtectBean == null ? "" : shadowProtectBean.getValue();
		}
		else if ("VMware Virtualization".equals(appliedModuleBean.getAppliedModule()))
		{
			AppliedModuleBean$VMwareBean vmware = appliedModuleBean.getVmware();

			if (vmware == null)
				return "";
			else if (!BackupSet.isVMwareSnapshotSupported(vmware.getVersion()))
				return vmwareBean == null ? "" : vmwareBean.getValue();
			else
				return "";
		}
		else
			return "";
	}

	@Override
	public String getId()
	{
		// getId and getName both delegate to the applied module, so two beans with the same module
		// id look alike to the tab framework and to equals.
		return getAppliedModule().getId();
	}

	@Override
	public String getName()
	{
		return getAppliedModule().getName();
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Skips the reset entirely for default or preempted module types unless
		// EditTabs.isReset4NoIframe matches the request against the URLs of the edit-backup-set
		// and CDP-policy actions, so those values are not cleared by a submit they were not part
		// of.
		if ((AbstractValueSettings.ValueType.DEFAULT.getName().equals(appliedModuleBean.getType()) || AbstractValueSettings.ValueType.PREEMPTED.getName().equals(appliedModuleBean.getType()))
				&& !EditTabs.isReset4NoIframe(
						request,
						IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET,
								IConstant$ParentAction.OBS_POLICY_VALUES_CDP_EDITCDP)))
			return;

		// Struts sends nothing for an unchecked checkbox, so clearing the flag here makes an
		// unchecked box read as false after population; FileBean.reset does the same for its
		// exclude flag.
		setEnable(false);

		if (fileBean != null)
			fileBean.reset(mapping, request);
	}

	@Override
	public EditCdpBean clone()
	{
		// Builds a default-constructed target and fills it through clone(EditCdpBean), so the two
		// clone methods set fields in the same way.
		return clone(new EditCdpBean());
	}

	@Override
	public EditCdpBean clone(EditCdpBean bean)
	{
		// A null target falls back to a fresh default bean instead of failing.
		if (bean == null)
			return clone();

		bean.setEnable(isEnable());
		bean.setComputerName(getComputerName() == null ? null : getComputerName().clone());
		bean.setBackupInterval(getBackupInterval());
		// The interval options are merged with the target's existing list through
		// CbsWebUtil.mergeSelectOptions rather than overwritten, and the merge result becomes the
		// target's list.
		bean.setBackupIntervalList(CbsWebUtil.mergeSelectOptions(getBackupIntervalList(), bean.getBackupIntervalList()));
		bean.setFile(getFile() == null ? null : getFile().clone());
		// Each nested bean is replaced with the result of its own clone(); a null source field
		// leaves the target field null.
		bean.setLotusDomino(getLotusDomino() == null ? null : getLotusDomino().clone());
		bean.setMssql(getMssql() == null ? null : getMssql().clone());
		bean.setOracle(getOracle() == null ? null : getOracle().clone());
		bean.setMsExServer(getMsExServer() == null ? null : getMsExServer().clone());
		bean.setMsExServerVSS(getMsExServerVSS() == null ? null : getMsExServerVSS().clone());
		bean.setShadowProtect(getShadowProtect() == null ? null : getShadowProtect().clone());
		bean.setVmware(getVmware() == null ? null : getVmware().clone());
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());
		bean.setMode(getMode());
		bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		bean.setMssqlOdbc(getMssqlOdbc() == null ? null : getMssqlOdbc().clone());

		return bean;
	}

	@Override
	public boolean equals(Object o)
	{
		// Compares only applied module ids through StringUtil.isEqual, ignoring every other field;
		// both beans must have a non-null applied module.
		return o instanceof EditCdpBean && StringUtil.isEqual(getAppliedModule().getId(), ((EditCdpBean) o).getAppliedModule().getId());
	}

	/**
	 * One module's choice: the selected value string plus the options it is picked from; defaults
	 * to value "" and an empty option list.
	 */
	public static class BackupTypeBean extends ActionForm
	{
		private String								value;
		private ArrayList<com.ixdaria.atl.jsp.SelectOption>	optionList;

		public BackupTypeBean()
		{
			this("", new ArrayList<com.ixdaria.atl.jsp.SelectOption>());
		}

		public BackupTypeBean(String value, ArrayList<com.ixdaria.atl.jsp.SelectOption> optionList)
		{
			this.value = value;
			this.optionList = optionList;
		}

		public String getValue()
		{
			return value;
		}

		public void setValue(String value)
		{
			this.value = value;
		}

		public ArrayList<com.ixdaria.atl.jsp.SelectOption> getOptionList()
		{
			return optionList;
		}

		public void setOptionList(ArrayList<com.ixdaria.atl.jsp.SelectOption> optionList)
		{
			this.optionList = optionList;
		}

		@Override
		public BackupTypeBean clone()
		{
			return clone(new BackupTypeBean());
		}

		/**
		 * Like the outer clone, a null target is replaced by a fresh default bean before the value
		 * is copied.
		 */
		public BackupTypeBean clone(BackupTypeBean bean)
		{
			if (bean == null)
				return clone();

			bean.setValue(getValue());
			CbsWebUtil.mergeSelectOptions(getOptionList(), bean.getOptionList());

			return bean;
		}
	}

	/**
	 * Settings for file selection: the exclude-system-files flag (default true), a maximum file
	 * size (default 4096, unit not stated here), filters, exclude-filter editors and the size
	 * options.
	 */
	public static class FileBean extends ActionForm
	{
		private boolean									excludeSystemFiles;
		private long									maxFileSize;
		private ListFiltersBean							listFilters;
		/**
		 * Neither constructor sets this list, so it stays null until setEditExcludeFilterBeanList
		 * is called; the lookup and removal methods below need it set first.
		 */
		private List<EditExcludeFilterBean>				editExcludeFilterBeanList;
		private List<com.ixdaria.atl.jsp.SelectOption>	maxFileSizeList;

		public FileBean()
		{
			this(true, 4096, new ListFiltersBean(), new ArrayList<com.ixdaria.atl.jsp.SelectOption>());
		}

		public FileBean(boolean excludeSystemFiles, long maxFileSize, ListFiltersBean listFilters, List<com.ixdaria.atl.jsp.SelectOption> maxFileSizeList)
		{
			this.excludeSystemFiles = excludeSystemFiles;
			this.maxFileSize = maxFileSize;
			this.listFilters = listFilters;
			this.maxFileSizeList = maxFileSizeList;
		}

		public boolean isExcludeSystemFiles()
		{
			return excludeSystemFiles;
		}

		public void setExcludeSystemFiles(boolean excludeSystemFiles)
		{
			this.excludeSystemFiles = excludeSystemFiles;
		}

		public long getMaxFileSize()
		{
			return maxFileSize;
		}

		public void setMaxFileSize(long maxFileSize)
		{
			this.maxFileSize = maxFileSize;
		}

		public ListFiltersBean getListFilters()
		{
			return listFilters;
		}

		public void setListFilters(ListFiltersBean listFilters)
		{
			this.listFilters = listFilters;
		}

		public List<EditExcludeFilterBean> getEditExcludeFilterBeanList()
		{
			return editExcludeFilterBeanList;
		}

		public void setEditExcludeFilterBeanList(List<EditExcludeFilterBean> editExcludeFilterBeanList)
		{
			this.editExcludeFilterBeanList = editExcludeFilterBeanList;
		}

		public List<com.ixdaria.atl.jsp.SelectOption> getMaxFileSizeList()
		{
			return maxFileSizeList;
		}

		public void setMaxFileSizeList(List<com.ixdaria.atl.jsp.SelectOption> maxFileSizeList)
		{
			this.maxFileSizeList = maxFileSizeList;
		}

		/**
		 * Linear search returning the first entry whose exclude filter id equals filterId; a null
		 * or empty id returns null without touching the list. For ids ["a","b"], "b" returns the
		 * second entry and "c" returns null.
		 */
		public EditExcludeFilterBean getEditExcludeFilterBean(String filterId)
		{
			if (filterId == null || "".equals(filterId))
				return null;

			for (EditExcludeFilterBean bean : getEditExcludeFilterBeanList())
			{
				if (filterId.equals(bean.getExcludeFilterId()))
					return bean;
			}
			return null;
		}

		/**
		 * Removes only the first matching entry, through the iterator so the list can change
		 * during the loop without a ConcurrentModificationException, and stops there; a null,
		 * empty or unknown id leaves the list unchanged.
		 */
		public void removeEditExcludeFilterBean(String filterId)
		{
			if (filterId == null || "".equals(filterId))
				return;

			Iterator<EditExcludeFilterBean> iterator = getEditExcludeFilterBeanList().iterator();
			while (iterator.hasNext())
			{
				if (filterId.equals(iterator.next().getExcludeFilterId()))
				{
					iterator.remove();
					break;
				}
			}
		}

		@Override
		public void reset(ActionMapping mapping, HttpServletRequest request)
		{
			// Clears the checkbox-backed flag before population for the same reason as the outer
			// reset.
			setExcludeSystemFiles(false);
		}

		@Override
		public FileBean clone()
		{
			return clone(new FileBean());
		}

		public FileBean clone(FileBean bean)
		{
			if (bean == null)
				return clone();

			bean.setExcludeSystemFiles(isExcludeSystemFiles());
			bean.setMaxFileSize(getMaxFileSize());
			// ListUtil.mergeClones combines the source entries with the target's existing list,
			// and its result replaces the target's list; the size options are merged the same way
			// on the next line.
			bean.setEditExcludeFilterBeanList(ListUtil.mergeClones(getEditExcludeFilterBeanList(), bean.getEditExcludeFilterBeanList()));
			bean.setMaxFileSizeList(CbsWebUtil.mergeSelectOptions(getMaxFileSizeList(), bean.getMaxFileSizeList()));

			return bean;
		}

	}
}
