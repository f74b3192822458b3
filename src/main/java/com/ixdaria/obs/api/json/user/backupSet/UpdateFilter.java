/*
 * Handles an API call that changes one filter in a user's backup set and then logs what changed.
 * For requests that Util.isOBSRequest does not flag, setBean first loads the stored filter into an
 * EditFilterForm, and that form's values are merged into the request JSON through
 * Util.setDefaultJSONParam. The DbsManager from ServerConfig then applies the update and adds a
 * description of each change to a shared list. If the list is not empty, the entry goes to one of
 * three logs: the admin log with the backup set name for the default user, the admin log as a
 * global filter change for the default-filter user, or the user change log for everyone else.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.SettingRuntimeException.InvalidValueExpt;
import com.ixdaria.cbs.BackupSetIdUtil;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditFilterForm;
import com.ixdaria.obs.www.user.bean.EditFilterForm$PatternBean;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class UpdateFilter extends JSONUserApi
{
	/**
	 * Returned by getMandatoryParam; both keys are read below with getString, which throws
	 * JSONException when a key is absent.
	 */
	private static final String[] mandatoryParams = new String[]{"BackupSetID", "ID"};
	
	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams cparam, JSONApiCommon.UserParams uparam)
	{
		JSONObject param = cparam.getParamJSONObject();

		User user = uparam.getUser();
		
		// Only requests of the other kind get stored values filled in; an OBS request reaches
		// updateFilter with just the fields it sent.
		if (!Util.isOBSRequest(param))
		{
			String backupSetId = param.getString("BackupSetID");
			String filterId = param.getString("ID");
			
			// Get default value
			EditFilterForm form = new EditFilterForm();
			// Leaves the form as newly built if the backup set does not exist, and throws
			// DbsException if the filter ID cannot be found, which ends the request before any
			// update.
			setBean(form, user, backupSetId, filterId);
			
			Util.setDefaultJSONParam(param, Util.getJSONReqParam(form, null, user, null));
		}
		
		// Filled by updateFilter with one entry per changed setting; an empty list after the call
		// means nothing is logged.
		List<String> altered = new ArrayList<String>();
		
		ServerConfig.removeUnsafeUserXmlValues().updateFilter(param, user, altered);
		
		// Read after the update and from the possibly merged param, so the logged name matches the
		// set that was just changed.
		String bsName = BackupSetIdUtil.getBackupSetName(param.getString("BackupSetID"), user);
		
		if (altered.size() > 0)
		{
			if (uparam.isDefaultUser())
			{
				String logStrURI = "";
				
				// Joins the entries with ", " and no trailing separator, e.g. ["Name", "Type"]
				// becomes "Name, Type".
				for (int i = 0; i < altered.size(); i++)
				{
					logStrURI += altered.get(i);
					
					if (i != (altered.size() - 1))
					{
						logStrURI += ", ";
					}
				}
				
				ServerConfig.getSystemLogger().logAdminAction(cparam.getSystemLoginName(), "[Update Filter][" + bsName + "]" + logStrURI);
			}
			else if (uparam.isDefaultFilterUser())
			{
				String logStrURI = "";
	
				for (int i = 0; i < altered.size(); i++)
				{
					logStrURI += altered.get(i);
					
					if (i != (altered.size() - 1))
					{
						logStrURI += ", ";
					}
				}
	
				// This branch leaves out the backup set name and uses a different tag, so global
				// filter changes are logged apart from per-set ones.
				ServerConfig.getSystemLogger().logAdminAction(cparam.getSystemLoginName(), "[Update Global Filter]" + logStrURI);
			}
			else
			{
				// Client type "OBM" logs as UpdateObmFilter; any other value, null included, logs
				// as UpdateAcbFilter. A new ArrayList of the changes is passed rather than the
				// working list.
				ServerConfig.getSystemLogger().logApiBackupSetListAction("OBM".equals(user.getClientType()) ? "UpdateObmFilter" : "UpdateAcbFilter",
					user.getName(),
					Util.getRemoteAddr(cparam.getRequest()),
					bsName,
					new ArrayList<String>(altered),
					user.getOwner(),
					SystemLog.Type.UserChangeLog);
			}
		}

		return null;
	}
	
	@Override
	protected String getActionName()
	{
		return "UpdateFilter";
	}
	
	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
	
	/**
	 * SneakyThrows lets the DbsException below escape without a throws clause, so callers get no
	 * compile-time warning about it.
	 */
	@SneakyThrows
	private void setBean(EditFilterForm form, User user, String backupSetId, String id)
	{
		BackupSet bs = user.getBackupSet(BackupSetIdUtil.parseId(backupSetId), BackupSetIdUtil.parseSubId(backupSetId));
		
		if (bs == null)
		{
			return;
		}
		
		Filter filter = null;
		
		try
		{
			// An InvalidValueExpt from the lookup is ignored and leaves filter null, so it is
			// treated as not found below.
			filter = (Filter)bs.getFilterSettings().getSubKeyByID(id, Filter.class);
		}
		catch(InvalidValueExpt e)
		{}
		
		if (filter == null)
		{
			ServerConfig.getSystemLogger().logMessage("[EditFilter.setBean] Unable to find filter by ID '" + id + "'", user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
			
			throw new DbsException("Invalid filter with ID '" + id + "'.");
		}
		
		form.setBackupSetId(backupSetId);
		form.setId(filter.getID());
		form.setName(filter.getName());
		form.setApply2Dir(filter.isApplyToDir());
		form.setApply2File(filter.isApplyToFile());
		form.setInclude(filter.isInclude());
		form.setOnly(filter.isOnly());
		form.setTopDir(filter.getTopDir());
		form.setType(filter.getType());
		form.setBackupSetType(bs.getType());
		
		java.util.List patternList = filter.getPatternList();
		ArrayList<EditFilterForm$PatternBean> beanList = new ArrayList<EditFilterForm$PatternBean>();
		
		// The OS is set only when the form reports a global filter; an ID that matches none of the
		// four checks leaves filterOS unset.
		if (form.getIsGlobalFilter())
		{
			if(GlobalFilterPolicy.isWindows(filter.getID()))
				form.setFilterOS(Policy.OS.WINDOWS.getName());
			else if(GlobalFilterPolicy.isMac(filter.getID()))
				form.setFilterOS(Policy.OS.MAC.getName());
			else if(GlobalFilterPolicy.isLinux(filter.getID()))
				form.setFilterOS(Policy.OS.LINUX.getName());
			else if(GlobalFilterPolicy.isNetware(filter.getID()))
				form.setFilterOS(Policy.OS.NETWARE.getName());
		}
		
		// A null pattern list is allowed and yields no pattern beans; otherwise each Pattern's
		// string is copied in list order.
		for (int i = 0; patternList != null && i < patternList.size(); i++)
		{
			beanList.add(new EditFilterForm$PatternBean(((Pattern)patternList.get(i)).getPattern()));
		}
		
		// Add an empty box
		beanList.add(new EditFilterForm$PatternBean(""));
		form.setPatterns(beanList);
	}
}
