/*
 * Static rules for backup-set destinations. checkDeleteAllowed returns normally unless the
 * destination is both immutable and delete-disabled; in that case it throws a CloudException
 * carrying a localized message. getAllowedS3Locations and isAllowedS3Location apply the same
 * exclusion of the two GovCloud regions and the two China regions. One builds the offered list and
 * the other validates a given code, so the two lists of exclusions must change together.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.LocationNames;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 * Handles logic on BackupSet's Destination
 * </pre>
 */

public class DestinationHandler
{
    /**
     * Null arguments are rejected with IllegalArgumentException before any destination state is
     * read; the locale only selects the message language.
     */
    public static void checkDeleteAllowed(AbstractCommandInfo cmdInfo, AbstractDestination dest, Locale locale) throws CloudException
    {
        if (cmdInfo == null)
        {
            throw new IllegalArgumentException("[DestinationHandler.checkDeleteAllowed] cmdInfo == null!");   
        }
        
        if (dest == null)
        {
            throw new IllegalArgumentException("[DestinationHandler.checkDeleteAllowed] dest == null!");   
        }

        AbstractDestination d = (AbstractDestination) dest;

        // Deleting is not allowed on an immutable destination with delete disabled
        if (d.isImmutable() && d.isDeleteDisabled())
        {
            String message = ObxMessages.MessageBundle.getMessage("IMMUTABLE_UNABLE_TO_DELETE_FILE_FROM_DESTINATION", locale);
            // System destinations and ObsDestination instances get an extra localized sentence.
            // Every message then ends with the localized destination label and the destination's
            // name.
            if (AbstractDestination.isSystemDestinationID(d.getID()) || d instanceof ObsDestination)
            {
                message += " " + ObxMessages.MessageBundle.getMessage("MOBILE_AUTH_RECOVER_ALL_CONTACT_ADMIN", locale);
            }

            message += " " + ObxMessages.MessageBundle.getMessage("DESTINATION", locale) + ": " + d.getName();
            throw new CloudException(message);
        }
    }
    
    public static LocationOption[] getAllowedS3Locations(Locale locale)
    {
        List<LocationOption> locs = new ArrayList<>();

        // Options keep the enum's declaration order, and each one pairs the region code with its
        // display name for the given locale.
        for (IConstant.S3Location l : IConstant.S3Location.values())
        {
            // Not allow to use US GovCloud and China
            if (!IConstant.S3Location.LOCATION_GOVCLOUD_US_EAST.equals(l) &&
                !IConstant.S3Location.LOCATION_GOVCLOUD_US_WEST.equals(l) &&
                !IConstant.S3Location.LOCATION_CHINA_BEIJING.equals(l) &&
                !IConstant.S3Location.LOCATION_CHINA_NINGXIA.equals(l))
            {
                String locationCode = l.getLocation();
                String locationName = LocationNames.getDisplayName(l, locale);

                locs.add(new LocationOption(locationCode, locationName));
            }
        }

        return locs.toArray(new LocationOption[0]);
    }

    public static boolean isAllowedS3Location(String regionCode)
    {
        try
        {
            // Null or blank codes return false, and any Throwable thrown while parsing also yields
            // false instead of propagating.
            if (regionCode == null || regionCode.trim().isEmpty()) return false;

            IConstant.S3Location l = IConstant.S3Location.parse(regionCode);
            
            // US GovCloud and China locations are not allowed
            if (IConstant.S3Location.LOCATION_GOVCLOUD_US_EAST.equals(l) ||
                IConstant.S3Location.LOCATION_GOVCLOUD_US_WEST.equals(l) ||
                IConstant.S3Location.LOCATION_CHINA_BEIJING.equals(l) ||
                IConstant.S3Location.LOCATION_CHINA_NINGXIA.equals(l))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        catch (Throwable t)
        {
            return false;
        }
    }
}
