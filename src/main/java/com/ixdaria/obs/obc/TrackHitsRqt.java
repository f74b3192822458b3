package com.ixdaria.obs.obc;

import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * This class is invoked by the OBM to inform the server that a user who has selected an
 * advertisement should be redirect to the website associated with the advertisement.
 */
public class TrackHitsRqt extends ObcRequest
{
	/**
	 * Called by the server to allow a servlet to handle a GET request.
	 * @param request the HttpServletRequest
	 * @param response the HttpServletResponse
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		// GET is handled exactly like POST.
		doPost(request,response);
	} // End of doGet

	/**
	 * Lets rawIn.close() throw IOException from the catch and finally blocks without declaring it.
	 */
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/html");
		InputStream rawIn = null;
		if (DebugFlags.lbDebug)
			ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] LogWarnRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceError);

		Param param;
		try
		{
			rawIn = 
				new BufferedInputStream(request.getInputStream());
			RequestBlock requestBlock = new RequestBlock();
			// The parsed body is used only to resolve the sub-admin hostname. The advertisement id
			// and user name come from query parameters.
			param = requestBlock.get(rawIn);
		}
		catch (Exception e)
		{
			if (rawIn != null)
			{
				rawIn.close();
			}
			replyError(response, e);
			return;
		}
		finally
		{
			if (rawIn != null)
			{
				rawIn.close();
			}
		}

		try
		{
			// Get the advertisement id
			String sId = request.getParameter("id");

			String sUserName = request.getParameter("u");
			String sClientAddr = Util.getRemoteAddr(request);

			String sAdminHostname = getSubAdminHostname(request, param);
			
			// Get IxdariaOBS admin key
			String sAdminKey = com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(sAdminHostname, sUserName);

			// The advertisement lookup uses the login name with the suffix derived from the admin
			// key.
			sUserName = UserKeyBuilder.appendAdminSuffix(sUserName, sAdminKey);

			// Look up advertisement
			Advertisement2 ad = 
				ServerConfig.getAdvertisementConfig().recordHit(
					sId, sUserName, sClientAddr);

			// If no advertisement matches, the method returns with no redirect and no body.
			if (null == ad)
				return;

			ServerConfig.getAdvertisementConfig().getConfig().save();

			String sTargetUrl = "http://" + ad.getTarget();

			response.sendRedirect(sTargetUrl);

		}
		catch (Exception e)
		{
			// Failures here are only logged. The client gets no error reply.
			ServerConfig.getSystemLogger().logException("[TrackHitsRqt]", e, "", "", SystemLog.Type.V6ServiceError);
		}
	}
}
