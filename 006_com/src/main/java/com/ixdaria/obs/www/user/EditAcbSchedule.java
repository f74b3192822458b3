/*
 * Prepares the edit form for one backup schedule. execute requires a user or system login and the
 * schedule privileges, then sets up the form's edit buttons, title and updateable flag. It
 * validates the backup set and schedule IDs and an optional username parameter before calling
 * setBean. setBean loads the schedule through the DbsManager and fills the form according to its
 * concrete type (daily, weekly, monthly or custom), each with a start time and duration. An
 * exception inside the try block is logged against the session user and forwards to "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbScheduleForm;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A controller that handle Edit Schedule Setting page.
 * 
 * This controller is to assign the required values to the bean elements before the request is sent
 * to the page.
 */
public class EditAcbSchedule extends StrutsAction
{

	/**
	 * Controller context execution.
	 */
	public ActionForward execute(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse)
	{
		HttpSession session = aRequest.getSession();
		String username = (String)session.getAttribute("defaultUser");
		User sessionUser = null;

		try
		{
			// if the user is not logged, redirect to login page
			sessionUser = (User)session.getAttribute("user");

			// Sessions whose ID is not the system session ID only need the "user" attribute; the
			// system session needs "system" as well.
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				if (sessionUser == null)
				{
					return getActionForward(aMapping, "user-logon", aRequest, aResponse);
				}
			}
			else
			{
				if (sessionUser == null || session.getAttribute("system") == null)
				{
					return getActionForward(aMapping, "system-logon", aRequest, aResponse);
				}
			}
			DbsManager dbsManager = ServerContext.getDbsManager();
			// If "defaultUser" is absent from the session, the user is reloaded from the
			// DbsManager; otherwise the session's User object is used directly.
			User user = null == username ? dbsManager.getUser(sessionUser.getName(), true, sessionUser.getOwner()) : sessionUser;

			GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();

			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				// Ordinary sessions must hold the schedule grants checked in canAccessAcbSchedule.
				if (!canAccessAcbSchedule(aRequest, gpm.getPolicyUser(user.getLongLoginName())))
					return getActionForward(aMapping, "userCannotAccess", aRequest, aResponse);
			}
			else
			{
				if (session.getAttribute("system") != null)
				{
					com.ixdaria.afc.cpf.User sysUser = gpm.getPolicyUser(((LoginContext)session.getAttribute("system")).getUserName());
					// System sessions additionally need read on "OBS-MM-10003", checked against
					// the policy user named in the system LoginContext.
					if (!(Util.canAccess(aRequest, sysUser, "OBS-MM-10003", "read") && canAccessAcbSchedule(aRequest, sysUser)))
					{
						return getActionForward(aMapping, "systemCannotAccess", aRequest, aResponse);
					}
				}
			}

			/*
			 * bean
			 */
			EditAcbScheduleForm bean = (EditAcbScheduleForm)aForm;
			// The form is set up only after the privilege checks pass but before the IDs are
			// validated, so a request with missing IDs still leaves the configured form in the
			// session as "menuform".
			bean.setUpdateable(Util.canUpdatePage(session));
			session.setAttribute("menuform", bean);
			bean.setEditButtons();
			// The page title text is resolved through Resource for this request from the given
			// message key.
			bean.setTitleStr(Resource.getMessage(aRequest, "jsp.user.admin.editSchedule.jsp.EditScheduleSetting"));

			/*
			 * parameters
			 */
			String bSetId = aRequest.getParameter("BackupSetID");
			String scheduleId = aRequest.getParameter("ID");

			// IDs are validated before the username parameter, so a missing ID ends in "failure"
			// even when the username would have led to "multiuser".
			if (bSetId == null || scheduleId == null)
			{
				throw new Exception("Either Backup Set ID or Schedule ID is null");
			}

			String paramUsername = aRequest.getParameter("username");

			// The form keeps the raw username, while the decoded value, or the raw one if decoding
			// throws, is compared with the session user's name; a mismatch forwards to
			// "multiuser".
			if (paramUsername != null && !"".equals(paramUsername))
			{
				bean.setUsername(paramUsername);

				try
				{
					paramUsername = UrlCodec.decode(paramUsername);
				}
				catch(Exception e)
				{
				}

				if (!sessionUser.getName().equals(paramUsername))
				{
					return getActionForward(aMapping, "multiuser", aRequest, aResponse);
				}
			}

			setBean(bean, user, bSetId, scheduleId);

			return getActionForward(aMapping, "success", aRequest, aResponse);
		}
		catch(Exception e)
		{
			ServerContext.getConfig();
			String userName = UserAccessManager.appendOwnerSuffix(sessionUser.getName(), sessionUser.getOwner());

			ServerContext.getSystemLog().logException(e, userName, "", SystemLog.Type.GUIConfigError);

			return getActionForward(aMapping, "failure", aRequest, aResponse);
		}
	}

	/**
	 * The schedule is fetched by user, backup set ID and schedule ID through the DbsManager. The
	 * backup set is found separately, from the base and suffix parts of its ID, to supply its
	 * type. If no schedule is found, the form is left unchanged.
	 */
	public void setBean(EditAcbScheduleForm aBean, User aUser, String aBSetId, String aScheduleId)
	{
		AbstractSchedule schedule = ServerContext.getDbsManager().getSchedule(aUser, aBSetId, aScheduleId);
		BackupSet bSet = aUser.getBackupSet(BackupSetResolver.getBasePart(aBSetId), BackupSetResolver.getSuffixPart(aBSetId));
		if (schedule == null)
		{
			return;
		}

		aBean.setBackupSetId(aBSetId);
		aBean.setBackupSetType(bSet.getType());
		aBean.setId(aScheduleId);
		aBean.setName(schedule.getName());
		// The fields above are common to all schedule types; each branch below sets the type
		// string and time, and a schedule matching none of the four classes leaves both unset.
		aBean.setBackupType(schedule.getBackupType());

		if (schedule instanceof DailySchedule)
		{
			aBean.setType("DAILY");

			AbstractSchedule.Time time = ((DailySchedule)schedule).getTime();
			// Hour and minute are passed through unchanged, while the duration is converted to a
			// string for the TimeBean.
			aBean.setTime(new EditAcbScheduleForm.TimeBean(time.getHour(), time.getMinute(), Integer.toString(time.getDuration())));
		}
		else if (schedule instanceof WeeklySchedule)
		{
			aBean.setType("WEEKLY");

			// isSelected is queried for indexes 0 through 6 in order, giving the seven
			// WeekScheduleBean flags.
			WeeklySchedule wSchedule = (WeeklySchedule)schedule;
			AbstractSchedule.Time time = wSchedule.getTime();
			aBean.setTime(new EditAcbScheduleForm.TimeBean(time.getHour(), time.getMinute(), Integer.toString(time.getDuration())));

			// one flag per day of the week
			aBean.setWeekSchedule(new EditAcbScheduleForm.WeekScheduleBean(
					wSchedule.isSelected(0),
					wSchedule.isSelected(1),
					wSchedule.isSelected(2),
					wSchedule.isSelected(3),
					wSchedule.isSelected(4),
					wSchedule.isSelected(5),
					wSchedule.isSelected(6)));
		}
		else if (schedule instanceof MonthlySchedule)
		{
			aBean.setType("MONTHLY");

			MonthlySchedule mSchedule = (MonthlySchedule)schedule;
			AbstractSchedule.Time time = mSchedule.getTime();
			aBean.setTime(new EditAcbScheduleForm.TimeBean(time.getHour(), time.getMinute(), Integer.toString(time.getDuration())));

			// The bean is built from date, occurrence and criteria together, then trimmed below
			// according to the monthly mode the date implies.
			EditAcbScheduleForm.MonthScheduleBean mBean = new EditAcbScheduleForm.MonthScheduleBean(mSchedule.getDate(),
					mSchedule.getOccurrence(), mSchedule.getCriteria());

			aBean.setMonthSchedule(mBean);
			// A date of zero or less marks a criteria-based monthly schedule. A positive date, say
			// 15, selects DATE mode and blanks criteria and occurrence, so only the date stays
			// meaningful.
			if (mSchedule.getDate() <= 0)
			{
				aBean.setMonthlyDateType("CRITERIA");
			}
			else
			{
				aBean.setMonthlyDateType("DATE");
				mBean.setCriteria("");
				mBean.setOccurrence("");
			}
		}
		else if (schedule instanceof CustomSchedule)
		{
			aBean.setType("CUSTOM");

			CustomSchedule cSchedule = (CustomSchedule)schedule;
			AbstractSchedule.Time time = cSchedule.getTime();
			aBean.setTime(new EditAcbScheduleForm.TimeBean(time.getHour(), time.getMinute(), Integer.toString(time.getDuration())));

			// The custom date string is split on "-", and its first three parts fill the three
			// CustomScheduleBean fields; for "a-b-c" that is a, b and c.
			String[] scheduleDate = StringUtil.split(cSchedule.getDate(), "-");
			// With fewer than three parts, the method returns after type and time are set, leaving
			// the custom schedule unset; parts beyond the third are ignored.
			if (scheduleDate == null || scheduleDate.length < 3)
				return;
			aBean.setCustomSchedule(new EditAcbScheduleForm.CustomScheduleBean(scheduleDate[0], scheduleDate[1], scheduleDate[2]));
		}
	}

	// check privilege
	private boolean canAccessAcbSchedule(HttpServletRequest pRequest, com.ixdaria.afc.cpf.User pUser)
	{
		// Needs read on "OBS-BS-10001" and both read and write on "OBS-BS-10014"; the && chain
		// stops at the first denied check.
		return Util.canAccess(pRequest, pUser, "OBS-BS-10001", "read") &&
				Util.canAccess(pRequest, pUser, "OBS-BS-10014", "read") &&
				Util.canAccess(pRequest, pUser, "OBS-BS-10014", "write");
	}
};
