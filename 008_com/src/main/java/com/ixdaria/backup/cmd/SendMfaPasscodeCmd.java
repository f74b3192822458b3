/*
 * Requests an MFA passcode for a user and phone number and records what the server reports about
 * it. The constructors validate the inputs. sendPasscode calls requestPasscode on the current
 * default OBS client, maps error codes to specific exceptions, and parses the JSON reply into
 * fields. The getters then return those fields. They hold defaults (null or 0) until sendPasscode
 * has completed with a non-null reply.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.afc.cloud.obs.IConstant;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.IncorrectUsernameOrPasswordException;
import com.ixdaria.obx.core.profile.InvalidCountryCodeException;
import com.ixdaria.obx.core.profile.InvalidEmailAddressException;
import com.ixdaria.obx.core.profile.InvalidPhoneNumberException;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.core.profile.ResendTooFrequentException;
import com.ixdaria.obx.core.profile.SmsSendFailureException;
import com.ixdaria.obx.core.profile.UserLockedByMfaException;
import com.ixdaria.obx.core.profile.UserLockedException;
import com.ixdaria.obx.core.profile.UserSuspendedException;

import java.io.IOException;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * <p>
 * This class requests an MFA passcode from the server.
 * </p>
 * 
 */
public class SendMfaPasscodeCmd extends CommandBase implements IConstant
{	
    private String loginName;
    private String countryCode;
    private String phoneNumber;
    private String deviceId;
    /**
     * The field default is overwritten by every constructor. The five-argument constructor passes
     * true.
     */
    private boolean forceSend = false;
    
    private String passcodePrefix;
    private long passcodeExpiryTime;
    private String passcodePhoneNumber;
    private int resendResetTime;
    private long serverTimestamp;
    
	public SendMfaPasscodeCmd(ProjectInfo pjInfo, String sLoginName, String sCountryCode, String sPhoneNumber, String sDeviceId) {
		// Leaving out bForceSend means the request is sent with forceSend set to true.
		this(pjInfo, sLoginName, sCountryCode, sPhoneNumber, sDeviceId, true);
	}
	public SendMfaPasscodeCmd(ProjectInfo pjInfo, String sLoginName, String sCountryCode, String sPhoneNumber, String sDeviceId, boolean bForceSend)
	{
		super(pjInfo);
		// The login name, country code and phone number must be non-null and non-empty. The device
		// ID is stored without any check and may be null.
		if(sLoginName == null || "".equals(sLoginName))
        {
            throw new IllegalArgumentException("[SendMfaPasscodeCmd] sLoginName cannot be NULL.");
        }
		if(sCountryCode == null || "".equals(sCountryCode))
        {
            throw new IllegalArgumentException("[SendMfaPasscodeCmd] sCountryCode cannot be NULL.");
        }
		if(sPhoneNumber == null || "".equals(sPhoneNumber))
        {
            throw new IllegalArgumentException("[SendMfaPasscodeCmd] sPhoneNumber cannot be NULL.");
        }
		this.loginName = sLoginName;
        this.countryCode = sCountryCode;
        this.phoneNumber = sPhoneNumber;
        this.deviceId = sDeviceId;
        this.forceSend = bForceSend;
	}
	
    @SneakyThrows
    public void sendPasscode()
    {
    	{
	    	// Unlike the reload and reset commands, this one does not reset the OBS manager or set
	    	// server info. It uses whatever default client is current.
	    	Object obj = cmdInfo.getDefaultObsClient();
	        ObsManagerImpl manager;
	        if(obj instanceof ObsManagerImpl)
	        {
	            manager = (ObsManagerImpl) obj;
	        }
	        else
	        {
	        	// This wrong-type RuntimeException is thrown before the try block, so it reaches
	        	// the caller unwrapped.
	        	throw new RuntimeException("[SendMfaPasscodeCmd.execute] ObsManager is in incorrect type.");
	        }
	        
	        String sJson = null;
	        try
	        {
	        	sJson = manager.requestPasscode(loginName, countryCode, phoneNumber, deviceId, forceSend);
	        }
	        catch (RestClientException e)
	        {
	            // For example, "RESEND_TOO_FREQUENT" becomes ResendTooFrequentException. Each
	            // listed code maps to its own exception, and unlisted codes become a
	            // LoginException with the exception detail.
	            String sErr = e.getMessage();
	            if("NO_SUCH_USER".equals(sErr))
	            {
	                throw new IncorrectUsernameOrPasswordException(cmdInfo);
	            }
                else if("USER_LOCKED".equals(sErr))
                {
                    throw new UserLockedException(cmdInfo);
                }
                else if("USER_SUSPENDED".equals(sErr))
                {
                    throw new UserSuspendedException(cmdInfo);
                }
                else if("USER_LOCKED_BY_MFA".equals(sErr))
                {
                    throw new UserLockedByMfaException(cmdInfo);
                }
                else if("INVALID_COUNTRY_CODE".equals(sErr))
                {
                    throw new InvalidCountryCodeException(cmdInfo);
                }
                else if("INVALID_EMAIL".equals(sErr))
                {
                    throw new InvalidEmailAddressException(cmdInfo);
                }
                else if("INVALID_PHONE_NUMBER".equals(sErr))
                {
                    throw new InvalidPhoneNumberException(cmdInfo);
                }
                else if("SMS_SEND_FAILURE".equals(sErr))
                {
                    throw new SmsSendFailureException(cmdInfo);
                }
                else if("RESEND_TOO_FREQUENT".equals(sErr))
                {
                    throw new ResendTooFrequentException(cmdInfo);
                }
	            else
	            {
	                throw new LoginException(DebugLog.getExceptionDetail(e));
	            }
	        }
	        catch(Throwable e)
	        {
	            if(DebugLog.debugEnabled)
	            {
	                e.printStackTrace();
	            }
	            // Non-REST failures from requestPasscode become an IOException prefixed with
	            // "[SendMfaPasscodeCmd.execute] ", with the original kept as cause.
	            throw new IOException("[SendMfaPasscodeCmd.execute] " + e.getMessage(), e);
	        }
	
	        // A null reply leaves every result field at its earlier value.
	        if(sJson == null)
	        {
	        	return;
	        }
	        
	        // Parsing happens outside the try, so malformed JSON or missing keys surface as JSON
	        // exceptions rather than as an IOException.
	        JSONObject jsonStatus = new JSONObject(sJson);
	        
	        if(jsonStatus != null)
	        {            
	            // The Passcode object is optional. When it is absent, the prefix, expiry time and
	            // phone number keep their earlier values.
	            JSONObject jsonPasscode = (JSONObject) jsonStatus.opt("Passcode");
	            if(jsonPasscode != null)
	            {
	            	// The casts require these values to arrive as String and Long objects. Any
	            	// other type throws ClassCastException.
	            	passcodePrefix = (String) jsonPasscode.get("Prefix");
	            	passcodeExpiryTime = (Long) jsonPasscode.get("ExpiryTime");
	            	passcodePhoneNumber = (String) jsonPasscode.get("PhoneNumber");
	            }
	            
	            // Both keys are required: get throws when either is missing. The casts expect an
	            // Integer and a Long respectively.
	            resendResetTime = (Integer) jsonStatus.get("ResendResetTime");
	            serverTimestamp = (Long) jsonStatus.get("ServerTimestamp");
	        }
    	}
    }

    /**
     * Returns the prefix from the last reply that contained a Passcode object, or null if there
     * was none.
     */
    public String getPasscodePrefix() {
    	return passcodePrefix;
    }
    
    public long getPasscodeExpiryTime() {
    	return passcodeExpiryTime;
    }
    
    public String getPasscodePhoneNumber() {
    	return passcodePhoneNumber;
    }
    
    public int getResendResetTime() {
    	return resendResetTime;
    }
    
    public long getServerTimestamp() {
    	return serverTimestamp;
    }
    
	@Override
	public void run()
	{
		try
		{
			sendPasscode();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
			return;
		}
	}

}
