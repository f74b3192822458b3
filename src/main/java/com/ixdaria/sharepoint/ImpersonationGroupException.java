/*
 * ConnectionException thrown by getImpersonateUserAddress when no group member can be
 * impersonated.
 */
package com.ixdaria.sharepoint;

public class ImpersonationGroupException extends ConnectionException
{
    public ImpersonationGroupException(String group)
    {
        super("Group '" + group + "' has no user available for impersonation.");
    }

}
