package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.AbstractTask;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.cbs.TotpVerifier;

public class ObsRetryCache extends CloudCacheRetryController
{
	public ObsRetryCache(CloudErrorChecker cloudManager, CloudOptions lisEvents, boolean bEnabled)
	{
		super(cloudManager, lisEvents, bEnabled);
	}
	
	@Override
	public boolean shouldRetry(Throwable th)
    {
        // A retryable state always retries; otherwise only the direct cause of th is inspected,
        // not the rest of the chain.
        if (isRetryable())
        {
            return true;
        }
    	
    	// Otherwise only retry on an authentication failure.
        th = th.getCause();
    	if (th instanceof RestClientException && CloudErrorChecker.isAuthenticationFailure((RestClientException)th))
    	{
    		return true;
    	}
    	return false;
    }
    
	/**
	 * Hook to perform post retry processing.
	 * 
	 * @param status : The response status.
	 * @param th : The throwable that caused the retry.
	 * @param nRetries : The retried number.
	 * @param lDeadlineInSeconds : The designated number of seconds to hold in this thread.
	 * @param caller : The initiating task.
	 * 
	 * @throws Exception : To fail this retry immediately and pass on the response received.
	 */
	@Override
	@SuppressWarnings("rawtypes")
 	protected void onRetry(String status, Throwable th, int nRetries, long lDeadlineInSeconds, AbstractTask caller) throws Exception
 	{
		
		// Only the direct cause is inspected, and a null th skips the token refresh.
		Throwable throwable = th != null ? th.getCause() : null;

		// check for token expiration
		if (throwable instanceof RestClientException && CloudErrorChecker.isAuthenticationFailure((RestClientException)throwable))
		{
			CloudErrorChecker cloudManager = (CloudErrorChecker)this.cloudManager;
            ObsConfig config = cloudManager.getConfig();
            // Only a non-empty TOTP secret leads to a fresh login.
            if (!"".equals(config.getTotpSecret()))
            {
                try
                {
                    //Generate new TOTP
                    long now = System.currentTimeMillis();
                    // The same timestamp feeds both the code and the login call, and %06d keeps
                    // leading zeros, so 4321 is sent as 004321.
                    int newTOTP = TotpVerifier.generateTotp(config.getTotpSecret(), now);

                    //Get access token with TOTP
                    cloudManager.login(config.getUsername(), config.getPassword(), config.getAccessToken(), String.format("%06d", newTOTP), now);

                    // When this flag is off, a successful refresh ends the hook here without
                    // running the caller or handleRetry.
                    if (!CloudErrorChecker.CONTINUE_AFTER_TOKEN_REFRESH)
                    {
                        return;
                    }
                }
                catch (Throwable e)
                {
                    // A failed refresh fails the retry immediately as a CloudException.
                    throw new CloudException(e.getMessage(), e);
                }
            }
        }

		if (caller != null)
		{
			// The retry count becomes the task priority, and the message of th becomes its label.
			caller.setPriority(nRetries);
			caller.setDeadline(lDeadlineInSeconds);
			caller.setLabel(th.getMessage());
			caller.call();
		}
		else
		{
			super.onRetry(status, th, nRetries, lDeadlineInSeconds);
		}
	}
}
