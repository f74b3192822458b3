package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an advertisement group.
 * 
 * Request Parameter
 * 
 * Name Description Type Required: SysUser, SysPwd Use usual system user password for system authentication String Y
 * NewAdGroupName Advertisement group name String Y
 * 
 * Return JSON object: key Value Status String "OK" or "Error" Message String Only available when "Error"
 */
public class AddAdGroup extends AdvertisementUtil
{

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			response.setContentType("application/json");

			try
			{
				JSONObject result = new JSONObject();
				Writer out = null;
				try
				{
					JSONObject reqParam = null;
					boolean fromAttribute = false;
					try
					{
						reqParam = (JSONObject) request.getAttribute("reqParam");
					}
					catch (Exception e)
					{
						// attribute is not a JSONObject
					}
					if (reqParam != null)
					{ // parameters were supplied as a request attribute
						fromAttribute = true;
					}
					else
					{
						out = new OutputStreamWriter(response.getOutputStream(), "UTF8");
						reqParam = Util.getReqJSONObj(request);
					}
					
					checkSysPwd(reqParam, fromAttribute, Util.getRemoteAddr(request));
					String sysUser = reqParam.getString("SysUser");
					try
					{
						addAdGroup(reqParam, sysUser);
					}
					catch (Exception e)
					{
						ServerContext.getSystemLog().logError(e, "", sysUser,
								SystemLog.Type.APIServiceError);
						throw e;
					}
					result.put("Status", "OK");
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logError("[Api][AddAdGroup]", e, "", "",
							SystemLog.Type.APIServiceError);
					result.put("Status", "Error");
					if (e.getMessage() == null)
						result.put("Message", e.getClass().getName());
					else
						result.put("Message", e.getMessage());
				}
				finally
				{
					if (out != null)
					{
						out.write(result.toString());
						out.close();
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	private void addAdGroup(JSONObject param, String sysUser)
	{
		checkRestrictedLicense();
		String adGroupName = param.getString("NewAdGroupName");
		if (this.validateNewAdGroupNameParam(param))
		{
			ServerContext.getAdGroupManager().createAdGroup(adGroupName);
			ServerContext.getConfigStore().save();
			String message = "[AddAdGroup] Created Adgroup \"" + adGroupName + "\"";
			ServerContext.getSystemLog().log(sysUser, message);
		}
	}

	// rethrows any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
