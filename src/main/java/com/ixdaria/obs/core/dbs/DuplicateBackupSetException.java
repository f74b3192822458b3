package com.ixdaria.obs.core.dbs;

import com.ixdaria.cbs.WebResources;

import jakarta.servlet.http.HttpServletRequest;

/**
 * A {@code RuntimeException} that can be thrown when a backup set is detected for duplication.
 */
public class DuplicateBackupSetException extends RuntimeException
{
    /**
     * Creates an instance of {@code DuplicateBackupSetException} without specifying a detail message.
     */
    public DuplicateBackupSetException()
    {
        super("Backup set is duplicated");
    }

    /**
     * Creates an instance of {@code DuplicateBackupSetException} with an optional detail message parameter.
     *
     * @param aDetailMessage A detail message
     */
    public DuplicateBackupSetException( String aDetailMessage )
    {
        // Passes a null request, so the text comes from the same resource lookup without request
        // context.
        this( null, aDetailMessage );
    }

    /**
     * Creates an instance of {@code DuplicateBackupSetException} with an optional detail message parameter.
     *
     * @param aRequest       A {@code HttpServletRequest} object
     * @param aDetailMessage A detail message
     */
    public DuplicateBackupSetException( HttpServletRequest aRequest, String aDetailMessage )
    {
        // The resource key below selects the text, and aDetailMessage is passed alongside it.
        // Being a RuntimeException, this can be thrown without a throws clause, unlike the
        // DbsException types.
        super( WebResources.getRequestMessage( aRequest, "jsp.obs.access.user.profile.error.DuplicateBackupSet", aDetailMessage ) );
    }
}
