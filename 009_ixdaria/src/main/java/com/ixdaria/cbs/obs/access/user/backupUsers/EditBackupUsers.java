/*
 * Struts action behind the page for starting and stopping backups of users picked earlier, whose
 * IDs it reads from the session attribute "user-id". execute needs a SystemSession under "system"
 * and otherwise forwards to logon. It lets EditTabs dispatch a trigger, or builds the page:
 * editBackupUsers loads each user, and editBackupSet and editDestination fill nested beans with
 * the pending flag, last backup time and job status. runBackupTrigger and stopBackupTrigger walk
 * the submitted bean tree back to the same users and backup sets. They change each set's
 * RunBackupSettings in memory and persist them with user.write.
 */
package com.ixdaria.cbs.obs.access.user.backupUsers;

import com.ixdaria.BackupSetValidator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.ListUsersView$ClientType;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupUsers.EditBackupUsersBean.BackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupUsers.EditBackupUsersBean.DestinationBean;
import com.ixdaria.cbs.obs.access.user.backupUsers.EditBackupUsersBean.UserBean;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBackupUsers extends EditTabs<EditBackupUsers> implements IConstant
{
	/**
	 * Shared instance handed to EditTabs.getActionForward in execute, so trigger dispatch always
	 * goes through one object.
	 */
	private static final EditBackupUsers instance = new EditBackupUsers();

	/**
	 * Per user, each backup set's ticked destinations become the run list; sets with none ticked
	 * are skipped. A validation or write failure returns an error at once, and users handled
	 * before it keep their written settings.
	 */
	public static final ITrigger<EditBackupUsers> runBackupTrigger = (thisAction, mapping, form, request, response) -> {

		SystemSession sys = (SystemSession) request.getSession().getAttribute("system");
		if (sys == null)
		{
			return EditTabs.getActionForward(mapping, "system-logon", request, response);
		}

		// Collects sets that already have a running job, reported once after every user is
		// handled; e.g. user alice with running sets A and B gives "\n'alice': 'A', 'B'".
		StringBuffer initiateBuff = new StringBuffer();
		boolean isFirst = true;

		EditBackupUsersBean eusb = (EditBackupUsersBean) form;

// The label lets a failed user lookup skip that user's remaining backup sets and its write.
Init:
		for (UserBean u : eusb.getUserList())
		{
			// Reset per user so each user's first running set starts a new line prefixed by the
			// user name.
			isFirst = true;
			User user = null;
			for (BackupSetBean bs : u.getBackupSetList())
			{
				ArrayList<String> destIDList = new ArrayList<String>();

				for (DestinationBean db : bs.getDestinationList())
				{
					if (!db.isEnable())
					{
						continue;
					}

					destIDList.add(db.getId());
				}

				if (destIDList.isEmpty())
				{
					continue;
				}

				// load user only when there's backup set with a destination selected
				if (user == null)
				{
					try
					{
						user = ServerContext.getUserManager().getUser(u.getId());
					}
					catch (Exception e)
					{
						continue Init;
					}
					if (user == null)
					{
						continue Init;
					}
				}

				// May be null if the set was removed after the page was built; such a set is
				// skipped.
				BackupSet obs = user.getBackupSet(bs.getId());
				if (obs == null)
				{
					continue;
				}

				// if the backup set fails validation, abort method
				try
				{
					BackupSetValidator.validate(obs);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", Type.GUIConfigError);
					return ErrorForwards.forError(e.getMessage());
				}

				// cannot run backup job manually when backup job is running
				if (ServerContext.getUserManager().isBackupRunning(user.getName(), obs.getID()))
				{
					initiateBuff.append((isFirst ? ("\n'" + user.getName() + "': '" + obs.getName() + "'") : (", '" + obs.getName() + "'")));
					isFirst = false;
					continue;
				}

				// initiate backup job
				RunBackupSettings run = obs.getRunBackupSettings();
				run.setEnabled(true);
				run.setBackupType(bs.getBackupType());
				run.setBackupJobID(DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss"));
				run.setDestinationIDList(destIDList);
			}

			// if no backup set with destinations selected, skip this user
			if (user == null)
			{
				continue;
			}

			// write user configuration file
			try
			{
				user.write();
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", Type.GUIConfigError);
				return ErrorForwards.forError(e.getMessage());
			}
		}

		// if cannot initiate run backup for a particular destination of a backup set, display error message.
		if (initiateBuff.length() > 0)
		{
			String msg = "[Error] Unable to initiate backup job for the following backup sets:" + initiateBuff + "\nAnother backup job is running.";
			return ErrorForwards.forError(msg);
		}

		// Success sends the show-access URL with the "ajaxOK" header for the calling script.
		return EditTabs.executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxOK");
	};

	/**
	 * Same traversal as runBackupTrigger, but removes the ticked destinations from the run list,
	 * disabling the run when none remain. E.g. list [d1, d2] with d1 ticked leaves [d2] enabled;
	 * ticking both empties it and disables it.
	 */
	public static final ITrigger<EditBackupUsers> stopBackupTrigger = (thisAction, mapping, form, request, response) -> {

		SystemSession sys = (SystemSession) request.getSession().getAttribute("system");
		if (sys == null)
		{
			return EditTabs.getActionForward(mapping, "system-logon", request, response);
		}

		EditBackupUsersBean eusb = (EditBackupUsersBean) form;

Init:
		for (UserBean u : eusb.getUserList())
		{
			User user = null;
			for (BackupSetBean bs : u.getBackupSetList())
			{
				ArrayList<String> destIDList = new ArrayList<String>();

				for (DestinationBean db : bs.getDestinationList())
				{
					if (!db.isEnable())
					{
						continue;
					}

					destIDList.add(db.getId());
				}

				if (destIDList.isEmpty())
				{
					continue;
				}

				// load user only when there's backup set with a destination selected
				if (user == null)
				{
					try
					{
						user = ServerContext.getUserManager().getUser(u.getId());
					}
					catch (Exception e)
					{
						continue Init;
					}
					if (user == null)
					{
						continue Init;
					}
				}

				BackupSet obs = user.getBackupSet(bs.getId());
				if (obs == null)
				{
					continue;
				}

				// stop backup job
				RunBackupSettings run = obs.getRunBackupSettings();
				
				// Server-run sets are stopped on the server under the operator's name before the
				// run settings are checked, so this happens even when the run is already disabled.
				if(obs.isRunOnServer())
				{
					try
					{
						// server run backup set - stop the backup job on the server
						ServerContext.getServerBackupManager().stopBackup(sys.getName(), user, obs);
					}
					catch (Exception e)
					{
						ServerContext.getSystemLog().logError("", e, "", "", Type.GUIConfigError);
						return ErrorForwards.forError(e.getMessage());
					}
				}
				
				// A disabled run has no pending destinations to remove.
				if (!run.isEnabled())
				{
					continue;
				}

				for (String destID : destIDList)
				{
					run.removeDestinationID(destID);
				}

				// if destination list is empty after removing destinations selected from GUI, disable backup job
				if (run.getDestinationIDList().isEmpty())
				{
					run.setEnabled(false);
				}
			}

			// if no backup set with destinations selected, skip the user
			if (user == null)
			{
				continue;
			}

			// write user configuration file
			try
			{
				user.write();
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", Type.GUIConfigError);
				return ErrorForwards.forError(e.getMessage());
			}
		}

		return EditTabs.executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxOK");
	};

	public static final ITrigger<EditBackupUsers> cancelTrigger = (thisAction, mapping, form, request, response) -> {

		// Same target URL as a successful run or stop, but with the "ajaxCancel" header.
		return EditTabs.executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<EditBackupUsers> nullTrigger = (thisAction, mapping, form, request, response) -> {

		return null;
	};

	/**
	 * Right buttons are set first, so they are on the bean for every forward. A trigger result
	 * from EditTabs is returned as is; otherwise the page data is rebuilt.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		EditBackupUsersBean eusb;
		HttpSession session = request.getSession();
		eusb = (EditBackupUsersBean) form;

		setRightButtons(request, eusb);

		try
		{
			SystemSession sys = (SystemSession) session.getAttribute("system");
			if (sys == null)
			{
				return EditTabs.getActionForward(mapping, "system-logon", request, response);
			}

			ActionForward forInit = EditTabs.getActionForward(instance, eusb, mapping, request, response);
			if (EditTabs.isForward(forInit))
			{
				return forInit;
			}

			eusb.setErrorMessage("");

			// Raw cast of the session attribute; a null or empty list shows the select-user
			// message with an empty table.
			ArrayList<String> userIDList = (ArrayList) session.getAttribute("user-id");
			if (userIDList == null || userIDList.isEmpty())
			{
				eusb.setUserList(new ArrayList<UserBean>());
				eusb.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.backupUsers.SelectUser"));
				return EditTabs.getActionForward(mapping, "success", request, response);
			}

			editBackupUsers(userIDList, sys, request, eusb);
			// Removed only after a successful build, so a reload shows the select-user message; if
			// an exception is thrown first, the attribute stays.
			session.removeAttribute("user-id");
			return EditTabs.getActionForward(mapping, "success", request, response);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			ServerContext.getSystemLog().logException(t, "", "", Type.GUIConfigError);
			return EditTabs.getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Users are dropped when their ID is null, lookup fails, they have no backup sets, or none of
	 * their sets survives. Sets are dropped when null, mobile type, or without destinations.
	 */
	private void editBackupUsers(ArrayList<String> userIDList, SystemSession sys, HttpServletRequest request, EditBackupUsersBean eusb)
	{
		if (userIDList == null || sys == null || request == null || eusb == null)
		{
			return;
		}

		ArrayList<UserBean> userDataList = new ArrayList<>();
		User user;
		UserBean u;

		for (String userID : userIDList)
		{
			if (userID == null)
			{
				continue;
			}

			user = null;

			try
			{
				user = ServerContext.getUserManager().getUser(userID);
			}
			catch (Exception e)
			{
				continue;
			}

			if (user == null || user.getBackupSetList() == null || user.getBackupSetList().isEmpty())
			{
				continue;
			}

			u = new UserBean(user.getID(), getClientTypeImageURL(user.getClientType(), request), user.getName(), user.getAlias(), 0L);

			for (BackupSet obs : user.getBackupSetList())
			{
				if (obs == null || obs.isMobileType())
				{
					continue;
				}

				BackupSetBean bs = editBackupSet(user.getID(), obs, sys, request);
				if (bs == null || bs.getDestinationList().isEmpty())
				{
					continue;
				}

				u.addBackupSet(bs);
			}

			if (u.getBackupSetList().isEmpty())
			{
				continue;
			}

			userDataList.add(u);
		}

		eusb.setUserList(userDataList);
	}

	/**
	 * Only "OBM" and "ACB" map to an icon; any other client type, null included, throws.
	 */
	private String getClientTypeImageURL(String clientType, HttpServletRequest request)
	{
		HashMap<String, String> iconTypes = ListUsersView.getClientTypeImageURLs(request);
		if ("OBM".equals(clientType))
		{
			return iconTypes.get(ClientType.OBM.getId());
		}
		else if ("ACB".equals(clientType))
		{
			return iconTypes.get(ClientType.ACB.getId());
		}
		else
		{
			throw new IllegalArgumentException("[EditBackupUsers.getClientTypeImageURL] Invalid client type " + clientType);
		}
	}

	/**
	 * Returns null when the set has no destination settings or destinations, which editBackupUsers
	 * treats as "skip this set".
	 */
	private BackupSetBean editBackupSet(String userID, BackupSet obs, SystemSession sys, HttpServletRequest request)
	{
		BackupSetBean bs = null;
		DestinationSettings settings = obs.getDestinationSettings();
		List<AbstractDestination> destList = settings != null ? settings.getDestinationList() : null;
		if (destList == null || destList.isEmpty())
		{
			return null;
		}

		String bsid = obs.getID();
		String bstype = obs.getType();
		RunBackupSettings run = obs.getRunBackupSettings();

		// For "Microsoft SQL Server" the backup type list is keyed on the backup method type,
		// otherwise on the application version. The preselected type comes from the run settings,
		// or null when there are none.
		bs = new BackupSetBean(request.getContextPath() + "/" + IConstant$BackupSetType.getOnImageURL(bstype), bsid, obs.getName(), obs.getDisplayApplicationVersion(),
													 run != null ? run.getBackupType() : null, EditUser
														 .getBackupTypeList(bstype, ("Microsoft SQL Server".equals(bstype) ? obs.getBkpMethodType() : obs.getApplicationVersion()), request));

		for (AbstractDestination d : destList)
		{
			if (d == null)
			{
				continue;
			}

			// Null destinations are skipped, so the bean can still end up with an empty list,
			// which the caller checks.
			bs.addDestination(editDestination(userID, bsid, d, run, sys, request, obs.isRunOnServer()));
		}

		return bs;
	}

	private DestinationBean editDestination(String userID, String bsid, AbstractDestination d, RunBackupSettings run, SystemSession sys, HttpServletRequest request, boolean isServerRun)
	{
		DestinationBean db = new DestinationBean();
		// Every destination starts unticked, so nothing is run or stopped unless the operator
		// ticks it.
		db.setEnable(false);
		db.setTypeImageURL(EditBackupReport.getCustDestTypeImageURL(d.getID(), true, d.getType(), request));
		db.setId(d.getID());
		db.setName(getDestName(d));
		db.setPending(isPending(userID, d, run != null && run.isEnabled(), run != null ? run.getDestinationIDList() : null, request, bsid, isServerRun));

		Statistics stat = d.getStatistics();
		db.setLastBackup(getLastBackupJobID(request, stat));
		db.setStatus(getStatus(userID, bsid, d.getID(), stat, sys, request));
		return db;
	}

	private String getDestName(AbstractDestination d)
	{
		if (d == null)
		{
			return "";
		}
		
		// A name from EditBackupReport's destination bean takes precedence over the destination's
		// own name.
		EditDestinationBean edb = EditBackupReport.getDest(d.getID());
		return edb == null ? d.getName() : edb.getName();
	}

	/**
	 * For server-run sets the answer ignores the destination: "Yes" if the server manager reports
	 * the set pending or the run is enabled. Otherwise "Yes" needs an enabled run listing this
	 * destination; e.g. enabled with list [d2] gives "No" for d1.
	 */
	private String isPending(String userID, AbstractDestination d, boolean isEnabled, List<String> destIDList, HttpServletRequest request, String bsid, boolean isServerRun)
	{
		if (isServerRun)
		{
			return (ServerContext.getServerBackupManager().isBackupPending(userID, bsid) || isEnabled) ? MessageLookup.getMessage(request, "GLOBAL.General.Yes") : MessageLookup.getMessage(request, "GLOBAL.General.No");
		}
		else
		{
			if (isEnabled && destIDList != null)
			{
				for (String destID : destIDList)
				{
					if (destID.equals(d.getID()))
					{
						return MessageLookup.getMessage(request, "GLOBAL.General.Yes");
					}
				}
			}

			return MessageLookup.getMessage(request, "GLOBAL.General.No");
		}
	}

	private void setRightButtons(HttpServletRequest request, EditBackupUsersBean eubb)
	{
		if (HelpManager.isShowHelp(request))
		{
			eubb.setRightButtons(EditBackupUsersBean.RIGHT_BUTTONS);
		}
		else
		{
			eubb.setRightButtons(EditBackupUsersBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	/**
	 * Parses the job ID with the pattern runBackupTrigger writes, then shows it in the request's
	 * locale pattern and time zone; "--" when there is no job ID.
	 */
	private String getLastBackupJobID(HttpServletRequest request, Statistics stat)
	{
		if (stat == null)
		{
			return "--";
		}
		
		String lastBackupJobID = stat.getLastBackupJobID();
		if (lastBackupJobID == null || "".equals(lastBackupJobID))
		{
			return "--";
		}

		return DateUtil.formatInTimeZone(DateUtil.parse(lastBackupJobID, "yyyy-MM-dd-HH-mm-ss"), DateUtil.getDateTimePattern(MessageLookup.getLocale(request), true, true), MessageLookup.getTimeZone(request));
	}

	/**
	 * Looks up the job rows for the job's date and returns the status of the row matching user
	 * name, backup set, destination and job ID, or "--" on any missing input, failed lookup or no
	 * match.
	 */
	private String getStatus(String userID, String bsid, String destID, Statistics stat, SystemSession sys, HttpServletRequest request)
	{
		if (userID == null || bsid == null || destID == null || stat == null || sys == null || request == null)
		{
			return "--";
		}

		String jobID = stat.getLastBackupJobID();
		if (jobID == null || "".equals(jobID))
		{
			return "--";
		}

		User user = null;
		try
		{
			user = ServerContext.getUserManager().getUser(userID);
		}
		catch (Exception e)
		{
			return "--";
		}

		// the job ID starts with the job's date
		String date = jobID.substring(0, "yyyy-MM-dd".length());
		List<BackupJobRowWrapper> wrapperList = null;

		try
		{
			wrapperList = ServerContext.getUserManager().getBackupJobs(date, user.getName(), sys);
		}
		catch (Exception e)
		{
			return "--";
		}

		if (wrapperList == null || wrapperList.isEmpty())
		{
			return "--";
		}

		for (BackupJobRowWrapper wrapper : wrapperList)
		{
			// The row stores a login name, so it is mapped to a user name through the account
			// manager before comparing with the user.
			if (wrapper == null || !ServerContext.getAccountManager().getUserName(wrapper.getLoginName()).equals(user.getName()) || !wrapper.getBackupSet().equals(bsid) || !wrapper.getDestinationID().equals(destID) ||
					!wrapper.getBackupJobID().equals(jobID))
			{
				continue;
			}

			// Accumulated transfer is the sum of the four transferred sizes; e.g. new 100, updated
			// 20, deleted 5, moved 0 gives 125.
			long totalAccTrans = wrapper.getTransferredNewSize() + wrapper.getTransferredUpdatedSize() + wrapper.getTransferredDeletedSize() + wrapper.getTransferredMovedSize();
			return Util.getStatusBean(false, false, wrapper.getJobStatus(), wrapper.getJobSize(), totalAccTrans, "backup_job",
																wrapper.getJobTime(), MessageLookup.getLocale(request)).getStatus();
		}

		return "--";
	}
}
