package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.io.FileInputStream;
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
 * Creates an advertisement.
 * 
 * Request Parameter
 * 
 * Name Description Type Required: SysUser, SysPwd Use usual system user password for system authentication String Y
 * Id Advertisement ID, defaults to the current time in milliseconds String N
 * Advertisement fields as read by UpdateAdvertisement, with name, display time, text animation and text align validated
 * GifImage Gif Image Path String N SwfImage Swf Image Path String N
 * 
 * Return JSON object: key Value Status String "OK" or "Error" Message String Only available when "Error"
 */

public class AddAdvertisement extends AdvertisementUtil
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
						addAdvertisement(reqParam, sysUser, request);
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
					ServerContext.getSystemLog().logError("[Api][AddAdvertisement]", e, "", "",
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

	private void addAdvertisement(JSONObject param, String sysUser, HttpServletRequest request)
	{
		try
		{
			checkRestrictedLicense();
			Advertisement2 pListForm = new Advertisement2();
			String set = Long.toString(System.currentTimeMillis());
			String id = null;

			try
			{
				id = param.getString("Id");
				set = id;
			}
			catch (JSONException e)
			{
				// no need to handle this exception since it is possible that the
				// request does not have this parameter
			}
			Util.setDefaultJSONParam(param, Advertisement2.class, pListForm);

			pListForm.setId(set);
			UpdateAdvertisement.setAdvertisement(pListForm, param);

			validateAdvertisementNameParam(param, true);
			validateDisplayTimeParam(param);
			validateTextanimationParam(param);
			validateTextAlignParam(param);
			if (validateGifImageParam(param, request))
			{
				FileInputStream in = null;
				byte[] content = null;
				try
				{
					in = new FileInputStream(param.getString("GifImage"));
					int availiable = in.available();

					content = new byte[availiable];
					in.read(content);
				}
				finally
				{
					if (in != null)
						in.close();
				}
				pListForm.saveGif(content);
			}

			if (validateSwfImageParam(param, request))
			{
				FileInputStream in = null;
				byte[] content = null;
				try
				{
					in = new FileInputStream(param.getString("SwfImage"));
					int availiable = in.available();

					content = new byte[availiable];
					in.read(content);
				}
				finally
				{
					if (in != null)
						in.close();
				}
				pListForm.saveSwf(content);
			}
			ServerContext.getAdGroupManager().addAdvertisement(pListForm);
			ServerContext.getConfigStore().save();
			String message = "[AddAdvertisement] Created advertisement \"" + pListForm.getName() + "\"";
			ServerContext.getSystemLog().log(sysUser, message);
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	// rethrows any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
