package com.ixdaria.afc.cloud.office365;

public class GroupNoImpersonationUserException extends Office365Exception
{
    /**
     * Constructor for {@link GroupNoImpersonationUserException}.
     *
     * @param name includes the name of the Group that throws the exception.
     */
    public GroupNoImpersonationUserException(String name)
    {
        // A null name appears as the text null inside the quotes.
        super("Group '" + name + "' has no user available for impersonation.");
    }
}
