package com.ixdaria.cbs.obs.policy;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleColumns;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.util.ArrayList;
import org.apache.struts.action.ActionForward;

/**
 * Backs the policy edit tabs. Each list method puts a ListTableBean of applied-module rows, with
 * Create and Delete buttons, into a ValuesBean. Every call replaces the previous list table and
 * its rows with new ones.
 */
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
	/**
	 * The triggers from here through cdpAddTrigger open their add page with type DEFAULT. The four
	 * after them open the same pages with type PREEMPTED.
	 */
	public static final ITrigger<EditPolicy> newTibero = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addTibero", request, response);
		// The query starts with "?", so the path mapped to "addTibero" must not already carry a
		// query string. The other add triggers follow the same pattern; only the forward name and
		// the type differ.
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return forward;
	};
	
	public static final ITrigger<EditPolicy> newVMware = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addVMware", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return forward;
	};

	public static final ITrigger<EditPolicy> newShadowProtect = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addShadowProtect", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return forward;
	};

	public static final ITrigger<EditPolicy> newWinUserAuth = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addWinUserAuth", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return forward;
	};
	
	public static final ITrigger<EditPolicy> newSourceShortcut = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addSourceShortcut", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return forward;
	};
	
	public static final ITrigger<EditPolicy> filterAddTrigger = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addFilters", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return forward;
	};
	
	public static final ITrigger<EditPolicy> advancedAddTrigger = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addAdvanced", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return forward;
	};
	
	public static final ITrigger<EditPolicy> newSchedule = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addSchedule", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return forward;
	};
	
	public static final ITrigger<EditPolicy> cdpAddTrigger = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addCdp", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return forward;
	};
	
	/**
	 * Uses the same "addFilters" forward as filterAddTrigger; the only difference is that it
	 * passes PREEMPTED instead of DEFAULT.
	 */
	public static final ITrigger<EditPolicy> addFiltersTrigger = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addFilters", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
		return forward;
	};
	
	public static final ITrigger<EditPolicy> addAdvancedTrigger = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addAdvanced", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
		return forward;
	};
	
	public static final ITrigger<EditPolicy> addScheduleTrigger = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addSchedule", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
		return forward;
	};
	
	public static final ITrigger<EditPolicy> addCdpTrigger = (self, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addCdp", request, response);
		forward.setPath(forward.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
		return forward;
	};
	
	/**
	 * Builds the Tibero list of the general default values, always with type DEFAULT. A null bean
	 * leaves everything untouched. Otherwise a missing ValuesBean is created and stored, so
	 * getTiberoDbServer() is non-null afterwards.
	 */
	private void listTibero(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean values = generalBean.getTiberoDbServer();
		if (values == null)
		{
			values = new ValuesBean();
			generalBean.setTiberoDbServer(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "TiberoEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "Tibero");
		
		// Pairs MODULE_COLUMNS with the single-argument getValueRow below. The lists using
		// VERSIONED_MODULE_COLUMNS also pass a display version, so keep the column set and the row
		// call in step.
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newTibero),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTibero), null, new ArrayList(),
				AppliedModuleColumns.MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditTibero.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		// A null list from getEditTiberoDBServerList(), or a null getTibero() in any entry, throws
		// NullPointerException. Only a null applied module is tolerated.
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean data : generalBean.getEditTiberoDBServerList())
		{
			AppliedModuleBean moduleBean = data.getTibero().getAppliedModule();
			
			// Entries without an applied module are skipped, so the table can hold fewer rows than
			// the list has entries.
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}
	
	/**
	 * Same shape as listTibero, but for VMware hosts, with versioned columns.
	 */
	private void listVMware(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean values = generalBean.getVmwareHost();
		if (values == null)
		{
			values = new ValuesBean();
			generalBean.setVmwareHost(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "VMWareEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "VMWare");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newVMware),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteVMware), null, new ArrayList(),
				AppliedModuleColumns.VERSIONED_MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditVMware.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean data : generalBean.getEditVMwareHostList())
		{
			AppliedModuleBean moduleBean = data.getVmware().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			// The version comes from the VMware bean itself, not from the applied module as in the
			// advanced, schedule and CDP lists.
			rows.add(getValueRow(moduleBean, data.getVmware().getDisplayVersion()));
		}
	}
	
	/**
	 * Same shape as listTibero, but for ShadowProtect, with unversioned columns.
	 */
	private void listShadowProtect(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean values = generalBean.getShadowProtect();
		if (values == null)
		{
			values = new ValuesBean();
			generalBean.setShadowProtect(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "ShadowProtectEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "ShadowProtect");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newShadowProtect),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteShadowProtect), null, new ArrayList(),
				AppliedModuleColumns.MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditShadowProtect.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean data : generalBean.getEditShadowProtectList())
		{
			AppliedModuleBean moduleBean = data.getShadowProtect().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}

	/**
	 * Same shape as listTibero, except that each row is built from an AppliedModulesBean rather
	 * than a single AppliedModuleBean.
	 */
	private void listWinUserAuth(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean values = generalBean.getWinUserAuth();
		if (values == null)
		{
			values = new ValuesBean();
			generalBean.setWinUserAuth(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "WinUserAuthEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "WinUserAuth");
		
		// MODULES_COLUMNS goes with the AppliedModulesBean rows built in the loop below.
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newWinUserAuth),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteWinUserAuth), null, new ArrayList(),
				AppliedModuleColumns.MODULES_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditWinUserAuth.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean data : generalBean.getEditWinUserAuthList())
		{
			AppliedModulesBean moduleBean = data.getWinUserAuth().getAppliedModules();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}
	
	/**
	 * Builds the three source lists for type DEFAULT. A null bean skips all three.
	 */
	private void listSource(EditDefaultValuesBean.SourceBean sourceBean)
	{
		if (sourceBean == null)
		{
			return;
		}

		// Only the filter and advanced lists take a type; the source shortcut list is always
		// DEFAULT.
		listSourceShortcut(sourceBean);
		listFilter(sourceBean, AbstractValueSettings.ValueType.DEFAULT);
		listAdvanced(sourceBean, AbstractValueSettings.ValueType.DEFAULT);
	}
	
	private void listSourceShortcut(EditDefaultValuesBean.SourceBean sourceBean)
	{
		if (sourceBean == null)
		{
			return;
		}
		
		ValuesBean values = sourceBean.getSourceShortcut();
		if (values == null)
		{
			values = new ValuesBean();
			sourceBean.setSourceShortcut(values);
		}
		
		values.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName() + "SourceShortcutEnable");
		values.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName() + "SourceShortcut");
		
		ListTableBean bean = new ListTableBean(
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newSourceShortcut),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteSourceShortcut),
				null,
				new ArrayList(),
				AppliedModuleColumns.MODULE_COLUMNS,
				1,
				1,
				null,
				EMPTY_CALL_TRIGGER,
				"/obs/policy/values/source/EditSourceShortcut.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(),
				null,
				Integer.MAX_VALUE,
				Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (EditSourceBean data : sourceBean.getEditSourceShortcutBeanList())
		{
			AppliedModuleBean moduleBean = data.getSourceShortcut().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}
	
	/**
	 * Builds the filter list for either value type. Any type other than DEFAULT gets the PREEMPTED
	 * triggers. A null type returns before a ValuesBean is created.
	 */
	private void listFilter(EditDefaultValuesBean.SourceBean sourceBean, AbstractValueSettings.ValueType type)
	{
		if (sourceBean == null || type == null)
		{
			return;
		}

		ValuesBean values = sourceBean.getFilter();
		if (values == null)
		{
			values = new ValuesBean();
			sourceBean.setFilter(values);
		}
		
		// default and preempted values use their own add/delete triggers
		ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? filterAddTrigger : addFiltersTrigger;
		ITrigger<EditPolicy> delTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? deleteFilter : deleteFilterTrigger;
		
		// Checkbox and div ids differ between value types only by this type-name prefix.
		values.setCheckboxId(type.getName() + "FilterEnable");
		values.setDivId(type.getName() + "Filter");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.MODULE_COLUMNS, 1, 1, null, 
				EMPTY_CALL_TRIGGER, "/obs/policy/values/source/EditFilters.do?type=" + type.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (EditSourceBean data : sourceBean.getEditFilterBeanList())
		{
			AppliedModuleBean moduleBean = data.getFilter().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean));
		}
	}
	
	/**
	 * Same shape as listFilter, but uses versioned columns, with the version taken from each
	 * applied module.
	 */
	private void listAdvanced(EditDefaultValuesBean.SourceBean sourceBean, AbstractValueSettings.ValueType type)
	{
		if (sourceBean == null || type == null)
		{
			return;
		}

		ValuesBean values = sourceBean.getAdvanced();
		if (values == null)
		{
			values = new ValuesBean();
			sourceBean.setAdvanced(values);
		}
		
		// As in listFilter, DEFAULT picks advancedAddTrigger and deleteAdvanced, and every other
		// type picks the PREEMPTED pair.
		ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? advancedAddTrigger : addAdvancedTrigger;
		ITrigger<EditPolicy> delTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? deleteAdvanced: deleteAdvancedTrigger;
		
		values.setCheckboxId(type.getName() + "AdvancedEnable");
		values.setDivId(type.getName() + "Advanced");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.VERSIONED_MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/source/EditAdvanced.do?type=" + type.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (EditSourceBean data : sourceBean.getEditAdvancedBeanList())
		{
			AppliedModuleBean moduleBean = data.getAdvanced().getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean, moduleBean.getDisplayVersion()));
		}
	}
	
	/**
	 * Unlike the filter and advanced lists, schedules and CDP sit directly on
	 * EditDefaultValuesBean. Each entry there carries its own applied module, with no nested
	 * getter in between.
	 */
	private void listSchedule(EditDefaultValuesBean defaultValuesBean, AbstractValueSettings.ValueType type)
	{
		if (defaultValuesBean == null || type == null)
		{
			return;
		}

		ValuesBean values = defaultValuesBean.getBackupSchedule();
		if (values == null)
		{
			values = new ValuesBean();
			defaultValuesBean.setBackupSchedule(values);
		}
		
		ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? newSchedule : addScheduleTrigger;
		ITrigger<EditPolicy> delTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? deleteBackupSchedule: deleteBackupScheduleTrigger;
		
		values.setCheckboxId(type.getName() + "BackupScheduleEnable");
		values.setDivId(type.getName() + "BackupSchedule");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.VERSIONED_MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/schedule/EditSchedules.do?type=" + type.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		for (EditSchedulesBean data : defaultValuesBean.getEditBackupScheduleBeanList())
		{
			AppliedModuleBean moduleBean = data.getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean, moduleBean.getDisplayVersion()));
		}
	}
	
	/**
	 * Same shape as listSchedule, but for CDP, with versioned columns and per-type triggers.
	 */
	private void listCdp(EditDefaultValuesBean defaultValuesBean, AbstractValueSettings.ValueType type)
	{
		if (defaultValuesBean == null || type == null)
		{
			return;
		}

		ValuesBean values = defaultValuesBean.getCdp();
		if (values == null)
		{
			values = new ValuesBean();
			defaultValuesBean.setCdp(values);
		}
		
		ITrigger<EditPolicy> addTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? cdpAddTrigger : addCdpTrigger;
		// For DEFAULT the CDP Delete button uses removeCdpRowsTrigger, not a delete-named trigger
		// like the other lists.
		ITrigger<EditPolicy> delTrigger = AbstractValueSettings.ValueType.DEFAULT == type ? removeCdpRowsTrigger: deleteCdpTrigger;
		
		values.setCheckboxId(type.getName() + "CdpEnable");
		values.setDivId(type.getName() + "Cdp");
		
		ListTableBean bean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addTrigger),
				new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", delTrigger), null, new ArrayList(),
				AppliedModuleColumns.VERSIONED_MODULE_COLUMNS, 1, 1, null,
				EMPTY_CALL_TRIGGER, "/obs/policy/values/cdp/EditCdp.do?type=" + type.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		values.setListTable(bean);
		
		ArrayList rows = new ArrayList<>();
		bean.setRows(rows);
		
		// A null getEditCdpBeanList() throws NullPointerException here, just as a null list does
		// in the other list methods.
		for (EditCdpBean data : defaultValuesBean.getEditCdpBeanList())
		{
			AppliedModuleBean moduleBean = data.getAppliedModule();
			
			if (moduleBean == null)
			{
				continue;
			}
			
			rows.add(getValueRow(moduleBean, moduleBean.getDisplayVersion()));
		}
	}
}
