/*
 * Handles the Struts page that adds or edits one traffic limit rule in the replication settings,
 * which the session holds under ObsReplicateIndexBean. execute first checks for a logged-on system
 * session and marks the index bean. It returns early if getActionForward already yields a forward.
 * Otherwise it fills the form bean with hour, minute and weekday choices and the LimitBean to
 * show. The saveTrafficLimit trigger writes the submitted values back into that same session list,
 * matching entries by hash code, and cancelTrafficLimit returns to the replication index page.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm.LimitBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditTrafficLimit extends EditTabs<EditTrafficLimit> implements IConstant
{
	// saveTrafficLimit trigger is to add or update a traffic limit
	public static final ITrigger<EditTrafficLimit> saveTrafficLimit = (action, mapping, form, request, response) ->
	{
		EditTrafficLimitBean bean = (EditTrafficLimitBean)form;

		try
		{
			HttpSession session = request.getSession();
			boolean exists = false;
			LimitBean bean2 = bean.getTrafficLimit();

			// The replication index page must already have put its IndexBean in the session; if it
			// is missing, indexBean is null and the exception below turns into an error forward.
			// Changes go only into that bean's config form here.
			IndexBean indexBean = (IndexBean)session.getAttribute("ObsReplicateIndexBean");
			LimitBean[] limit = indexBean.getConfigForm().getTrafficLimits();

			for(LimitBean cfgBean: limit)
			{
				// limitId holds the hashCode of the stored entry that the form was opened on, as
				// set by editTrafficLimit, so an equal hashCode marks the entry being edited.
				if (cfgBean.hashCode() == bean.getTrafficLimit().getLimitId())
				{
					exists = true;

					// Only the time window and rate are copied; the stored entry keeps its own
					// direction and id.
					cfgBean.setStartDayOfWeek(bean2.getStartDayOfWeek());
					cfgBean.setStartHour(bean2.getStartHour());
					cfgBean.setStartMin(bean2.getStartMin());
					cfgBean.setEndDayOfWeek(bean2.getEndDayOfWeek());
					cfgBean.setEndHour(bean2.getEndHour());
					cfgBean.setEndMin(bean2.getEndMin());
					cfgBean.setMaxTransferPerSec(bean2.getMaxTransferPerSec());

					break;
				}
			}

			// With no match, as for a rule started without an id whose limitId is its own fresh
			// hashCode, a new LimitBean is appended with the submitted direction and limitId.
			if (!exists)
			{
				indexBean.getConfigForm().getTrafficLimitsCol().add(new LimitBean(bean2.getInOrOut(), bean2.getStartDayOfWeek(), bean2.getStartHour(), bean2.getStartMin(),
							bean2.getEndDayOfWeek(), bean2.getEndHour(), bean2.getEndMin(), bean2.getMaxTransferPerSec(), bean2.getLimitId()));
			}

		}
		catch(Exception e)
		{
			ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.fromMessage(e.getMessage());
		}

		// On success the response goes back to the replication index URL with the ajaxOK marker;
		// cancel uses ajaxCancel instead.
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_REPLICATE_INDEX.getUrl(), "ajaxOK");
	};

	public static final ITrigger<EditTrafficLimit> cancelTrafficLimit = (action, mapping, form, request, response) ->
	{
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_REPLICATE_INDEX.getUrl(), "ajaxCancel");
	};

	public static final ITrigger<EditTrafficLimit> noOpTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};


	public EditTrafficLimit()
	{
		super();
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		// The "system" attribute holds the SystemSession of the logged-on user; without it the
		// request goes to the logon forward.
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		String systemMsgUserId = "";
		EditTrafficLimitBean bean = (EditTrafficLimitBean)form;

		try
		{
			IndexBean indexBean = (IndexBean)session.getAttribute("ObsReplicateIndexBean");
			// Set before the trigger check, so the index bean carries these flags whether or not a
			// trigger answers.
			indexBean.setLoadValues(false);
			indexBean.setTableUpdated(true);
			
			ActionForward forward = getActionForward(this, bean, mapping, request, response);
			if (isForward(forward))
				return forward;
			
			// set system message user id
			SystemSession userSession = (SystemSession)session.getAttribute("system");
			// Stays empty only when the session user is the configured system user and the hash of
			// its password equals the stored system password; any other login is named in the log
			// entries below.
			if (!userSession.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.hashPwd(userSession.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd()))
				systemMsgUserId = userSession.getName();

			// initialize form beans
			bean.setHours(getHoursList(request));
			bean.setMinutes(getMinutesList(request));
			bean.setWeekDays(getWeekDaysList(request));
			
			// -1 is the id used when the id parameter cannot be parsed.
			int id = -1;
			String paramId = request.getParameter("id");
			if (paramId != null && paramId.length() > 0)
			{
				try
				{
					id = Integer.parseInt(paramId);
				}
				catch(Exception e)
				{
					// A non-numeric id is only logged, and the lookup below still runs with -1.
					ServerContext.getSystemLog().logException(e, "", systemMsgUserId, SystemLog.Type.GUIConfigError);
				}

				editTrafficLimit(bean, id, indexBean.getConfigForm().getTrafficLimitsCol());
			}
			else
			{
				// A new rule takes its own hashCode as limitId, so saveTrafficLimit finds no
				// stored entry for it and appends it.
				LimitBean limitBean = new LimitBean();
				limitBean.setLimitId(limitBean.hashCode());

				bean.setTrafficLimit(limitBean);
			}
			
			// Gets the raw parameter, not the parsed id.
			setRightButtons(paramId, request, bean);

			return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{
			ServerContext.getSystemLog().logException(e, "", systemMsgUserId, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Picks one of four button sets by two tests: whether help is shown, and whether paramId
	 * equals NEW_ROW_ID. A null id or any other value, numeric ones included, gets an edit set,
	 * since equals(null) is false.
	 */
	private void setRightButtons(String paramId, HttpServletRequest request, EditTrafficLimitBean bean)
	{
		if (HelpManager.isShowHelp(request))
		{
			if (NEW_ROW_ID.equals(paramId))
				bean.setRightButtons(EditTrafficLimitBean.RIGHT_BUTTONS_ADD);
			else
				bean.setRightButtons(EditTrafficLimitBean.RIGHT_BUTTONS_EDIT);
		}
		else
		{
			if (NEW_ROW_ID.equals(paramId))
				bean.setRightButtons(EditTrafficLimitBean.RIGHT_BUTTONS_ADD_NO_HELP);
			else
				bean.setRightButtons(EditTrafficLimitBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}

	/**
	 * Copies the stored entry whose hashCode equals id into a new LimitBean whose limitId is that
	 * hashCode. The form therefore edits a copy, and the session list changes only when
	 * saveTrafficLimit runs.
	 */
	private void editTrafficLimit(EditTrafficLimitBean bean, int id, List<LimitBean> limits)
	{
		boolean updated = false;
		for(LimitBean bean2: limits)
		{
			if (bean2.hashCode() == id)
			{
				bean.setTrafficLimit(new LimitBean(
						bean2.getInOrOut(),
						bean2.getStartDayOfWeek(),
						bean2.getStartHour(),
						bean2.getStartMin(),
						bean2.getEndDayOfWeek(),
						bean2.getEndHour(),
						bean2.getEndMin(),
						bean2.getMaxTransferPerSec(),
						bean2.hashCode()));
				
				updated = true;
				break;
			}
		}

		if (!updated)
		{
			// No entry matched, for example with id -1, so the form gets an empty LimitBean whose
			// limitId is left at whatever LimitBean sets by default.
			bean.setTrafficLimit(new LimitBean());
		}
	}

	/**
	 * Returns 24 options for 0 to 23; each pairs two-digit text with the plain number, so 5 gives
	 * "05" and "5". The request is not read.
	 */
	public static ArrayList<SelectOption> getHoursList(HttpServletRequest request)
	{
		ArrayList<SelectOption> selOpts = new ArrayList<SelectOption>();
		
		for(int i = 0; i < 24; i++)
		{
			if (i < 10)
				selOpts.add(new SelectOption("0" + i, "" + i));
			else
				selOpts.add(new SelectOption("" + i, "" + i));
		}

		return selOpts;
	}
	
	/**
	 * Same shape as the hours list over 0 to 59, so 7 gives "07" and "7".
	 */
	public static ArrayList<SelectOption> getMinutesList(HttpServletRequest request)
	{
		ArrayList<SelectOption> selOpts = new ArrayList<SelectOption>();
		
		for(int i = 0; i < 60; i++)
		{
			if (i < 10)
				selOpts.add(new SelectOption("0" + i, "" + i));
			else
				selOpts.add(new SelectOption("" + i, "" + i));
		}

		return selOpts;
	}
	
	/**
	 * Seven options in Sunday-first order with values 1 to 7, the same numbering as
	 * java.util.Calendar's DAY_OF_WEEK constants; the labels come from the request's message
	 * resources.
	 */
	public static ArrayList<SelectOption> getWeekDaysList(HttpServletRequest request)
	{
		ArrayList<SelectOption> selOpts = new ArrayList<SelectOption>();
		
		selOpts.add(new SelectOption(com.ixdaria.cbs.MessageLookup.getMessage(request, "GLOBAL.DateTime.Sun"), "1"));
		selOpts.add(new SelectOption(com.ixdaria.cbs.MessageLookup.getMessage(request, "GLOBAL.DateTime.Mon"), "2"));
		selOpts.add(new SelectOption(com.ixdaria.cbs.MessageLookup.getMessage(request, "GLOBAL.DateTime.Tue"), "3"));
		selOpts.add(new SelectOption(com.ixdaria.cbs.MessageLookup.getMessage(request, "GLOBAL.DateTime.Wed"), "4"));
		selOpts.add(new SelectOption(com.ixdaria.cbs.MessageLookup.getMessage(request, "GLOBAL.DateTime.Thu"), "5"));
		selOpts.add(new SelectOption(com.ixdaria.cbs.MessageLookup.getMessage(request, "GLOBAL.DateTime.Fri"), "6"));
		selOpts.add(new SelectOption(com.ixdaria.cbs.MessageLookup.getMessage(request, "GLOBAL.DateTime.Sat"), "7"));

		return selOpts;
	}
}
