/*
 * Decides whether files may be deleted from backup destinations and which S3 locations can be
 * offered. checkDeleteAllowed throws a CloudException with a localized message when a destination
 * refuses deletion, and getDeleteNotAllowedDestCount counts refusals by calling it for each
 * destination. getAvailableLocations and isAllowedLocation apply the same exclusion of the
 * GovCloud and China regions, one to build a list and one to test a single location string.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.KeyValuePair;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.Resources;
import com.ixdaria.obx.core.S3LocationHelper;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DestinationHandler {
  public static void checkDeleteAllowed(AbstractCommandInfo cmdInfo, AbstractDestination dest)
      throws CloudException {
    // Uses the JVM default locale for the message.
    checkDeleteAllowed(cmdInfo, dest, Locale.getDefault());
  }

  public static void checkDeleteAllowed(AbstractCommandInfo cmdInfo, AbstractDestination dest, Locale locale)
      throws CloudException {
    if (cmdInfo == null)
      throw new IllegalArgumentException("[DestinationHandler.checkDeleteAllowed] cmdInfo == null!");
    if (dest == null)
      throw new IllegalArgumentException("[DestinationHandler.checkDeleteAllowed] dest == null!");

    // Deletion is refused only when the destination is both immutable and has delete disabled; the
    // message then gains a contact-admin sentence for system destinations and ObsDestination
    // instances, and always ends with the destination name.
    if (dest.isImmutable() && dest.isDeleteDisabled()) {
      String message = Resources.MESSAGES.getMessage("IMMUTABLE_UNABLE_TO_DELETE_FILE_FROM_DESTINATION", locale);
      if (AbstractDestination.isSystemDestinationID(dest.getID()) || dest instanceof ObsDestination)
        message =
            message
                + " "
                + Resources.MESSAGES.getMessage("MOBILE_AUTH_RECOVER_ALL_CONTACT_ADMIN", locale);

      throw new CloudException(
          message + " " + Resources.MESSAGES.getMessage("DESTINATION", locale) + ": " + dest.getName());
    }
  }

  public static int getDeleteNotAllowedDestCount(AbstractCommandInfo cmdInfo, List<AbstractDestination> liDests) {
    if (cmdInfo == null)
      throw new IllegalArgumentException("[DestinationHandler.getDeleteNotAllowedDestCount] cmdInfo == null!");
    if (liDests == null)
      throw new IllegalArgumentException("[DestinationHandler.getDeleteNotAllowedDestCount] liDests == null!");

    int count = 0;
    for (AbstractDestination dest : liDests) {
      // Mutable destinations are skipped since checkDeleteAllowed never refuses them; a null entry
      // would throw here, outside the try.
      if (!dest.isImmutable()) continue;

      try {
        checkDeleteAllowed(cmdInfo, dest);
      } catch (Throwable t) {
        count++;
      }
    }
    return count;
  }

	public static KeyValuePair[] getAvailableLocations(Locale locale) {
	    List<KeyValuePair> liLocations = new ArrayList<KeyValuePair>();
	    // Entries keep the enum's declaration order, each pairing the location code with its
	    // localized display name.
	    for (IConstant.S3Location s3Location : IConstant.S3Location.values()) {
	      if (IConstant.S3Location.LOCATION_GOVCLOUD_US_EAST.equals(s3Location)
	          || IConstant.S3Location.LOCATION_GOVCLOUD_US_WEST.equals(s3Location)
	          || IConstant.S3Location.LOCATION_CHINA_BEIJING.equals(s3Location)
	          || IConstant.S3Location.LOCATION_CHINA_NINGXIA.equals(
	              s3Location)) // don't support GovCloud & China
	      continue;

	      liLocations.add(
	          new KeyValuePair(
	              s3Location.getLocation(),
	              S3LocationHelper.getDisplayName(s3Location, locale)));
	    }

	    return liLocations.toArray(new KeyValuePair[0]);
	  }

  public static boolean isAllowedLocation(String location) {
    try {
      if (location == null || location.trim().isEmpty()) return false;

      // An unparsable string or any other failure in parse lands in the catch and yields false, as
      // does a blank location.
      IConstant.S3Location s3Location = IConstant.S3Location.parse(location);
      return (!IConstant.S3Location.LOCATION_GOVCLOUD_US_EAST.equals(s3Location)
          && !IConstant.S3Location.LOCATION_GOVCLOUD_US_WEST.equals(s3Location)
          && !IConstant.S3Location.LOCATION_CHINA_BEIJING.equals(s3Location)
          && !IConstant.S3Location.LOCATION_CHINA_NINGXIA.equals(
              s3Location)); // don't support GovCloud & China

    } catch (Throwable t) {
      return false;
    }
  }
}
