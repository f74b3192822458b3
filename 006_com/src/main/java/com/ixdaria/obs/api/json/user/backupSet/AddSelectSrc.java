/*
 * Adds one or more selected sources to a backup set of the current user and returns null. The
 * request carries either a SelectedSrc array or a single NewSelectedSrc object, and is rejected
 * when it has neither. addSrc processes each source separately: it trims the trailing separator,
 * stores the path via DbsManager and logs whatever changes result.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm$SourceBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddSelectSrc extends JSONUserApi
{
	@Override
	protected String getActionName()
	{
		return "AddSelectSrc";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONObject jRequest, String loginName, HttpServletRequest request)
	{
		String bsetId = jRequest.getString("BackupSetID");
		if (jRequest.has("SelectedSrc") || jRequest.has("NewSelectedSrc"))
		{
			// If both keys are present, the array wins and the single object is ignored. Elements
			// are stored and logged one at a time, so an exception midway keeps the elements
			// already added.
			if (jRequest.has("SelectedSrc"))
			{
				JSONArray jSrcReq = jRequest.getJSONArray("SelectedSrc");
				for (int i = 0, size = jSrcReq.length(); i < size; i++)
				{
					addSrc((EditBackupSetForm$SourceBean)Util.getBean(jSrcReq.getJSONObject(i), EditBackupSetForm$SourceBean.class), bsetId, loginName);
				}
			}
			else
			{
				EditBackupSetForm$SourceBean bean = (EditBackupSetForm$SourceBean)Util.getBean(jRequest, EditBackupSetForm$SourceBean.class, "NewSelectedSrc");
				addSrc(bean, bsetId, loginName);
			}
		}
		else
		{
			throw new BackupSetException(getEmptyParamMsg("SelectedSrc"));
		}
		return null;
	}

	private void addSrc(EditBackupSetForm$SourceBean bean, String bsetId, String loginName)
	{
		String src = bean.getSrc();
		// An empty path is ignored rather than reported.
		if ("".equals(src))
		{
			return;
		}
		DbsManager bDbs = ServerContext.getDbsManager();
		// A trailing backslash is removed unless it follows a drive colon: C:\ stays, while
		// C:\Files\ is passed to rTrim.
		if (src.endsWith("\\"))
		{
			if (!(src.endsWith(":\\")))
			{
				src = StringUtil.rTrim(src, "\\");
			}
		}
		// A trailing slash is removed unless the path is the root "/", so /var/ is passed to
		// rTrim.
		if (src.endsWith("/"))
		{
			if (!(src.equals("/")))
			{
				src = StringUtil.rTrim(src, "/");
			}
		}
		ArrayList<String> alreadyExistenceList = new ArrayList<String>();
		bDbs.addSelectedSource(getUser(), bsetId, src, alreadyExistenceList);
		String bsetName = BackupSetResolver.getBackupSetNameForUser(bsetId, getUser());
		if (alreadyExistenceList.size() > 0)
		{
			if (isDefaultUser())
			{
				String data = "";
				for (int i = 0; i < alreadyExistenceList.size(); i++)
				{
					data += alreadyExistenceList.get(i);
					if (! (i == (alreadyExistenceList.size() - 1)))
						data += ", ";
				}
				// The activity is logged only when the login name is non-empty.
				if (loginName != null && loginName.length() > 0)
				{
					ServerContext.getSystemLog().logUserActivity(loginName, "[Add Selected Source][" + bsetName + "]" + data);
				}
			}
			else
			{
				// An ACB client is logged as AddAcbSelectedSource; every other client type is
				// logged as AddObmSelectedSource.
				ServerContext.getSystemLog().logBackupSetChange("ACB".equals(getUser().getClientType()) ? "AddAcbSelectedSource" : "AddObmSelectedSource", getUser().getName(),
				                                getRemoteAddress(), bsetName, alreadyExistenceList, getUser().getOwner(), SystemLog.Type.UserChangeLog);
			}
		}

	}

	private static String[] mandatoryParams = {"BackupSetID"};

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}
