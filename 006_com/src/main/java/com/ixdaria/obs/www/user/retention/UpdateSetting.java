/*
 * Handles a form post that saves one custom retention setting for a backup set. execute checks the
 * session (user or system login), picks the target user, checks the WRITE privilege for
 * RetentionPolicySettings, calls doAction and logs any recorded profile changes before forwarding
 * to "success"; any exception is logged and forwarded to "failure". doAction takes the first
 * custom retention set from the form's retention bean, replaces the entry of the selected type by
 * its ID, lets checkDifferentType drop the entry held in the form's rsTemp when its ID differs,
 * and puts the set back. It then copies the hidden checkbox strings into the form's boolean
 * fields, with updateIncDeltaSetting handling the weekday and month flags, and clears rsTemp.
 */
package com.ixdaria.obs.www.user.retention;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.CustomExact;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.CustomWeekOfMonth;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.CustomWeekOfYear;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.Daily;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.MonthlyExact;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.MonthlyWeekOfMonth;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.QuarterlyExact;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.QuarterlyWeekOfMonth;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.RetentionBean;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.RetentionSet;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.RetentionSetting;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.Weekly;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.YearlyExact;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.YearlyWeekOfMonth;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.YearlyWeekOfYear;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateSetting extends StrutsAction {
	
	public UpdateSetting()
	{
		super();
	}
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
							    	HttpServletRequest request, HttpServletResponse response)
	{			
		HttpSession session = request.getSession();
		
		// A non-null "defaultUser" attribute changes two later steps: the session user itself
		// becomes the target instead of a fresh load, and changes are logged under superName as
		// one joined string.
		String alternatePath = (String)session.getAttribute("defaultUser");		
		User user = null;
		String superName = "";
		
		try
		{
			user = (User)session.getAttribute("user");
				
			//If it is a system session, check whether the session have the system Attribute
			if (!ServerContext.getSystemSessionId().equals(session.getId())) //User session
			{
				if (user == null)
				{
					return getActionForward(mapping, "user-logon", request, response);
				}
			}
			else //System Session
			{
				if (user == null || session.getAttribute("system") == null) 
				{
					return getActionForward(mapping, "system-logon", request, response);
				}
				else
				{
					LoginContext login = (LoginContext)session.getAttribute("system");
					
					if (login != null)
					{
						String userName = login.getUserName();
							
						// superName stays empty when the system login matches the configured
						// system user and its encoded password matches the stored one; any other
						// system login is logged by its own user name, and a user session keeps
						// the initial "".
						if (userName.equals(ServerContext.getServerConfig().getSystemUser()) &&
							StringUtil.encodePassword(login.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
							superName = "";
						else
							superName = login.getUserName();
					}
					else
						superName = "";
				}											
			}					
			
		
			EditBackupSetForm bBean = (EditBackupSetForm)form;
			String username = bBean.getUserName();
			
			// A null or empty user name in the form ends the request in "failure" before any user
			// is loaded or anything is changed.
			if (username == null || "".equals(username))
			{
				return getActionForward(mapping, "failure", request, response); 				
			}						
					
			DbsManager dbsMgr = ServerContext.getDbsManager();
			String userName = user.getName();
			
			try
			{		
				User targetUser;
				if (null == alternatePath)
				{
					// Without defaultUser the target is loaded again by the session user's name
					// and owner rather than using the session object directly.
					targetUser = dbsMgr.getUser(userName, true, user.getOwner());		
				}
				else
				{
					targetUser = user;
				}
				
				ArrayList profileChanged = new ArrayList();
				
				// Without WRITE mode on RetentionPolicySettings, doAction is skipped, yet the
				// request still reaches "success" with closeForm set.
				if(Util.isUpdatable(session, PrivilegeConstant$Privilege.RetentionPolicySettings, PrivilegeConstant$Mode.WRITE))
				{
					doAction(bBean, targetUser, profileChanged, session);
						
					if(profileChanged.size() > 0)
					{
						if(alternatePath != null)
						{
							String listAll = "";
							
							// Entries are joined with ", " and nothing after the last one, so [a,
							// b, c] becomes "a, b, c".
							for (int i = 0; i < profileChanged.size(); i++) 
							{
								listAll += profileChanged.get(i);
								
								if(i != profileChanged.size()-1)
									listAll += ", ";
							}
							
							// Update Retention Schedule Setting by Super Admin
							ServerContext.getSystemLog().logInfo(superName, "[Update Retention Schedule Setting][" + bBean.getBackupSetName() + "]" + listAll);
						}
						else
						{
							// The backup set name is looked up on the session user by the form's
							// backup set ID; if that lookup returns null, getName throws and the
							// request ends in "failure".
							ServerContext.getSystemLog().logInfo("UpdateCustomRetentionSetting", user.getName(), user.getBackupSet(bBean.getBackupSetID()).getName(), Util.getRemoteAddr(request), profileChanged, user.getOwner(), SystemLog.Type.GUIConfigInfo);
						}
					}					
				}				
			}
			catch (Exception e)
			{
				// Rethrown so the outer catch does the logging; closeForm is then left unset and
				// the forward is "failure".
				throw e;
			}
			// The close flag is set only when the whole update path ran without an exception.
			bBean.setCloseForm(true);
			return getActionForward(mapping, "success", request, response);			
		}
		catch (Exception e)
		{
			ServerContext.ensureInitialized();
			// The error is logged under the session user's name with the owner suffix appended.
			String userName = UserAccessManager.appendOwnerSuffix(user.getName(),  user.getOwner());
			ServerContext.getSystemLog().logError(e, userName, "", SystemLog.Type.GUIConfigError);
			
			return getActionForward(mapping, "failure", request, response); 
		}
	}

        /**
         * Escapes the five HTML special characters. Null stays null and any other character is
         * copied unchanged. For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
         */
        private String encode(String text) {
          if (text == null)
            return null;
          // Capacity starts at the input length; the builder grows when an entity replaces a
          // character, since each entity is four to six characters long.
          StringBuilder sb = new StringBuilder(text.length());
          for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
              case '&': sb.append("&amp;"); break;
              case '<': sb.append("&lt;"); break;
              case '>': sb.append("&gt;"); break;
              case '"': sb.append("&quot;"); break;
              case '\'': sb.append("&#39;"); break;
              default: sb.append(c);
            }
          }
          return sb.toString();
        }	
	
	/**
	 * Applies the retention setting selected in the form to its custom retention set
	 * and copies the hidden option fields into the form.
	 */
	public void doAction(EditBackupSetForm bBean, User user, ArrayList profileChanged, HttpSession session)
	{
		// Starts with a new empty set, which is used only when the form has no custom retention
		// set to edit.
		RetentionBean rBean = null;
		RetentionSet rSet = new RetentionSet();

		rBean = bBean.getRetention();
		RetentionSetting rs = null;

		ArrayList crSetList = rBean.getCrSetList();
		if(crSetList != null && crSetList.size() > 0)
		{
			rSet = (RetentionSet)crSetList.get(0);
			// The first set is taken out here and added back at the end, so with sets [A, B] the
			// edited A ends up as [B, A]; a single set keeps its place.
			crSetList.remove(0);
		}
		
        // At most one branch runs, tested in this order; if no flag is set, no setting is added,
        // checkDifferentType is not called and the set is still put back.
        if (bBean.isDaily()) {
        	Daily daily = bBean.getObjDaily();
                daily.setName(encode(bBean.getName()));

        	// Removing by ID before adding makes a repeated save replace the entry instead of
        	// leaving two with the same ID.
        	rSet.removeDaily(daily.getId());
        	rSet.addDaily(daily);
			
        	rs = (RetentionSetting)daily;
        	// checkDifferentType runs after the add, so when rsTemp has another ID only the old
        	// entry is dropped and the new one stays.
        	this.checkDifferentType(bBean, rs, rSet);
        }
        else if (bBean.isWeekly()) {
        	Weekly weekly = bBean.getObjWeekly();
                weekly.setName(encode(bBean.getName()));

        	rSet.removeWeekly(weekly.getId());
        	rSet.addWeekly(weekly);        	
        	
        	rs = (RetentionSetting)weekly; 
        	this.checkDifferentType(bBean, rs, rSet);
        }
        else if (bBean.isMonthlyExact()) {
        	MonthlyExact monthlyExact = bBean.getObjME();
                monthlyExact.setName(encode(bBean.getName()));
				
        	// Monthly, quarterly and yearly types take their count from the form field for their
        	// period, so both monthly variants share getMonthlyNumToKeep.
        	monthlyExact.setNumbersToKeep(bBean.getMonthlyNumToKeep());
        	rSet.removeMonthlyExact(monthlyExact.getId());
        	rSet.addMonthlyExact(monthlyExact);
			
        	rs = (RetentionSetting)monthlyExact; 
        	this.checkDifferentType(bBean, rs, rSet);			
        }
        else if (bBean.isMonthlyWeekOfMonth()) {
        	MonthlyWeekOfMonth monthlyWeek = bBean.getObjMWOM();
                monthlyWeek.setName(encode(bBean.getName()));
        	monthlyWeek.setNumbersToKeep(bBean.getMonthlyNumToKeep());
        	rSet.removeMonthlyWeekOfMonth(monthlyWeek.getId());
        	rSet.addMonthlyWeekOfMonth(monthlyWeek);
			
        	rs = (RetentionSetting)monthlyWeek; 
        	this.checkDifferentType(bBean, rs, rSet);			
        }
        else if (bBean.isQuarterlyExact()) {
        	QuarterlyExact quarterlyExact = bBean.getObjQE();
                quarterlyExact.setName(encode(bBean.getName()));
        	// Both quarterly variants read the same quarterly count field.
        	quarterlyExact.setNumbersToKeep(bBean.getQuarterlyNumToKeep());
        	rSet.removeQuarterlyExact(quarterlyExact.getId());
        	rSet.addQuarterlyExact(quarterlyExact);
			
        	rs = (RetentionSetting)quarterlyExact; 
        	this.checkDifferentType(bBean, rs, rSet);			
        }
        else if (bBean.isQuarterlyWeekOfMonth()) {
        	QuarterlyWeekOfMonth quarterlyWeek = bBean.getObjQWOM();
                quarterlyWeek.setName(encode(bBean.getName()));
        	quarterlyWeek.setNumbersToKeep(bBean.getQuarterlyNumToKeep());
        	rSet.removeQuarterlyWeekOfMonth(quarterlyWeek.getId());
        	rSet.addQuaterlyWeekOfMonth(quarterlyWeek);
			
        	rs = (RetentionSetting)quarterlyWeek; 
        	this.checkDifferentType(bBean, rs, rSet);			
        }
        else if (bBean.isYearlyExact()) {
        	YearlyExact yearlyExact = bBean.getObjYE();
                yearlyExact.setName(encode(bBean.getName()));
        	// All three yearly variants read the same yearly count field.
        	yearlyExact.setNumbersToKeep(bBean.getYearlyNumToKeep());
        	rSet.removeYearlyExact(yearlyExact.getId());
        	rSet.addYearlyExact(yearlyExact);
			
        	rs = (RetentionSetting)yearlyExact; 
        	this.checkDifferentType(bBean, rs, rSet);			
        }
        else if (bBean.isYearlyWeekOfMonth()) {
        	YearlyWeekOfMonth yearlyWeek = bBean.getObjYWOM();
                yearlyWeek.setName(encode(bBean.getName()));
        	yearlyWeek.setNumbersToKeep(bBean.getYearlyNumToKeep());
        	rSet.removeYearlyWeekOfMonth(yearlyWeek.getId());
        	rSet.addYearlyWeekOfMonth(yearlyWeek);
			
        	rs = (RetentionSetting)yearlyWeek; 
        	this.checkDifferentType(bBean, rs, rSet);			
        }
        else if (bBean.isYearlyWeekOfYear()) {
        	YearlyWeekOfYear yearlyWeek = bBean.getObjYWOY();
                yearlyWeek.setName(encode(bBean.getName()));
        	yearlyWeek.setNumbersToKeep(bBean.getYearlyNumToKeep());
        	rSet.removeYearlyWeekOfYear(yearlyWeek.getId());
        	rSet.addYearlyWeekOfYear(yearlyWeek);
			
        	rs = (RetentionSetting)yearlyWeek; 
        	this.checkDifferentType(bBean, rs, rSet);			
        }
        else if (bBean.isCustomExact()) {
        	CustomExact customExact = bBean.getObjCE();
                customExact.setName(encode(bBean.getName()));
        	// Custom types store the form's custom year instead of a count to keep.
        	customExact.setYear(bBean.getCustomYear());
        	rSet.removeCustomExact(customExact.getId());
        	rSet.addCustomExact(customExact);        
        	
        	rs = (RetentionSetting)customExact; 
        	this.checkDifferentType(bBean, rs, rSet);
        }
        else if (bBean.isCustomWeekOfMonth()) {
        	CustomWeekOfMonth customWeek = bBean.getObjCWOM();
                customWeek.setName(encode(bBean.getName()));
        	customWeek.setYear(bBean.getCustomYear());
        	rSet.removeCustomWeekOfMonth(customWeek.getId());
        	rSet.addCustomWeekOfMonth(customWeek);
			
        	rs = (RetentionSetting)customWeek; 
        	this.checkDifferentType(bBean, rs, rSet);			
        }
        else if (bBean.isCustomWeekOfYear()) {
        	CustomWeekOfYear customWeek = bBean.getObjCWOY();
                customWeek.setName(encode(bBean.getName()));
        	customWeek.setYear(bBean.getCustomYear());
        	rSet.removeCustomWeekOfYear(customWeek.getId());
        	rSet.addCustomWeekOfYear(customWeek);
			
        	rs = (RetentionSetting)customWeek; 
        	this.checkDifferentType(bBean, rs, rSet);			
        }
        // A null crSetList gets a new list here, because the guard above only skips the removal step.
        if (crSetList == null)
        	crSetList = new ArrayList();
        // Adding at the end puts the edited set back into the list, whether it was taken out above
        // or newly created.
        crSetList.add(rSet);
        rBean.setCrSetList(crSetList);

        // "true".equals gives false for null or any other text, so a missing hidden field turns
        // the option off.
        boolean DataIntegrityCheck = "true".equals(bBean.getHiddenOverlapSensitive());
        boolean FileLevelDelta = "true".equals(bBean.getHiddenEnableInfileDelta());
        boolean DeleteTempFile = "true".equals(bBean.getHiddenDeleteTmpFile());
        boolean VolumeShadowCopy = "true".equals(bBean.getHiddenVolumeShadowCopy());
        boolean OfflineBackup = "true".equals(bBean.getHiddenEnableOfflineBkp());
        boolean LogoutBackup = "true".equals(bBean.getHiddenEnableLogoutBkpReminder());
        // the form keeps the follow link option as "Y" / "N"
        boolean tmpFollowLink = "true".equals(bBean.getHiddenFollowSymbolicLink());        
        String FollowLink = tmpFollowLink ? "Y" : "N";
        boolean EnableLocalCopy = "true".equals(bBean.getHiddenEnableLocalCopy());
        boolean BackupSystemState = "true".equals(bBean.getHiddenBkpSysState());
        boolean UploadPermission = "true".equals(bBean.getHiddenUploadPermission());

        // Only the overlap option is stored on the retention bean; the other options are set on
        // the form itself.
        rBean.setOverLapSensitive(DataIntegrityCheck);
        bBean.setEnabledDeltaBlock(FileLevelDelta);
        bBean.setEnableDeleteTempFile(DeleteTempFile);
        bBean.setEnableShadowCopy(VolumeShadowCopy);
        bBean.setEnableOfflineBackup(OfflineBackup);
        bBean.setEnableLogoutBackup(LogoutBackup);
        bBean.setFollowLink(FollowLink);
        // getExtraLocalBackup must return non-null here, or the NullPointerException leaves
        // doAction and execute forwards to "failure".
        bBean.getExtraLocalBackup().setEnable(EnableLocalCopy);
        bBean.setBackupSystemState(BackupSystemState);
        bBean.setUploadPermission(UploadPermission);

 	    bBean.setRetention(rBean);
		// Unit and option are both set to "CUSTOMIZE", marking custom retention as the active
		// choice for this form.
		bBean.getRetention().setUnit("CUSTOMIZE");
		bBean.setRetentionOption("CUSTOMIZE");		
		
		updateIncDeltaSetting(bBean);	
		// With rsTemp cleared, a later doAction call skips checkDifferentType's removal until
		// rsTemp is set again.
		bBean.setRsTemp(null); 		
	}
	
		
	/**
	 * Copies the seven weekday and twelve month hidden strings into the form's boolean flags, by
	 * the same rule that only the exact text "true" sets a flag.
	 */
	private void updateIncDeltaSetting(EditBackupSetForm bBean)
	{
	  boolean Sunday = "true".equals(bBean.getHiddenSun());
	  boolean Monday = "true".equals(bBean.getHiddenMon());
	  boolean Tuesday = "true".equals(bBean.getHiddenTue());
	  boolean Wednesday = "true".equals(bBean.getHiddenWed());
	  boolean Thursday = "true".equals(bBean.getHiddenThu());
	  boolean Friday = "true".equals(bBean.getHiddenFri());
	  boolean Saturday = "true".equals(bBean.getHiddenSat());

	  boolean January = "true".equals(bBean.getHiddenJan());
	  boolean February = "true".equals(bBean.getHiddenFeb());
	  boolean March = "true".equals(bBean.getHiddenMar());
	  boolean April = "true".equals(bBean.getHiddenApr());
	  boolean May = "true".equals(bBean.getHiddenMay());
	  boolean June = "true".equals(bBean.getHiddenJun());
	  boolean July = "true".equals(bBean.getHiddenJul());
	  boolean August = "true".equals(bBean.getHiddenAug());
	  boolean September = "true".equals(bBean.getHiddenSep());
	  boolean October = "true".equals(bBean.getHiddenOct());
	  boolean November = "true".equals(bBean.getHiddenNov());
	  boolean December = "true".equals(bBean.getHiddenDec());		
	  
	  bBean.setSun(Sunday);
	  bBean.setMon(Monday);
	  bBean.setTue(Tuesday);
	  bBean.setWed(Wednesday);
	  bBean.setThu(Thursday);
	  bBean.setFri(Friday);
	  bBean.setSat(Saturday);	  
	  
	  bBean.setJan(January);
	  bBean.setFeb(February);
	  bBean.setMar(March);
	  bBean.setApr(April);
	  bBean.setMay(May);
	  bBean.setJun(June);
	  bBean.setJul(July);
	  bBean.setAug(August);
	  bBean.setSep(September);
	  bBean.setOct(October);
	  bBean.setNov(November);
	  bBean.setDec(December);	  
	}
	
	
	private void checkDifferentType(EditBackupSetForm bBean, RetentionSetting rs, RetentionSet rSet)
	{		
		// rsTemp is the setting the form held before this edit; it tells which entry to drop when
		// the user switched to a different one.
		RetentionSetting rsTemp = bBean.getRsTemp(); 
				
		// With no earlier setting recorded, there is nothing to remove.
		if (rsTemp == null)
			return;
		
		// Same ID means doAction has just replaced that entry, so removing it would delete the new
		// one. For example, rsTemp Daily with ID 5 and new Weekly with ID 7: the Weekly is added,
		// then Daily 5 is removed.
		if (rsTemp.getId() == rs.getId())
			return;
		
		// The instanceof chain picks the list to remove from by rsTemp's own type, so a type
		// change removes from the old list; an rsTemp of none of the twelve types removes nothing.
		if (rsTemp instanceof Daily)
			rSet.removeDaily(rsTemp.getId()); 
		else if (rsTemp instanceof Weekly)
			rSet.removeWeekly(rsTemp.getId());   
		else if (rsTemp instanceof MonthlyExact)
			rSet.removeMonthlyExact(rsTemp.getId());   
		else if (rsTemp instanceof MonthlyWeekOfMonth)
			rSet.removeMonthlyWeekOfMonth(rsTemp.getId());   
		else if (rsTemp instanceof QuarterlyExact)
			rSet.removeQuarterlyExact(rsTemp.getId());   
		else if (rsTemp instanceof QuarterlyWeekOfMonth)
			rSet.removeQuarterlyWeekOfMonth(rsTemp.getId());   
		else if (rsTemp instanceof YearlyExact)
			rSet.removeYearlyExact(rsTemp.getId());   
		else if (rsTemp instanceof YearlyWeekOfMonth)
			rSet.removeYearlyWeekOfMonth(rsTemp.getId());   
		else if (rsTemp instanceof YearlyWeekOfYear)
			rSet.removeYearlyWeekOfYear(rsTemp.getId());  			
                else if (rsTemp instanceof CustomExact)
        		rSet.removeCustomExact(rsTemp.getId());
                else if (rsTemp instanceof CustomWeekOfMonth)
        		rSet.removeCustomWeekOfMonth(rsTemp.getId());
                else if (rsTemp instanceof CustomWeekOfYear)
        		rSet.removeCustomWeekOfYear(rsTemp.getId());		
	}
}
