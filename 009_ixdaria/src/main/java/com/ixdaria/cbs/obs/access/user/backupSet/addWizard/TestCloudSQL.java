/*
 * Checks whether the MySQL, MariaDB or PostgreSQL connection settings entered on a backup-set form
 * are usable by building the matching dump backup manager from them. The database type and
 * settings come from the full backup-set bean (wizard or edit page) or from a general-settings
 * bean, whose type can be overridden by request parameters. Any Throwable raised on the way is
 * logged and turned into an error forward whose message includes the exception text. The manager
 * is always released in the finally block, whether or not its construction succeeded.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.MariaDBDumpBackupMgr;
import com.ixdaria.cbs.MySQLDumpBackupMgr;
import com.ixdaria.cbs.PostgreSQLDumpBackupMgr;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.BackupSetProcessJob;
import com.ixdaria.obx.core.backup.file.AbstractSQLDumpBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$AbstractSQLBean;

/**
 * This is the Action class to test host connection.
 * 
 */
public class TestCloudSQL extends com.ixdaria.cbs.system.config.destination.TestDestination implements IConstant
{

	public TestCloudSQL()
	{
	}

	/**
	 * Returns null both when the settings pass and when the test is skipped (unchanged settings in
	 * edit mode, empty host type, unrecognised type), so only a failure yields a forward; a
	 * missing session yields the logon timeout forward.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Declared outside the try so the finally block can reach whatever manager was built, even
		// if a later step throws.
		AbstractSQLDumpBackupMgr impl = null;
		HttpSession session = request.getSession();
		String userName = "";
		try
		{
			SystemSession systemSession = (SystemSession)session.getAttribute("system");
			User tUser = (User)session.getAttribute("user");
			// Neither an admin session nor a user session means the session has expired, so the
			// caller is sent back to logon.
			if (systemSession == null && tUser == null)
				return ErrorForwards.forwardMessage("[SessionTimeout]" + IConstant$ParentAction.LOGON.getUrl());

			// userName is only for the error log; it stays empty when the admin session is the
			// configured system account and its hashed password matches the stored system
			// password.
			if (systemSession == null)
			{
				userName = tUser.getName();
			}
			else if (!systemSession.getName().equals(ServerContext.getSystemSettings().getSystemUser()) || !StringUtil.hashPwd(systemSession.getPwd()).equals(ServerContext.getSystemSettings().getSystemPwd()))
			{
				userName = systemSession.getName();
			}

			String hostType = null;
			String newHost = null;
			String port = null;
			String id = null;
			String pwd = null;
			EditGeneralBean$AbstractSQLBean sqlBean = null;
			String type = null;
			BackupSetProcessJob backupSetInfo = null;

			// Full backup-set form: the user, policy and whole backup set are rebuilt from the
			// form so the manager runs against the real owner.
			if (form instanceof EditBackupSetBean)
			{
				EditUserBean uBean = (EditUserBean)session.getAttribute("EditUserBean");
				// Without an EditUserBean in session there is no group policy, and null is passed
				// on to the conversion.
				Policy policy = uBean == null ? null : PolicyLoader.getGroupPolicy(uBean.getUserProfile().getUserGroupIDList(),false);
				EditBackupSetBean editBackupSetBean = (EditBackupSetBean) form;
				type = editBackupSetBean.getGeneral().getType();
				// A user-session caller keeps its own User; an admin caller gets the user being
				// edited, or an empty User when no user is being edited.
				if(tUser == null && uBean != null){
					tUser = ServerContext.getUserManager().getUser(uBean.getUserProfile().getNameNOwner().getLoginName()); 
				}else if(tUser == null){
					tUser = new User();
				}
				BackupSet backupSet = ShowAccess.convertBackupSet(editBackupSetBean, request, false, policy, uBean);
				backupSetInfo = new BackupSetProcessJob(tUser, backupSet);
				// In edit mode, if the stored backup set with this id is not found, oldSetting
				// stays null and the connection is tested anyway.
				if ("edit".equals(editBackupSetBean.getMode()))
				{
					BackupSet oldBackupSet = tUser.getBackupSet(editBackupSetBean.getGeneral().getId());

					AbstractApplicationSettings oldSetting = null;
					AbstractApplicationSettings newSettings = null;
					if (oldBackupSet != null)
					{
						oldSetting = oldBackupSet.getApplicationSettings();
						newSettings = backupSet != null ? backupSet.getApplicationSettings() : null;
					}
					// Settings unchanged, no need to test the connection again
					if (oldSetting != null && oldSetting.equals(newSettings))
						return null; 
				}
				// A type other than these three leaves sqlBean null, and no manager is built
				// below.
				if ("MySQL".equals(type))
				{
					sqlBean = editBackupSetBean.getGeneral().getMySQL();
				}
				else if ("MariaDB".equals(type))
				{
					sqlBean = editBackupSetBean.getGeneral().getMariaDB();
				}
				else if ("PostgreSQL".equals(type))
				{
					sqlBean = editBackupSetBean.getGeneral().getPostgreSQL();
				}
			}
			else if (form instanceof EditGeneralBean)
			{
				EditGeneralBean editGeneralBean = (EditGeneralBean) form;
				type = editGeneralBean.getType();
				BackupSet backupSet = new BackupSet();
				User previewUser = new User()
				{
				};
				// The request parameter overrides the bean's type, checked in the order MySQL,
				// MariaDB, PostgreSQL; if both mySQL.host and mariaDB.host are sent, the type
				// becomes MySQL.
				if (request.getParameter("mySQL.host") != null)
				{
					type = "MySQL";
				}
				else if (request.getParameter("mariaDB.host") != null)
				{
					type = "MariaDB";
				}
				else if (request.getParameter("postgreSQL.host") != null)
				{
					type = "PostgreSQL";
				}
				backupSet.setType(type);
				if ("MySQL".equals(type))
				{
					sqlBean = editGeneralBean.getMySQL();
					backupSet.setApplicationSettings(new MySQLSettings());
				}
				else if ("MariaDB".equals(type))
				{
					sqlBean = editGeneralBean.getMariaDB();
					backupSet.setApplicationSettings(new MariaDBSettings());
				}
				else if ("PostgreSQL".equals(type))
				{
					sqlBean = editGeneralBean.getPostgreSQL();
					backupSet.setApplicationSettings(new PostgreSQLSettings());
				}
				backupSetInfo = new BackupSetProcessJob(previewUser, backupSet);
			}
			// The three branches share the same steps and differ only in the manager class they
			// build from the host type, host, port, login id and password.
			if ("MySQL".equals(type))
			{
				hostType = sqlBean.getHostType();
				// An empty host type means nothing has been chosen yet, so the test is skipped
				// silently rather than reported as a failure.
				if (hostType == null || "".equals(hostType))
					return null;
				String suffix = ShowAccess.getSQLSuffix(sqlBean);
				// The host handed to the manager is the entered host with
				// ShowAccess.getSQLSuffix's result appended.
				newHost = sqlBean.getHost() + suffix;
				port = sqlBean.getPort();
				id = sqlBean.getLoginID();
				pwd = sqlBean.getPassword();
				
				impl = new MySQLDumpBackupMgr(backupSetInfo, hostType, newHost, port, id, pwd);
			}
			else if ("MariaDB".equals(type))
			{
				hostType = sqlBean.getHostType();
				if (hostType == null || "".equals(hostType))
					return null;
				String suffix = ShowAccess.getSQLSuffix(sqlBean);
				newHost = sqlBean.getHost() + suffix;
				port = sqlBean.getPort();
				id = sqlBean.getLoginID();
				pwd = sqlBean.getPassword();
				
				impl = new MariaDBDumpBackupMgr(backupSetInfo, hostType, newHost, port, id, pwd);
			}
			else if ("PostgreSQL".equals(type))
			{
				hostType = sqlBean.getHostType();
				if (hostType == null || "".equals(hostType))
					return null;
				String suffix = ShowAccess.getSQLSuffix(sqlBean);
				newHost = sqlBean.getHost() + suffix;
				port = sqlBean.getPort();
				id = sqlBean.getLoginID();
				pwd = sqlBean.getPassword();
				
				impl = new PostgreSQLDumpBackupMgr(backupSetInfo, hostType, newHost, port, id, pwd);
			}

			// Reaching here means the manager constructor, if called, completed without throwing.
			return null;
		}
		catch (Throwable t)
		{
			// The error page shows the localized connection-failure message, a line break, then
			// the exception's own message.
			ServerContext.getSystemLogger().logError(t, "", userName, SystemLog.Type.GUIConfigError);
			return ErrorForwards.forwardError(MessageLookup.getMessage(request, "jsp.obs.access.CloudSQLConnectExptConfirm") + "<br>" + t.getMessage());
		}
		finally
		{
			// Cleanup errors are swallowed so they cannot replace the forward already chosen by
			// the try or catch.
			if (impl != null)
			{
				try
				{
					impl.cleanup();
				}
				catch(Throwable t)
				{}
			}
		}
	}
}
