/*
 * Adds one or more selected sources to a user's backup set from a JSON request. doUserAction finds
 * the set and takes either a "SelectedSrc" array or a single "NewSelectedSrc" object. For Office
 * 365 Exchange Online sets it checks each entry with checkSrc, then passes each to addSrc, which
 * normalises the path, has the DbsManager record it and logs the change. checkSrc is public and
 * static, and AddDeselectSrc calls it with its own label.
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
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Add selected src to backup set
 *
 */
public class AddSelectSrc extends JSONUserApi
{
	/**
	 * Mandatory parameters
	 */
	private static final String[] selectSrcMandatoryParams = new String[]{"BackupSetID"};
	
	/**
	 * @return Action name
	 */
	protected String getActionName()
	{
		return "AddSelectSrc";
	}
	
	/**
	 * @return mandatory parameters
	 */
	protected String[] getMandatoryParam()
	{
		return selectSrcMandatoryParams;
	}
	
	/**
	 * Add selected src to backup set
	 *
	 * @return JSON object for success/failure information
	 */
	@SneakyThrows
	protected JSONObject doUserAction(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams)
	{
		// get JSON parameters
		JSONObject jsonArgument = commonParams.getParamJSONObject();
		String backupSetId = jsonArgument.getString("BackupSetID");
		
		// Either key satisfies the request; when both are present, only the "SelectedSrc" array is
		// used.
		if (!jsonArgument.has("SelectedSrc") && !jsonArgument.has("NewSelectedSrc"))
			throw new DbsException(getEmptyParamMsg("SelectedSrc"));
		
		BackupSet set = userParams.getUser().getBackupSet(backupSetId);
		if (set == null)
		{
			throw new DbsException("[Error] The backup set is invalid. ID: " + backupSetId);
		}
		
		String sBackupModule = set.getType();
		String sOS = set.getOS();
		boolean isOffice365V3Platform = "Office 365 Exchange Online".equals(sBackupModule);
		// Decides which path style checkSrc accepts for this set.
		boolean checkTeamsModule = set.isOffice365AllV3Paths();
		String info = "selected";
		
		if (jsonArgument.has("SelectedSrc"))
		{
			List<EditBackupSetForm$SourceBean> beans = new ArrayList<EditBackupSetForm$SourceBean>();
			
			JSONArray jsonArr = jsonArgument.getJSONArray("SelectedSrc");
			
			// Every entry is parsed and checked before the first is added, so a rejected path
			// throws before any entry changes the set.
			for (int i = 0; i < jsonArr.length(); i++)
			{
				EditBackupSetForm$SourceBean sb = (EditBackupSetForm$SourceBean) Util.getBean(jsonArr.getJSONObject(i), EditBackupSetForm$SourceBean.class, new Method[0]);
				
				if (isOffice365V3Platform && sb != null)
				{
					checkSrc(sBackupModule, sOS, sb.getSrc(), sb.getUsername(), sb.getPassword(), info, checkTeamsModule);
				}
				
				beans.add(sb);
			}
			
			for (EditBackupSetForm$SourceBean bean : beans)
			{
				addSrc(commonParams, userParams, bean, backupSetId);
			}
		}
		else
		{
			EditBackupSetForm$SourceBean bean = (EditBackupSetForm$SourceBean) Util.getBean(jsonArgument, EditBackupSetForm$SourceBean.class, "NewSelectedSrc");
			
			if (isOffice365V3Platform && bean != null)
			{
				checkSrc(sBackupModule, sOS, bean.getSrc(), bean.getUsername(), bean.getPassword(), info, checkTeamsModule);
			}
			
			addSrc(commonParams, userParams, bean, backupSetId);
		}
		
		return null;
	}
	
	/**
	 * Throws DbsException when a path breaks the rule for the module; info only fills the message
	 * text.
	 */
	@SneakyThrows
	public static void checkSrc(String sBackupModule, String sOS, String src, String sUserName, String sPassword, String info, boolean checkTeamsModule)
	{
		if ("Office 365 Exchange Online".equals(sBackupModule))
		{
			// With this flag set, every source must be "Office 365" or start with "Office 365/":
			// "Office 365/Users" passes and "Users" throws as outdated. Without it the test is
			// inverted, so "Office 365/Users" throws as unsupported.
			if (checkTeamsModule)
			{
				if (!src.startsWith("Office 365/") && !"Office 365".equals(src))
				{
					throw new DbsException("[Error] The path of " + info + " source '" + src + "' is outdated for " + "Microsoft 365 backup set.");
				}
			}
			else
			{
				if (src.startsWith("Office 365/") || "Office 365".equals(src))
				{
					throw new DbsException("[Error] The path of " + info + " source '" + src + "' is not supported for " + "Microsoft 365 backup set.");
				}
			}
		}
		else if ("FILE".equals(sBackupModule))
		{
			// For FILE sets, paths that isNetSharePath reports as Windows UNC shares must carry
			// credentials that validateNetShareCredentials accepts; other paths need none.
			if (DbsManager.isNetSharePath(sBackupModule, sOS, NetShareConstants$Protocol.WinUNC, src))
			{
				DbsManager.validateNetShareCredentials(sUserName, sPassword);
			}
		}
	}
	
	private void addSrc(JSONApiCommon.CommonParams commonParams, JSONApiCommon.UserParams userParams, EditBackupSetForm$SourceBean bean, String sBackupSetId)
	{
		User cxpUser = userParams.getUser();
		
		String s = bean.getSrc();
		
		// An empty path is skipped, with no change and no log.
		if ("".equals(s))
		{
			return;
		}
		
		DbsManager dbsMgr = ServerConfig.removeUnsafeUserXmlValues();
		
		// "C:\\Data\\" is trimmed through StringUtil.rTrim, but a drive root like "C:\\" is kept;
		// likewise "/" survives while "/data/" is trimmed.
		if (s.endsWith("\\") && !s.endsWith(":\\"))
			s = StringUtil.rTrim(s, "\\");
		
		if (s.endsWith("/") && !s.equals("/"))
			s = StringUtil.rTrim(s, "/");
		
		List<String> updatedBackupSet = new ArrayList<String>();
		// updatedBackupSet receives the changes made; if it stays empty, nothing is logged.
		dbsMgr.addSelectedSource(cxpUser, sBackupSetId, s, bean, updatedBackupSet);
		
		String sName = BackupSetIdUtil.getBackupSetName(sBackupSetId, cxpUser);
		
		if (updatedBackupSet.size() > 0)
		{
			if (userParams.isDefaultUser())
			{
				String sCombinedUsername = "";
				
				// Entries are joined with ", " between them, so ["a", "b"] gives "a, b".
				for (int i = 0; i < updatedBackupSet.size(); i++)
				{
					sCombinedUsername += updatedBackupSet.get(i);
					
					if (i != updatedBackupSet.size() - 1)
						sCombinedUsername += ", ";
				}
				
				String sSystemLoginName = commonParams.getSystemLoginName();
				
				// Without a system login name the source is still added, but no system log entry
				// is written.
				if (sSystemLoginName != null && sSystemLoginName.length() > 0)
					ServerConfig.getSystemLogger().addSystemLog(sSystemLoginName, "[Add Selected Source][" + sName + "]" + sCombinedUsername);
			}
			else
			{
				// Client type "ACB" gives "AddAcbSelectedSource", and anything else gives
				// "AddObmSelectedSource"; the list is copied first.
				ServerConfig.getSystemLogger().logApiBackupSetListAction("ACB".equals(cxpUser.getClientType()) ? "AddAcbSelectedSource" : "AddObmSelectedSource",
																			cxpUser.getName(),
																			commonParams.getRemoteAddress(),
																			sName,
																			new ArrayList<String>(updatedBackupSet),
																			cxpUser.getOwner(),
																			SystemLog.Type.UserChangeLog);
			}
		}
	}
}
