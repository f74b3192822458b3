/*
 * Updates an existing advertisement from a JSON API request. execute handles the parameter source,
 * the password check and the OK/Error reply, and delegates to updateAdvertisement. That method
 * validates the input, takes a snapshot of the advertisement, and applies text fields and ad
 * groups through setAdvertisement. It then stores any uploaded GIF or SWF image, optionally clears
 * statistics, saves the configuration and logs a diff of the changed fields via logChanges.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ImageUtil;
import com.ixdaria.obs.api.util.AdvertisementUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAdvertisement extends AdvertisementUtil 
{
	public UpdateAdvertisement()
	{
		super();
	}
	
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("application/json");
		
		try
		{
			JSONObject resJSONObj = new JSONObject();
			Writer writer = null;

			try
			{
				JSONObject reqJSONObj = null;
				boolean fromReqSetCtl = false;

				try
				{
				    reqJSONObj = (JSONObject) request.getAttribute("reqParam");
				}
				catch(Exception e)
				{
				}

				if(reqJSONObj != null)
				{
					fromReqSetCtl = true;
				}
				else 
				{
					writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
					reqJSONObj = Util.getReqJSONObj(request);
				}

				checkSysPwd(reqJSONObj, fromReqSetCtl, Util.getRemoteAddr(request));
				
				String sysUser = reqJSONObj.getString("SysUser");

				try
				{
					updateAdvertisement(reqJSONObj, sysUser, request);
				}
				catch (Exception e)
				{
					// Logged against SysUser and rethrown so that the outer handler still reports
					// the failure.
					ServerContext.getSystemLog().logError(e, "", sysUser, SystemLog.Type.APIServiceError);
					throw e;
				}
				
				resJSONObj.put("Status", "OK");
			}
			catch(Exception e)
			{
				ServerContext.getSystemLog().logError("[Api][UpdateAdvertisement]", e, "", "", SystemLog.Type.APIServiceError);
				resJSONObj.put("Status", "Error");
				
				if (e.getMessage() == null)
				{
					resJSONObj.put("Message", e.getClass().getName());
				}
				else
					resJSONObj.put("Message",e.getMessage());
			}
			finally
			{
				if(writer != null)
				{
            		writer.write(resJSONObj.toString());
					writer.close();
				}
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@SneakyThrows
	private void updateAdvertisement(JSONObject param, String sysUser, HttpServletRequest request)
	{
		checkRestrictedLicense();
		validateAdvertisementNameParam(param, false);
		validateDisplayTimeParam(param);

		String id = param.getString("Id");
		Advertisement2 ad = ServerContext.getAdManager().findAdvertisement(id);
		
		// Checked before any change is made, so an unknown Id leaves the configuration untouched.
		if (ad == null) throw new Exception("Advertisement not found: " + id);
		
		Util.setDefaultJSONParam(param, Advertisement2.class, ad);
		
		// The snapshot is taken before setAdvertisement edits ad, so logChanges can compare the
		// old values with the new ones.
		Advertisement2 oldAd = ad.copy();
		
		// Works on a copy without the image keys: setAdvertisement finds no GifImage or SwfImage,
		// keeps an empty location and skips its own image saving, which leaves images to the
		// validated blocks below.
		JSONObject adParam = new JSONObject(param.toString());
		adParam.remove("GifImage");
		adParam.remove("SwfImage");
		setAdvertisement(ad, adParam);

        // The file is read only when validateGifImageParam accepts it. The buffer is sized from
        // available() and filled in one read, and the stream is closed in finally even if reading
        // fails; the SWF block below works the same way.
        if (validateGifImageParam(param, request))
        {
      	  InputStream is = null;
      	  byte[] buf = null;
      	  try {
      	      is = new FileInputStream(param.getString("GifImage"));
      	      buf = new byte[is.available()];
      	      is.read(buf);
      	  } finally
      	  { 
      	      if (is != null) is.close();
      	  }
      	  ad.saveGif(buf);
        }

        if (validateSwfImageParam(param, request))
        {
      	  InputStream is = null;
      	  byte[] buf = null;
      	  try {
      	      is = new FileInputStream(param.getString("SwfImage"));
      	      buf = new byte[is.available()];
      	      is.read(buf);
      	  } finally
      	  { 
      	      if (is != null) is.close();
      	  }
      	  ad.saveSwf(buf);
        }

        try
        {
       	  // Optional: an absent ResetStats makes getBoolean throw, which is ignored, so statistics
       	  // are kept unless the flag is true.
       	  if(param.getBoolean("ResetStats"))
       	  {
       		  ad.clearStatistics();
       	  }
        }
        catch(JSONException e)
        {
        	// ignore
        }

		// Changes are logged only after the save returns, so a failed save records no change
		// event.
		ServerContext.getConfigManager().save();
		logChanges(sysUser, oldAd, ad);
	}

	/**
	 * Reads DisplayTime, Name, Target, Text, TextAlign, TextAnimation and Tracking with
	 * getString/getBoolean, which throw JSONException on a missing key, so param must carry all
	 * seven.
	 */
	protected static void setAdvertisement(Advertisement2 ad, JSONObject param) 
	{
		ad.setDisplayTime(param.getString("DisplayTime"));
		ad.setName(param.getString("Name"));
		ad.setTarget(param.getString("Target"));
		ad.setText(param.getString("Text"));
		ad.setTextAlign(param.getString("TextAlign"));
		ad.setTextAnimation(param.getString("TextAnimation"));
		ad.setTracking(param.getBoolean("Tracking"));
		Object[] adGroupBeanArray = Util.getBeanArray(param, EditAdvertisementForm.AdGroupBean.class, "AdGroups"); 
		// Without an AdGroups array the existing groups stay. With one, they are replaced by the
		// selected ids, e.g. beans {3, selected} and {5, not selected} give groups {3}.
		if(adGroupBeanArray != null)
		{
			ad.getAdGroups().clear();
			for (int i = 0; i < adGroupBeanArray.length; ++i)
			{
				EditAdvertisementForm.AdGroupBean adGroupBean = (EditAdvertisementForm.AdGroupBean)adGroupBeanArray[i];
				if(adGroupBean.getSelected())
				{					
					ad.addAdGroup(new Long(adGroupBean.getId()));
				}
			}
		}
		// Fall back to ad group 1 when none is selected
		if(ad.getAdGroups().size() == 0)
		{
			ad.addAdGroup(new Long(1));
		}

		String gifFileLocation = "";
		try
		{
			gifFileLocation = param.getString("GifImage");
		}
		catch(JSONException e)
		{
			// ignore
		}
		// Empty when GifImage is absent, so nothing is read; the same holds for SwfImage below.
		if(gifFileLocation.length() > 0)
		{
			ad.saveGif(ImageUtil.readFile(gifFileLocation));
		}
		
		String swfFileLocation = "";
		try
		{
			swfFileLocation = param.getString("SwfImage");
		}
		catch(JSONException e)
		{
			// ignore
		}
		if(swfFileLocation.length() > 0)
		{
			ad.saveSwf(ImageUtil.readFile(swfFileLocation));
		}
}

	private void logChanges(String sysUser, Advertisement2 oldAd, Advertisement2 ad)
	{
        // Only the six fields below are compared, so changes to Tracking, ad groups, images or
        // statistics add no entry; a single event is written only when at least one entry was
        // added.
        List changes = new ArrayList();

        ChangeLogUtil.addChange(changes, "Name",           oldAd.getName(),          ad.getName());
        ChangeLogUtil.addChange(changes, "Seconds",        oldAd.getDisplayTime(),   ad.getDisplayTime());
        ChangeLogUtil.addChange(changes, "URL",            oldAd.getTargetUrl(),     ad.getTargetUrl());
        ChangeLogUtil.addChange(changes, "Text",           oldAd.getText(),          ad.getText());
        ChangeLogUtil.addChange(changes, "Text Animation", oldAd.getTextAnimation(), ad.getTextAnimation());
        ChangeLogUtil.addChange(changes, "Text Alignment", oldAd.getTextAlign(),     ad.getTextAlign());

        if (changes.size() > 0)
        {
            String logMessage = ChangeLogUtil.buildMessage("", changes);

            ServerContext.getSystemLog().logEvent(sysUser, logMessage);
        }
	}
}
