/*
 * Adds deselected source paths to a backup set named by the mandatory BackupSetID. doUserAction
 * takes either a DeselectedSrc array, binding each element to a SourceBean, or a single
 * NewDeselectedSrc object; when both are present only the array is used. addSrc trims trailing
 * separators, calls DbsManager.addDeselectedSource and logs any recorded changes: a session-keyed
 * message for the default user, or a change-log entry keyed by client type for other users. The
 * method always returns null.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetUtil;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;

import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddDeselectSrc extends JSONUserApi
{

	private static String[] mandatoryParam = {"BackupSetID"};

	@Override
	protected JSONObject doUserAction(JSONObject jParam, String sSessionId, HttpServletRequest request)
	{
		try
		{
			JSONObject jReturn = null;
			String sID = jParam.getString("BackupSetID");
			// With neither key present the request fails with the empty-parameter message for
			// DeselectedSrc.
			if (!jParam.has("DeselectedSrc") && !jParam.has("NewDeselectedSrc"))
			{
				throw new BackupSetException(getEmptyParamMsg("DeselectedSrc"));
			}
			else if (jParam.has("DeselectedSrc"))
			{
				JSONArray jSrcArray = jParam.getJSONArray("DeselectedSrc");
				for (int i = 0; i < jSrcArray.length(); i++)
				{
					// Each element is added and logged on its own, so a failure partway through
					// leaves the earlier paths added.
					EditBackupSetForm.SourceBean base = (EditBackupSetForm.SourceBean)Util.getBean(jSrcArray.getJSONObject(i), EditBackupSetForm.SourceBean.class, new Method[]{});
					addSrc(base, sID, sSessionId);
				}
			}
			else
			{
				EditBackupSetForm.SourceBean base = (EditBackupSetForm.SourceBean)Util.getBean(jParam, EditBackupSetForm.SourceBean.class, "NewDeselectedSrc");
				addSrc(base, sID, sSessionId);
			}

			return jReturn;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	private void addSrc(EditBackupSetForm.SourceBean base, String sID, String sSessionId)
	{
		String sNewSrc = base.getSrc();
		// An empty path is skipped without an error.
		if ("".equals(sNewSrc))
		{
			return;
		}
		DbsManager manager = ServerContext.getDbsManager();
		// "C:\data\" becomes "C:\data", while a drive root such as "C:\" is kept as it is.
		if (sNewSrc.endsWith("\\") && !sNewSrc.endsWith(":\\"))
		{
			sNewSrc = StringUtil.rTrim(sNewSrc, "\\");
		}

		// "/home/x/" becomes "/home/x", while the root "/" is kept.
		if (sNewSrc.endsWith("/") && !sNewSrc.equals("/"))
		{
			sNewSrc = StringUtil.rTrim(sNewSrc, "/");
		}
		ArrayList<String> listChanges = new ArrayList<String>();
		manager.addDeselectedSource(getUser(), sID, sNewSrc, listChanges);

		String sBSetName = BackupSetUtil.getBackupSetName(sID, getUser());
		if (listChanges.size() > 0)
		{
			if (isDefaultUser())
			{
				String sChanges = "";
				// Joins changes with ", ", so ["a","b"] gives "a, b", placed right after the
				// bracketed set name.
				for (int i = 0; i < listChanges.size(); i++)
				{
					sChanges = sChanges + listChanges.get(i);
					if (i != listChanges.size() - 1)
					{
						sChanges = sChanges + ", ";
					}
				}

				// The default user's entry is written only when a non-empty session ID is
				// available to key it.
				if (sSessionId != null && sSessionId.length() > 0)
				{
					ServerContext.getSystemLog().addLog(sSessionId, "[Add Deselected Source][" + sBSetName + "]" + sChanges);
				}
			}
			else
			{
				// ACB clients log under AddAcbDeselectedSource; every other client type logs under
				// AddObmDeselectedSource.
				ServerContext.getSystemLog().addLog("ACB".equals(getUser().getClientType())? "AddAcbDeselectedSource" : "AddObmDeselectedSource", getUser().getName(), getRemoteAddress(), sBSetName, listChanges, getUser().getOwner(), SystemLog.Type.UserChangeLog);
			}
		}
	}

	@Override
	protected String getActionName()
	{
		return ("AddDeselectSrc");
	}

	@Override
	protected String getClientType()
	{
		return ("OBM");
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParam;
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
