/*
 * Builds a device registration URL for an account's multi-factor authentication as a JSON API
 * action. doAction passes the request and its JSON parameters to getRegisterDeviceUrl. That method
 * resolves the account, picks or generates a secret key, may recover a phone number for repair,
 * chooses an icon and builds the URL through MfaTokenUtil. The static key names serve both for
 * reading the request and for naming the response fields.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.MfaConstants;
import com.ixdaria.cbs.MfaContext;
import com.ixdaria.cbs.MfaTokenUtil;
import com.ixdaria.cbs.PnsRequest;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.MfaAccountStatus;
import com.ixdaria.obs.core.dbs.AccountNotFoundException;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileBackupDevice;
import com.ixdaria.obx.cxp.cloud.User;

import jakarta.servlet.http.HttpServletRequest;

import java.util.HashSet;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class GetRegDeviceUrl extends JSONApi
{
  public static String usernameParam = "username";
  public static String secretKeyParam = "secretKey";
  public static String clientUserIdParam = "clientUserId";
  public static String urlParam = "url";
  public static String totpParam = "totp";
  public static String sessionIdParam = "sessionID";
  public static String phoneNumberParam = "phoneNumber";
  public static String repairParam = "repair";

  protected String getActionName()
  {
    return "GetRegDeviceUrl";
  }

  /**
   * Prints the stack trace of any failure, then rethrows the same exception.
   */
  protected JSONObject doAction(JSONApiCommon.CommonParams params)
  {
    JSONObject jo = params.getParamJSONObject();
    JSONObject jOut = null;
    try
    {
      jOut = getRegisterDeviceUrl(params.getRequest(), jo);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw e;
    }
    return jOut;
  }

  /**
   * SneakyThrows lets the checked Exceptions thrown below escape without a throws clause.
   */
  @SneakyThrows
  private JSONObject getRegisterDeviceUrl(HttpServletRequest request, JSONObject jsonObject)
  {
    if (ServerContext.getLicenseKeyParam() == null)
      throw new Exception("LicenseKeyParam is null");
    JSONObject json = new JSONObject();
    // For missing keys, optString yields an empty string and optBoolean yields false.
    String sessionId = jsonObject.optString(sessionIdParam);
    String phoneNumber = jsonObject.optString(phoneNumberParam);
    boolean repair = jsonObject.optBoolean(repairParam);

    String userName = jsonObject.optString(usernameParam);

    boolean totp = jsonObject.optBoolean(totpParam);
    // A missing secret key becomes null, which the branch below treats the same as an empty one.
    String secretKey = jsonObject.optString(secretKeyParam, null);

    MfaAccountStatus account = null;
    try
    {
      // The user manager is tried first, and AccountManager is consulted only when it throws
      // AccountNotFoundException.
      account = ServerContext.getUserManager().getAccount(userName);
    }
    catch (AccountNotFoundException e)
    {
      account = AccountManager.getAccount(userName);
    }
    if (account == null) {
      throw new Exception(CoreMessages.INSTANCE.getMessage("USER_NOT_EXIST", MessageLookup.getLocale(request)));
    }
    String clientUserId = MFAUtils.getClientUserId(account);
    if ((clientUserId == null) || ("".equals(clientUserId)))
    {
      throw new Exception(CoreMessages.INSTANCE.getMessage("USER_NOT_EXIST", MessageLookup.getLocale(request)));
    }
    if ((secretKey == null) || ("".equals(secretKey)))
    {
      // Holds every device secret key and, for a User, every backup token, so the generated key
      // differs from all of them.
      HashSet keys = new HashSet();
      for (MobileAuthenticationDevice dev : account.getMobileAuthenticationSettings().getDeviceList())
      {
        keys.add(dev.getSecretKey());
      }

      if ((account instanceof User))
      {
        User user = (User) account;
        for (MobileBackupDevice dev : user.getMobileBackupSettings().getDeviceList())
        {
          keys.add(dev.getToken());
        }
      }

      // generate a new key until it does not clash with an existing device key or token
      do
      {
        secretKey = MfaTokenUtil.generateSecretKey(clientUserId);
      }while (keys.contains(secretKey));

    }
    else if (repair)
    {
      for (MobileAuthenticationDevice dev : account.getMobileAuthenticationSettings().getDeviceList())
      {
        if (StringUtil.isEqual(secretKey, dev.getSecretKey()))
          try
          {
        	phoneNumber = MFAUtils.getPhoneNumber(dev.getDeviceID(), dev.getUserID(), dev.getCustomerId());
          }
          catch (Throwable t)
          {
          }
      }
    }

    // Type 0 selects the default icon. Other types request a specific icon, passing true only for
    // type 1, so type 2 passes false.
    int iconType = account.getPnsIconType();
    String icon = iconType == 0 ? 
  		  com.ixdaria.cbs.DestinationManager.getInstance().getDefaultIcon(account.getEffectiveOwner(), account.getReportLanguage()) : 
  		  com.ixdaria.cbs.DestinationManager.getInstance().getIcon(request, account.getEffectiveOwner(), account.getReportLanguage(), 1 == iconType);
    PnsRequest pnsRequest = new PnsRequest(AppAuthenticationBean.getPnsHostAddress4Mobile(), sessionId, phoneNumber, "10.1.0.24");
    PnsRequest[] pnsRequests = { pnsRequest };
    String url = MfaTokenUtil.buildRegisterUrl(new MfaContext(), icon, clientUserId, userName, secretKey, iconType, pnsRequests, totp);
    // Only non-TOTP URLs are joined with the server URL for this request and account.
    if (!totp)
      url = MfaConstants.buildUrl(MFAUtils.getServerUrl(request, account), url, false);
    json.put(urlParam, url);
    // The secret key is returned too, and it is the generated one when the caller sent none.
    json.put(secretKeyParam, secretKey);
    json.put(clientUserIdParam, clientUserId);
    return json;
  }
}
