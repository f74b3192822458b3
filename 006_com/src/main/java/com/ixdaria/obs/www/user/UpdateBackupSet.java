/*
 * Saves an edited backup set by posting the form to "/api/json/UpdateBackupSet.do". After the
 * login check, a form whose decoded user name differs from the logged-in user forwards to
 * "multiuser". The action then copies the retention option and, with write access to in-file delta
 * settings, turns the posted weekday and month strings into booleans. A backup set id of "0" is
 * swapped for a time-based id before the request is built. Endpoint errors go onto the form and
 * forward to "failure"; thrown exceptions are also logged and saved as Struts errors.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.json.JSONObject;

public class UpdateBackupSet extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		String defaultUser = (String)session.getAttribute("defaultUser");
		User currentUser = null;
		// The cast is done before the try so that the catch block can put the exception message on
		// the form.
		EditBackupSetForm editBackupSetForm = (EditBackupSetForm) form;
		String errMsg = "";
		LoginContext lc = (LoginContext)session.getAttribute("system");
		try
		{
			currentUser = (User)session.getAttribute("user");
	    		
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				if (currentUser == null)
				{
					return getActionForward(mapping, "user-logon", request, response);
				}
			}
			else
			{
				if (currentUser == null || session.getAttribute("system") == null)
				{
					return getActionForward(mapping, "system-logon", request, response);
				}
			}
	        	
			String username = editBackupSetForm.getUserName();
			if (username != null && !"".equals(username))
			{
				try
				{
					username = UrlCodec.decode(username);
				}
				catch (Exception e)
				{
				}
				// The decoded name must equal the session user's name exactly. If decoding throws,
				// the raw value is compared instead, and a mismatch forwards to "multiuser".
				if (!currentUser.getName().equals(username))
				{
            	    return getActionForward(mapping, "multiuser", request, response);
				}
			}
			
			editBackupSetForm.setRetentionOption(editBackupSetForm.getRetentionBeanOption());
			// The posted weekday and month flags are turned into booleans only with write access
			// to InFileDeltaSettings; otherwise those boolean fields are left as they were.
			if(Util.isUpdatable(session, PrivilegeConstant$Privilege.InFileDeltaSettings, PrivilegeConstant$Mode.WRITE))
			{
				updateIncDeltaSetting(editBackupSetForm);
			}
			
			
			DbsManager dbsm = ServerContext.getDbsManager();
            User loadedUsr;
    		// With no defaultUser attribute, the user is reloaded from the database by name and
    		// owner; a default-user session uses the session's own user object.
    		if (defaultUser == null)
     		{
       			loadedUsr = dbsm.loadUser(currentUser.getName(), true, currentUser.getOwner());
    		}
    		else
    		{
    			loadedUsr = currentUser;
    		}
    		// An id of "0" marks a new backup set. The set stored under "0" gets the millisecond
    		// clock value as its id, and the form gets the same id, so the request built from it
    		// no longer carries "0".
    		if ("0".equals(editBackupSetForm.getBackupSetID()))
    		{
    			BackupSet backupSet = loadedUsr.getBackupSet(editBackupSetForm.getBackupSetID());
				String backupSetID = Long.toString(System.currentTimeMillis());
	    		backupSet.setID(backupSetID);
	    		editBackupSetForm.setBackupSetID(backupSetID);
    		}
    		
			JSONObject jsonReqParam = Util.getJSONReqParam(editBackupSetForm, lc, currentUser, request);
			if ((defaultUser != null) && ("true".equals(defaultUser)))
			{
				jsonReqParam.put("DefaultUser", "true");
    		}
			Util.setPrivileges(jsonReqParam, session);

            JSONObject jsonHash = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonReqParam, "/api/json/UpdateBackupSet.do");
            // An endpoint error is shown on the form and forwarded to "failure". Unlike a thrown
            // exception, it does not clear the cache or write the system log.
            if (jsonHash.getString("Status").equals("Error"))
            {
            	errMsg = jsonHash.getString("Message");
            	editBackupSetForm.setErrMsg(errMsg);
        		return getActionForward(mapping, "failure", request, response);
            }
		               
			// On success, any earlier error text is cleared and the refresh-parent flag is set.
			editBackupSetForm.setErrMsg("");
            editBackupSetForm.setRefreshParent(true);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			editBackupSetForm.setErrMsg(e.getMessage());
			
			ServerContext.clearCache();
            
    		// Change the login name to include the owner for system log purpose
    		String loginname = UserAccessManager.appendOwnerSuffix(currentUser.getName(), currentUser.getOwner());
    		
            ServerContext.getSystemLog().logException(e, loginname, "", SystemLog.Type.GUIConfigError);
            
    		// The exception message becomes the resource key of a Struts ActionMessage, which is
    		// saved on the request.
    		ActionMessages errors = new ActionMessages();
			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			this.saveErrors(request, errors);

			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	/**
	 * Each of the nineteen hidden fields (seven weekdays and twelve months) becomes true only when
	 * it is exactly "true". Null, "on" or any other text gives false.
	 */
	private void updateIncDeltaSetting(EditBackupSetForm editBackupSetForm)
	{
		boolean sun = "true".equals(editBackupSetForm.getHiddenSun());
		boolean mon = "true".equals(editBackupSetForm.getHiddenMon());
		boolean tue = "true".equals(editBackupSetForm.getHiddenTue());
		boolean wed = "true".equals(editBackupSetForm.getHiddenWed());
		boolean thu = "true".equals(editBackupSetForm.getHiddenThu());
		boolean fri = "true".equals(editBackupSetForm.getHiddenFri());
		boolean sat = "true".equals(editBackupSetForm.getHiddenSat());
		boolean jan = "true".equals(editBackupSetForm.getHiddenJan());
		boolean feb = "true".equals(editBackupSetForm.getHiddenFeb());
		boolean mar = "true".equals(editBackupSetForm.getHiddenMar());
		boolean apr = "true".equals(editBackupSetForm.getHiddenApr());
		boolean may = "true".equals(editBackupSetForm.getHiddenMay());
		boolean jun = "true".equals(editBackupSetForm.getHiddenJun());
		boolean jul = "true".equals(editBackupSetForm.getHiddenJul());
		boolean aug = "true".equals(editBackupSetForm.getHiddenAug());
		boolean sep = "true".equals(editBackupSetForm.getHiddenSep());
		boolean oct = "true".equals(editBackupSetForm.getHiddenOct());
		boolean nov = "true".equals(editBackupSetForm.getHiddenNov());
		boolean dec = "true".equals(editBackupSetForm.getHiddenDec());
	
		// Every flag is written, so a day or month posted as anything but "true" is cleared even
		// if it was set before.
		editBackupSetForm.setSun(sun);
		editBackupSetForm.setMon(mon);
		editBackupSetForm.setTue(tue);
		editBackupSetForm.setWed(wed);		
		editBackupSetForm.setThu(thu);
		editBackupSetForm.setFri(fri);
		editBackupSetForm.setSat(sat);
		editBackupSetForm.setJan(jan);
		editBackupSetForm.setFeb(feb);
		editBackupSetForm.setMar(mar);		
		editBackupSetForm.setApr(apr);
		editBackupSetForm.setMay(may);
		editBackupSetForm.setJun(jun);
		editBackupSetForm.setJul(jul);
		editBackupSetForm.setAug(aug);		
		editBackupSetForm.setSep(sep);
		editBackupSetForm.setOct(oct);
		editBackupSetForm.setNov(nov);
		editBackupSetForm.setDec(dec);		
	}
}
