package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudDetailedErrorException;
import com.ixdaria.afc.cloud.CloudErrorCodeException;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.StorageErrorCodeException;
import com.ixdaria.obx.core.ObxMessages;

import java.io.IOException;
import java.util.Locale;

/**
 * Utility class to determine the cause of a cloud quota exceeded failure and fire the proper
 * event via {@link BackupSetEventDispatcher}.
 */
public class QuotaExceededReporter
{
    /**
     * Inspects the cloud exception, builds a quota-exceeded message appropriate for the failure
     * type, and fires {@code fireInterruptedByQuota(new QuotaExceededEvent(message, key))}
     * via {@code dispatcher}.
     *
     * @param dispatcher the {@link BackupSetEventDispatcher} to fire the event on; nothing is done
     *                   if {@code null}
     * @param e          the cloud exception from which to determine the quota-exceeded cause; may
     *                   be {@code null}
     * @param locale     the locale used for message bundle lookup
     */
    public static void reportQuotaExceeded( BackupSetEventDispatcher dispatcher, IOException e,
                                            Locale locale )
    {
        // With a null dispatcher nothing is fired, whatever the exception.
        if( dispatcher == null )
        {
            return;
        }

        // A null or unmatched exception keeps the empty message and this default key.
        String message = "";
        String key = "BS_STOP_BY_QUOTA_EXCEEDED";

        // StorageErrorCodeException is excluded here and falls through to the later checks. This
        // check must stay first so shared storage gets the group key.
        if( e instanceof CloudErrorCodeException && !( e instanceof StorageErrorCodeException ) )
        {
            // Shared storage
            message = ObxMessages.MessageBundle.getMessage( "CLOUD_SHARED_STORAGE_QUOTA_EXCEEDED",
                                                            locale );
            key = "BS_STOP_BY_GROUP_QUOTA_EXCEEDED";
        }
        else if( e instanceof CloudDetailedErrorException )
        {
            // This branch is checked before CodedCloudException, so an exception of both types
            // gets this message and no quota figures.
            message += ( (CloudDetailedErrorException) e ).getMessage();
            message += " (possibly exceeded the daily upload limit)";
        }
        else if( e instanceof CodedCloudException )
        {
            // Normal storage quota exceeded
            message = ObxMessages.MessageBundle.getMessage( "CLOUD_STORAGE_QUOTA_EXCEEDED",
                                                            locale );

            String code1 = ((CodedCloudException) e).getAccountQuotaUsed();
            code1 = e != null ? code1 : "";

            String code2 = ((CodedCloudException) e).getAccountQuotaGranted();
            code2 = e != null ? code2 : "";

            // The figures are added only when both are non-empty, e.g. " (5 GB / 10 GB)".
            if( !"".equals( code1 ) && !"".equals( code2 ) )
            {
                message += " (" + code1 + " / " + code2 + ")";
            }
        }

        dispatcher.fireInterruptedByQuota( new QuotaExceededEvent( message, key ) );
    }
}
