package com.ixdaria.cbs.obs.config.migrate;

import com.ixdaria.afc.cloud.obs.ObsBaseException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.cbs.obs.config.IndexBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.MigrateV6Data;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditSkipBackupSet extends EditTabs<EditSkipBackupSet> implements IConstant
{
	private static final EditSkipBackupSet instance = new EditSkipBackupSet();

	@Override
	public ActionForward execute(ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// Without a system session, the user is sent to logon before the session is read as a
		// SystemSession.
		if (null == session.getAttribute("system"))
			return getActionForward(am, "system-logon", request, response);
		String userID = "";
		EditSkipBackupSetBean bean = (EditSkipBackupSetBean)af;
		try
		{
			IndexBean configIndexBean = (IndexBean)session.getAttribute("ConfigIndexBean");
			// Triggers for this action are dispatched first, then those of the list bean.
			// Whichever yields a forward ends the request, so the list is rebuilt only when
			// neither trigger applied.
			ActionForward af2 = getActionForward(this, bean, am, request, response);
			if (isForward(af2))
				return af2;
			af2 = getActionForward(instance, bean.getListBackupSetBean(), am, request, response);
			if (isForward(af2))
				return af2;

			SystemSession ss = (SystemSession)session.getAttribute("system");
			// The user ID is filled in only when the session does not match the configured system
			// user and its hashed password. For the built-in system user, errors are logged with
			// an empty user ID.
			if ((!ss.getName().equals(ServerContext.getServerConfig().getSystemUser())) ||
					(!StringUtil.hashPwd(ss.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd())))
				userID = ss.getName();

			setRightButtons(request, bean);
			listSkipMigrationBSet(request, configIndexBean, bean);
			return getActionForward(am, "success", request, response);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logException(e, "", userID, SystemLog.Type.GUIConfigError);
			return getActionForward(am, "failure", request, response);
		}

	}

	public static final ITrigger<EditSkipBackupSet> okTrigger = (
			act,
			am,
			af,
			request,
			response) ->
			{
				HttpSession session = request.getSession();
				EditSkipBackupSetBean bean = (EditSkipBackupSetBean)af;
				ListBackupSetBean lsBean = bean.getListBackupSetBean();
				IndexBean configIndexBean = (IndexBean)session.getAttribute("ConfigIndexBean");

				ArrayList<EditServerConfigForm.SkipBSetMigrationMappingBean> skipDataBSetMappingBeanList = new ArrayList<>();
				try
				{
					for (ListTableRow row : lsBean.getRows())
					{
						if (!row.isChecked())
							continue;
						String userID = "";
						String bsid = "";

						// Columns are matched by spec ID. If a column is absent, its value stays
						// an empty string, so a mapping with an empty user or backup set ID can
						// still be added.
						for (ListTableColumn col : row.getCols())
						{
							if (col.getColumn().getColumnSpec().getID() == SkipBackupSetView.USER_ID.getID())
								userID = (String)col.getData();

							if (col.getColumn().getColumnSpec().getID() == SkipBackupSetView.BACKUP_SET_ID.getID())
								bsid = (String)col.getData();
						}
						skipDataBSetMappingBeanList
								.add(new EditServerConfigForm.SkipBSetMigrationMappingBean(userID, bsid));
					}
					// The whole mapping list is replaced by the checked rows. Unchecked rows drop
					// out, and an empty selection clears every mapping on the config form held in
					// the session.
					configIndexBean.getConfigForm().getDataMigrationBean()
							.setSkipBSetMigrationMappings(skipDataBSetMappingBeanList);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logWithMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
					return ErrorForwards.getErrorForward(e.getMessage());
				}

				return executeNAddHeader(request, response, IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), "ajaxOK");
			};

	public static final ITrigger<EditSkipBackupSet> cancelTrigger = (
			act,
			am,
			af,
			request,
			response) ->
			{
				return executeNAddHeader(request, response, IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), "ajaxCancel");
			};

	public static final ITrigger<EditSkipBackupSet> noopTrigger = (
			act,
			am,
			af,
			request,
			response) ->
			{
				return null;
			};

	public void listSkipMigrationBSet(HttpServletRequest request, IndexBean indexBean, EditSkipBackupSetBean bean)
	{
		// With a null bean, the existing rows and the v6 flag are left as they were.
		if ((indexBean == null) || (bean == null))
			return;
		ListBackupSetBean lsBean = bean.getListBackupSetBean();
		ArrayList<ListTableRow> rows = new ArrayList();
		int row = 0;
		boolean isV6BackupSetExisted = false;
		for (User usr : ServerContext.getUserManager().getUsers())
		{
			for (BackupSet bs : usr.getBackupSetList())
			{
				boolean isChecked = false;

				// A row starts checked when an existing mapping matches both the long login name
				// and the backup set ID.
				for (EditServerConfigForm.SkipBSetMigrationMappingBean skipBSetBean : indexBean.getConfigForm()
						.getDataMigrationBean().getSkipBSetMigrationMappings())
				{
					if ((usr.getLongLoginName().equals(skipBSetBean.getUserID()))
							&& (bs.getID().equals(skipBSetBean.getBackupSetID())))
						isChecked = true;
				}
				try
				{
					// Only backup sets with v6 data become rows. The row counter advances only for
					// those, so row indices run from 0 without gaps.
					if (MigrateV6Data.isV6FolderFound(usr, bs)) // MigrationCheck.hasV6BackupData (in no file) -> MigrateV6Data.isV6FolderFound: the v6 "Current" folder under the set's files dir
					{
						isV6BackupSetExisted = true;
						ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
						cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.ROW_INDEX, false, true), Integer.valueOf(row)));
						cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.BACKUP_SET_ID, false, true), bs.getID()));
						cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.getClientTypeColumn(request), true, SkipBackupSetView.USER_GROUP),
								getClientType(usr.getClientType())));
						cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.LOGIN_NAME, true, SkipBackupSetView.USER_GROUP), getLoginNameAlias(usr)));
						cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.USER_ID, false, true), usr.getLongLoginName()));
						cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.BACKUP_SET_TYPE, true, SkipBackupSetView.BACKUP_SET_GROUP), IConstant$BackupSetType.getImageId(bs.getType())));
						cols.add(new ListTableColumn(new IConstant$Column(SkipBackupSetView.BACKUP_SET_NAME, true, SkipBackupSetView.BACKUP_SET_GROUP), getBackupSetName(bs)));
						rows.add(new ListTableRow(cols, row++, isChecked, true, true));
					}
				}
				catch (Exception e) // ObsBaseException -> Exception: the home lookup of isV6FolderFound throws the unchecked UserHomeUnavailableException
				{
					try
					{
						String msg = MessageFormat.format("User home ''{0}'' is not accessible, backup/restore and operations for the user on this user home would fail.", new Object[] {usr.getHome() });
						if (!ServerContext.hasSystemLog(msg))
							ServerContext.getSystemLog().logException("[EditSkipBackupSet.listSkipMigrationBSet] ", new ObsBaseException(msg), "", "", SystemLog.Type.SystemError);
					}
					catch (Exception e2)
					{
						// A failure while logging is only printed, so listing continues with the
						// next backup set.
						e2.printStackTrace();
					}
				}
			}
		}
		bean.setHasV6BackupData(isV6BackupSetExisted);
		lsBean.setRows(rows);
		lsBean.setViews(SkipBackupSetView.VIEWS);
	}

	public static String getLoginNameAlias(User usr)
	{
		// For example, name "u1" and alias "a1" give "u1(a1)". A null alias shows as "u1(null)".
		return usr.getName() + "(" + usr.getAlias() + ")";
	}

	public static String getBackupSetName(BackupSet bs)
	{
		return bs.getName() + "(" + bs.getID() + ")";
	}

	/**
	 * Only "OBM" and "ACB" are mapped. Any other value, including null, is returned unchanged.
	 */
	public static String getClientType(String type)
	{
		if ("OBM".equals(type))
			return ListUsersView$ClientType.OBM.getId();
		if ("ACB".equals(type))
			return ListUsersView$ClientType.ACB.getId();
		return type;
	}

	private void setRightButtons(HttpServletRequest request, EditSkipBackupSetBean bean)
	{
		if (HelpManager.isShowHelp(request))
			bean.setRightButtons(EditSkipBackupSetBean.RIGHT_BUTTONS);
		else
			bean.setRightButtons(EditSkipBackupSetBean.RIGHT_BUTTONS_NO_HELP);
	}

}
