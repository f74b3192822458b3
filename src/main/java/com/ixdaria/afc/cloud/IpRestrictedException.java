// Written for this build: the OBS manager's "IP restricted" error (in no file; CloudErrorChecker throws it for the server's IP_RESTRICTED answer, the 007/008 CommandBase restores catch it and show getIpAddress): a thin join on IpRestrictedExpt, which the 006 OBS file service throws with the cloud name and the client's address in the same places.
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class IpRestrictedException extends IpRestrictedExpt
{
        public IpRestrictedException(String cloudName, String message, String ipAddress, Throwable e)
        {
                super(cloudName, ipAddress, message, e);
        }

        /** The restricted client address (IpRestrictedExpt keeps it as its account). */
        public String getIpAddress()
        {
                return getAccount();
        }
}
