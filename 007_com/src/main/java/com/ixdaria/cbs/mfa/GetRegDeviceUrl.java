/*
 * A JSON API action that builds a registration URL for a named account's authenticator device.
 * doAction hands the request and the parameter JSON to getRegisterDeviceUrl. That method resolves
 * the account, looking up a user first and then an admin by name, and derives a client user id. It
 * reuses a supplied secret key or generates one not already used by the account's devices. It then
 * builds the URI through OtpAuthUtil and returns it with the key and the client user id. Any
 * failure, checked or not, reaches the caller unchanged.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.ApiContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.OtpAuthUtil;
import com.ixdaria.cbs.PnsParam;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.Account;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;
import com.ixdaria.obx.cxp.cloud.User;

import jakarta.servlet.http.HttpServletRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class GetRegDeviceUrl extends JSONApi
{		

	/**
	 * The request JSON supplies username, totp, sessionID, repair and secretKey. The response is
	 * written under url, secretKey and clientUserId.
	 */
	public static String USERNAME = "username";
	public static String SECRET_KEY = "secretKey";
	public static String CLIENT_USER_ID = "clientUserId";
	public static String URL = "url";
	public static String TOTP = "totp";
	public static String SESSION_ID = "sessionID";
	public static String EMAIL = "email";
	public static String PHONE_NUMBER = "phoneNumber";
	public static String REPAIR = "repair";
		
	@Override
	protected String getActionName()
	{
		return "GetRegDeviceUrl";
	}

	@Override
	protected JSONObject doAction(CommonParams params)
	{
		JSONObject json = params.getParamJSONObject();
		
		try 
		{
			return getRegisterDeviceUrl(params.getRequest(), json);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// The exception is only logged here and then propagated unchanged.
			throw e;
		}		
		
	}

	private JSONObject getRegisterDeviceUrl(HttpServletRequest request, JSONObject json) 
	{
		try
		{
			// This check runs before any account lookup, so a missing license parameter fails the
			// whole request.
			if(ServerConfig.getLicenseKeyParam() == null)
			{
				throw new Exception("LicenseKeyParam is null");
			}

			JSONObject jsonRet = new JSONObject();
			
			// optString gives "" and optBoolean gives false for missing keys. The secret key
			// defaults to null, so an absent key and an empty one both lead to generation.
			String sourceId = json.optString(SESSION_ID);
			boolean repair = json.optBoolean(REPAIR);
			String username = json.optString(USERNAME);
			boolean isTotp = json.optBoolean(TOTP);
			String existingSecretKey = json.optString(SECRET_KEY, null);
			
			Account account = null;

			try
			{
				account = ServerConfig.getUserManager().getUser(username);
			}
			catch(UserNotFoundException unf)
			{
				// Only UserNotFoundException triggers the admin lookup. If that also finds
				// nothing, the null check below reports USER_NOT_EXIST.
				account = AccountManager.getAdminByName(username);
			}
			
			if (account == null)
			{
				throw new Exception(ObxMessages.MessageBundle.getMessage("USER_NOT_EXIST", WebResources.getRequestLocale(request)));
			}
			
			String clientUserId = MFAUtils.generateClientUserId(account);
			// An empty client user id is treated the same as a missing account.
			if (clientUserId == null || "".equals(clientUserId))
			{
				throw new Exception(ObxMessages.MessageBundle.getMessage("USER_NOT_EXIST", WebResources.getRequestLocale(request))) ;				
			}
			
			String secretKey = null;
			
			if(existingSecretKey == null || "".equals(existingSecretKey))
			{
				// The set gathers every secret key of the account's mobile authentication devices.
				// For User accounts it also gathers each backup device token, so a new key cannot
				// match either kind.
				Set<String> setSecretKey = new HashSet<String>();
				
				
				List<MobileAuthenticationDevice> listIxdariaMobileDevice = account.getMobileAuthenticationSettings().getDeviceList();
				for(MobileAuthenticationDevice mobileAuthenticationDevice : listIxdariaMobileDevice)
				{
					setSecretKey.add(mobileAuthenticationDevice.getSecretKey());
				}			
				
				if(account instanceof User)
				{
					List<MobileBackupDevice> listMobileBackupDevice = ((User)account). getMobileBackupSettings().getDeviceList();
					for(MobileBackupDevice mobileBackupDevice : listMobileBackupDevice)
					{
						setSecretKey.add(mobileBackupDevice.getToken());
					}
				}
				
				// Keys are regenerated until one is outside the set. The loop ends only when
				// generateToken yields an unused value.
				do
				{
					secretKey = OtpAuthUtil.generateToken(clientUserId);	
				}while(setSecretKey.contains(secretKey));
					
			}
			else
			{
				secretKey = existingSecretKey;
			}

			int iconType = account.getPnsIconType();
			
			String pnsName = null;
			// Icon type 0 uses the standard app name. Any other type uses the custom name, whose
			// last argument is true only for type 1.
			if (0 == iconType)
			{
				pnsName = CbsConfig.removeBuiltInLanguages().getPnsAppName(account.getEffectiveOwner(), account.getReportLanguage());
			}
			else
			{
				pnsName = CbsConfig.removeBuiltInLanguages().getCustomPnsAppName(request, account.getEffectiveOwner(), account.getReportLanguage(), iconType == 1);
			}

			// The single PNS parameter pairs the mobile-facing PNS address with the caller's
			// sessionID as source.
			PnsParam param1 = new PnsParam(AppAuthenticationBean.getPnsHostAddress4Mobile(), sourceId, "10.3.0.0");
			PnsParam[] pnsParams = {param1};
			
			String urlAuthenticate = OtpAuthUtil.buildOtpAuthUri(new ApiContext(), pnsName, clientUserId, username, secretKey, iconType, pnsParams, isTotp);
			
			// When totp is false, the URI is wrapped together with the account's app download URL.
			// TOTP URIs are returned exactly as built.
			if(!isTotp)
			{
				urlAuthenticate = DebugFlags2.wrapUrl(MFAUtils.getAppDownloadUrl(request, account), urlAuthenticate, false);
			}
			
			jsonRet.put(URL, urlAuthenticate);
			jsonRet.put(SECRET_KEY, secretKey);
			jsonRet.put(CLIENT_USER_ID, clientUserId);
			
			return jsonRet;
		}
		catch (Throwable t)
		{
			// rethrow lets checked throwables leave this method, which declares none, without
			// being wrapped.
			throw rethrow(t);
		}
	}

	// rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to a type variable is erased and unchecked, so the original object is thrown as
		// is. The RuntimeException return type only lets callers write "throw rethrow(t)".
		throw (T) thrown;
	}

}
