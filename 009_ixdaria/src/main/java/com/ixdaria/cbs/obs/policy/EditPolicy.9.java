package com.ixdaria.cbs.obs.policy;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModileColumns;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.util.ArrayList;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Policy edit tabs bean whose list methods build the default-value list tables, one per module
 * section. Implementing IConstant gives the unqualified access to BackupSetType used in the rows.
 */
public class EditPolicy extends EditTabs<EditPolicy> implements IConstant
{
	/**
	 * Create trigger of the Name section, wired into the table built by listNames.
	 */
	public static final ITrigger<EditPolicy>	openAddName									=	(bean, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "addName", request, response);
		// The id=0 and DEFAULT type are appended as a query string starting with '?', so the path
		// mapped to "addName" must not already carry a query of its own. Each trigger below
		// follows the same pattern with its own mapping name.
		af.setPath(af.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return af;
	};

	public static final ITrigger<EditPolicy>	openAddLotusDomino					=	(bean, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "addLotusDomino", request, response);
		af.setPath(af.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return af;
	};
	
	public static final ITrigger<EditPolicy>	openAddLotusNotes						=	(bean, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "addLotusNotes", request, response);
		af.setPath(af.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return af;
	};

	public static final ITrigger<EditPolicy>	openAddMSSysBkp							=	(bean, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "addMSSysBkp", request, response);
		af.setPath(af.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return af;
	};

	public static final ITrigger<EditPolicy>	newMSSysStateBkp							=	(bean, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "addMSSysStateBkp", request, response);
		af.setPath(af.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return af;
	};
	
	public static final ITrigger<EditPolicy>	newMySQL									=	(bean, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "addMySQL", request, response);
		af.setPath(af.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return af;
	};
	
	public static final ITrigger<EditPolicy>	newMariaDB									=	(bean, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "addMariaDB", request, response);
		af.setPath(af.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return af;
	};
	
	public static final ITrigger<EditPolicy>	newOracle									=	(bean, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "addOracle", request, response);
		af.setPath(af.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return af;
	};
	
	public static final ITrigger<EditPolicy>	newPostgreSQL								=	(bean, mapping, form, request, response) ->
	{
		ActionForward af = getActionForward(mapping, "addPostgreSQL", request, response);
		af.setPath(af.getPath() + "?id=0&type=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return af;
	};
	
	/**
	 * Builds a three-column row (ID, NAME, type) for a name entry. Returns null for a null bean;
	 * listNames skips such beans before calling, so this null never lands in a table.
	 */
	private ListTableRow getValueRow(AppliedModulesBean appliedModulesBean)
	{
		if (appliedModulesBean == null)
		{
			return null;
		}

		List<ListTableColumn> cells = new ArrayList<ListTableColumn>();		
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.ID, false, true), appliedModulesBean.getId()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.NAME, true, false), appliedModulesBean.getName()));
		// Only the image map depends on the bean. The cell value is always built from the MOBILE
		// id alone.
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.typeColumn(IConstant$BackupSetType.getImageMap(appliedModulesBean)), true, false), IConstant$BackupSetType.getIDs(new String[]{ IConstant$BackupSetType.MOBILE.getId() })));

		// an empty id marks a row not saved yet, keyed by the current time instead
		return new ListTableRow(cells, !"".equals(appliedModulesBean.getId()) ? Long.parseLong(appliedModulesBean.getId()) : System.currentTimeMillis(), false, true, true);
	}

	/**
	 * Builds the same three columns as the single-argument overload, plus a fourth VALUE column
	 * holding origin as given.
	 */
	private ListTableRow getValueRow(AppliedModuleBean appliedModuleBean, String origin)
	{
		if (appliedModuleBean == null)
		{
			return null;
		}

		List<ListTableColumn> cells = new ArrayList<ListTableColumn>();		
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.ID, false, true), appliedModuleBean.getId()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.NAME, true, false), appliedModuleBean.getName()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.typeColumn(IConstant$BackupSetType.getImageMap(appliedModuleBean)), true, false), IConstant$BackupSetType.getIDs(new String[]{ IConstant$BackupSetType.MOBILE.getId() })));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.VALUE, true, false), origin));
		
		// The id must parse as a long. An empty or non-numeric id throws NumberFormatException
		// here, while the AppliedModulesBean overload falls back to the current time for an empty
		// id.
		return new ListTableRow(cells, Long.parseLong(appliedModuleBean.getId()), false, true, true);
	}

	/**
	 * Three-column row (ID, NAME, type) for a module entry. A null bean gives null; every list
	 * method skips null beans before calling.
	 */
	private ListTableRow getValueRow(AppliedModuleBean appliedModuleBean)
	{
		if (appliedModuleBean == null)
		{
			return null;
		}

		List<ListTableColumn> cells = new ArrayList<ListTableColumn>();		
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.ID, false, true), appliedModuleBean.getId()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.NAME, true, false), appliedModuleBean.getName()));
		cells.add(new ListTableColumn(new IConstant$Column(AppliedModileColumns.typeColumn(IConstant$BackupSetType.getImageMap(appliedModuleBean)), true, false), IConstant$BackupSetType.getIDs(new String[]{ IConstant$BackupSetType.MOBILE.getId() })));
		
		// Same key rule as the overload with origin: a blank id throws instead of getting a
		// time-based key.
		return new ListTableRow(cells, Long.parseLong(appliedModuleBean.getId()), false, true, true);
	}

	/**
	 * Fills the Name section. It ensures a ValuesBean exists on generalBean, gives it checkbox and
	 * div ids, and attaches a new list table whose rows come from getEditNameList(). A null
	 * generalBean leaves everything unchanged.
	 */
	private void listNames(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean valuesBean = generalBean.getName();
		
		// A missing ValuesBean is created and stored back on generalBean, so that the list table
		// attached below can be reached from it.
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setName(valuesBean);
		}
		
		// Both ids are the DEFAULT type name plus a section suffix. Each list method uses a
		// different suffix, so the sections get distinct element ids.
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"NameEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"Name");

		// The edit link carries the DEFAULT type, as the create trigger does, so both open entries
		// of the same value type.
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", openAddName), 
						new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeDefaultNames), null, new ArrayList<>(), AppliedModileColumns.NAMES, 1, 1, null, EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditName.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		// Rows are added only after this list is handed to the table. A section with no applied
		// modules keeps an empty list rather than null.
		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		// getEditNameList() must not return null, since the loop walks it directly. Entries
		// without applied modules are skipped, so no null row reaches the table.
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean :  generalBean.getEditNameList())
		{
			AppliedModulesBean appmb = editGeneralBean.getAppliedModules();
			
			if (appmb == null)
			{
				continue;
			}
			values.add(getValueRow(appmb));
		}
	}

	/**
	 * Same steps as listNames for the Lotus Domino section. Here rows come from AppliedModuleBean
	 * entries, whose ids must be numeric.
	 */
	private void listDominos(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getLotusDomino();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setLotusDomino(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"LotusDominoEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"LotusDomino");

		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", openAddLotusDomino), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeLotusDominoBeans), 
																		null, new ArrayList<>(), AppliedModileColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditLotusDomino.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);
		
		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditLotusDominoList() )
		{
			// Only the applied module is checked for null. getLotusDomino() must return non-null
			// for every entry, or this line throws NullPointerException.
			AppliedModuleBean amb = editGeneralBean.getLotusDomino().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			values.add(getValueRow(amb));
		}
	}
	
	/**
	 * Same steps as listDominos for the Lotus Notes section, reading getEditLotusNotesList().
	 */
	private void listNotes(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean valuesBean = generalBean.getLotusNotes();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setLotusNotes(valuesBean);
		}
	
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"LotusNotesEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"LotusNotes");

		// This table uses the AppliedModileColumns.LOTUS_DOMINO column set, as do all later
		// sections; only the Name section uses NAMES.
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", openAddLotusNotes), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", removeLotusNotesBeans), 
																		null, new ArrayList<>(), AppliedModileColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditLotusNotes.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);
		
		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditLotusNotesList())
		{
			// As in listDominos, getLotusNotes() must be non-null for every entry; only the
			// applied module may be null.
			AppliedModuleBean appliedModuleBean = editGeneralBean.getLotusNotes().getAppliedModule();
			
			if (appliedModuleBean == null)
			{
				continue;
			}
			values.add(getValueRow(appliedModuleBean));
		}
	}	
	
	/**
	 * Same steps as listDominos for the MSSysBkp section. Rows come from getEditMSSysBkpList() and
	 * the edit link is EditWinSysBkp.do.
	 */
	private void listMSSysBkp(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMsSysBkp();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setMsSysBkp(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MSSysBkpEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MSSysBkp");
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", openAddMSSysBkp), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMSSysBkp), 
																		null, new ArrayList<>(), AppliedModileColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditWinSysBkp.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditMSSysBkpList() )
		{
			// getMsSystem() must be non-null for every entry; only the applied module may be null.
			AppliedModuleBean amb = editGeneralBean.getMsSystem().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			
			values.add(getValueRow(amb));
		}
	}
	
	/**
	 * Same steps as listDominos for the MSSysStateBkp section. Rows come from
	 * getEditMSSysStateBkpList().
	 */
	private void listMSSysStateBkp(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMsSysStateBkp();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setMsSysStateBkp(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MSSysStateBkpEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MSSysStateBkp");
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newMSSysStateBkp), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMSSysStateBkp), 
																		null, new ArrayList<>(), AppliedModileColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditWinSysStateBkp.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditMSSysStateBkpList() )
		{
			// getMsSystemState() must be non-null for every entry; only the applied module may be
			// null.
			AppliedModuleBean amb = editGeneralBean.getMsSystemState().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			
			values.add(getValueRow(amb));
		}
	}
	
	/**
	 * Same steps as listDominos for the MySQL section. Rows come from getEditMySQLServerList().
	 */
	private void listMySQL(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMySQLServer();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setMySQLServer(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MySQLEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MySQL");
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newMySQL), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMySQL), 
																		null, new ArrayList<>(), AppliedModileColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditMySQL.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditMySQLServerList() )
		{
			// getMySQL() must be non-null for every entry; only the applied module may be null.
			AppliedModuleBean amb = editGeneralBean.getMySQL().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			values.add(getValueRow(amb));
		}
	}
	
	/**
	 * Same steps as listDominos for the MariaDB section. Rows come from
	 * getEditMariaDBServerList().
	 */
	private void listMariaDB(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getMariaDBServer();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setMariaDBServer(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MariaDBEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"MariaDB");
		
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newMariaDB),
																 new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteMariaDB), 
																 null, new ArrayList<>(), AppliedModileColumns.LOTUS_DOMINO, 1, 1, null, 
																 EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditMariaDB.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																 null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditMariaDBServerList() )
		{
			// getMariaDB() must be non-null for every entry; only the applied module may be null.
			AppliedModuleBean amb = editGeneralBean.getMariaDB().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			values.add(getValueRow(amb));
		}
	}
	
	/**
	 * Same steps as listDominos for the Oracle section. Rows come from
	 * getEditOracleDbServerList().
	 */
	private void listOracle(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		
		ValuesBean valuesBean = generalBean.getOracleDbServer();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setOracleDbServer(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"OracleEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"Oracle");
		
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newOracle), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteOracle), 
																		null, new ArrayList<>(), AppliedModileColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditOracle.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);

		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditOracleDbServerList() )
		{
			// getOracle() must be non-null for every entry; only the applied module may be null.
			AppliedModuleBean amb = editGeneralBean.getOracle().getAppliedModule();

			if (amb == null)
			{
				continue;
			}
			
			values.add(getValueRow(amb));
		}
	}
	
	/**
	 * Same steps as listDominos for the PostgreSQL section. Rows come from
	 * getEditPostgreSQLServerList().
	 */
	private void listPostgreSQL(EditDefaultValuesBean.GeneralBean generalBean)
	{
		if (generalBean == null)
		{
			return;
		}
		ValuesBean valuesBean = generalBean.getPostgreSQLServer();
		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			generalBean.setPostgreSQLServer(valuesBean);
		}
		
		valuesBean.setCheckboxId(AbstractValueSettings.ValueType.DEFAULT.getName()+"PostgreSQLEnable");
		valuesBean.setDivId(AbstractValueSettings.ValueType.DEFAULT.getName()+"PostgreSQL");
		ListTableBean listTableBean = new ListTableBean(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", newPostgreSQL), 
																		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deletePostgreSQL), 
																		null, new ArrayList<>(), AppliedModileColumns.LOTUS_DOMINO, 1, 1, null, 
																		EMPTY_CALL_TRIGGER, "/obs/policy/values/general/EditPostgreSQL.do?type=" + AbstractValueSettings.ValueType.DEFAULT.getName(), 
																		null, Integer.MAX_VALUE, Integer.MAX_VALUE);
		valuesBean.setListTable(listTableBean);

		List<ListTableRow> values = new ArrayList<>();
		listTableBean.setRows(values);
		
		for (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean : generalBean.getEditPostgreSQLServerList() )
		{
			// getPostgreSQL() must be non-null for every entry; only the applied module may be
			// null.
			AppliedModuleBean amb = editGeneralBean.getPostgreSQL().getAppliedModule();
			
			if (amb == null)
			{
				continue;
			}
			
			values.add(getValueRow(amb));
		}
	}
	
 
}
