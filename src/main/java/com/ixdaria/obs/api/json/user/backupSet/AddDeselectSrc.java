/*
 * Adds one or more deselected sources to a user's backup set from a JSON request. doUserAction
 * finds the backup set and accepts either a "DeselectedSrc" array or a single "NewDeselectedSrc"
 * object. For Office 365 Exchange Online sets it runs each entry through AddSelectSrc.checkSrc,
 * then hands every entry to addSrc. addSrc normalises the path, has the DbsManager record it, and
 * logs the change according to the caller type.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetIdUtil;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm$SourceBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Add de-selected source to backup set.
 *
 */
public class AddDeselectSrc extends JSONUserApi
{
	/**
	 * Only the set ID is listed here; the source keys are checked in doUserAction because either
	 * of two keys may carry them.
	 */
	private static final String[] deselectSrcMandatoryParams = new String[]{"BackupSetID"};
	
	/**
	 * @return Action name
	 */
	protected String getActionName()
	{
		return "AddDeselectSrc";
	}
	
	/**
	 * @return mandatory parameters
	 */
	protected String[] getMandatoryParam()
	{
		return deselectSrcMandatoryParams;
	}
	
	/**
	 * Business logic to handle API actions
	 *
	 * @return JSON object for success/failure information
	 */
	@SneakyThrows
	protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams)
	{
		JSONObject jsonArgument = commonParams.getParamJSONObject();
		String backupSetId = jsonArgument.getString("BackupSetID");
		
		// Either key is enough; when both are present, only the "DeselectedSrc" array is used.
		if (!jsonArgument.has("DeselectedSrc") && !jsonArgument.has("NewDeselectedSrc"))
			throw new DbsException(getEmptyParamMsg("DeselectedSrc"));
		
		BackupSet set = userParams.getUser().getBackupSet(backupSetId);
		if (set == null)
		{
			throw new DbsException("[Error] The backup set is invalid. ID: " + backupSetId);
		}
		
		String sBackupModule = set.getType();
		String sOS = set.getType();
		// The path check runs only for this module type; entries of any other set go to addSrc
		// unchecked.
		boolean isOffice365V3Platform = "Office 365 Exchange Online".equals(sBackupModule);
		boolean checkTeamsModule = set.isOffice365AllV3Paths();
		String info = "deselected";
		
		if (jsonArgument.has("DeselectedSrc"))
		{
			List<EditBackupSetForm$SourceBean> beans = new ArrayList<EditBackupSetForm$SourceBean>();
			
			JSONArray jsonArr = jsonArgument.getJSONArray("DeselectedSrc");
			
			// All entries are parsed and checked before the first is added, so a rejected path
			// throws before any entry in the request changes the set.
			for (int i = 0; i < jsonArr.length(); i++)
			{
				EditBackupSetForm$SourceBean sb = (EditBackupSetForm$SourceBean) Util.getBean(jsonArr.getJSONObject(i), EditBackupSetForm$SourceBean.class, new Method[0]);
				
				if (isOffice365V3Platform && sb != null)
				{
					AddSelectSrc.checkSrc(sBackupModule, sOS, sb.getSrc(), sb.getUsername(), sb.getPassword(), info, checkTeamsModule);
				}
				
				beans.add(sb);
			}
			
			for (EditBackupSetForm$SourceBean bean : beans)
			{
				addSrc(commonParams, userParams, bean, backupSetId, commonParams.getSystemLoginName());
			}
		}
		else
		{
			EditBackupSetForm$SourceBean bean = (EditBackupSetForm$SourceBean) Util.getBean(jsonArgument, EditBackupSetForm$SourceBean.class, "NewDeselectedSrc");
			
			if (isOffice365V3Platform && bean != null)
			{
				AddSelectSrc.checkSrc(sBackupModule, sOS, bean.getSrc(), bean.getUsername(), bean.getPassword(), info, checkTeamsModule);
			}
			
			addSrc(commonParams, userParams, bean, backupSetId, commonParams.getSystemLoginName());
		}
		
		return null;
	}
	
	private void addSrc(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams, EditBackupSetForm$SourceBean bean, String sBackupSetId, String sSystemLoginName)
	{
		User cxpUser = userParams.getUser();
		
		String s = bean.getSrc();
		
		// An empty path is skipped, so an entry with "" adds nothing and logs nothing.
		if ("".equals(s))
		{
			return;
		}
		
		DbsManager dbsMgr = ServerConfig.removeUnsafeUserXmlValues();
		
		// "D:\\Data\\" is trimmed through StringUtil.rTrim, but a drive root such as "D:\\" is
		// kept; the next check keeps "/" the same way while "/data/" is trimmed.
		if (s.endsWith("\\") && !s.endsWith(":\\"))
			s = StringUtil.rTrim(s, "\\");
		
		if (s.endsWith("/") && !s.equals("/"))
			s = StringUtil.rTrim(s, "/");
		
		List<String> updatedBackupSet = new ArrayList<String>();
		// The DbsManager fills updatedBackupSet with the changes it made; if it stays empty,
		// nothing is logged.
		dbsMgr.addDeselectedSource(cxpUser, sBackupSetId, s, bean, updatedBackupSet);
		
		String sName = BackupSetIdUtil.getBackupSetName(sBackupSetId, cxpUser);
		
		if (updatedBackupSet.size() > 0)
		{
			if (userParams.isDefaultUser())
			{
				String sCombinedUsername = "";
				
				// Joins the entries with ", " between them, so ["a", "b"] gives "a, b".
				for (int i = 0; i < updatedBackupSet.size(); i++)
				{
					sCombinedUsername += updatedBackupSet.get(i);
					
					if (i != updatedBackupSet.size() - 1)
						sCombinedUsername += ", ";
				}
				
				// A default-user change is logged only when a system login name is present.
				if (sSystemLoginName != null && sSystemLoginName.length() > 0)
					ServerConfig.getSystemLogger().addSystemLog(sSystemLoginName, "[Add Deselected Source][" + sName + "]" + sCombinedUsername);
			}
			else
			{
				// Client type "ACB" gives "AddAcbDeselectedSource" and any other value gives
				// "AddObmDeselectedSource"; the list is copied before it is passed.
				ServerConfig.getSystemLogger().logApiBackupSetListAction("ACB".equals(cxpUser.getClientType()) ? "AddAcbDeselectedSource" : "AddObmDeselectedSource",
											cxpUser.getName(), commonParams.getRemoteAddress(), sName, new ArrayList<String>(updatedBackupSet), cxpUser.getOwner(), SystemLog.Type.UserChangeLog);
			}
		}
	}
}
