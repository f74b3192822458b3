/*
 * Plugs Google Calendar listing into the generic cloud cache: when the cache needs a directory
 * straight from the cloud, listDirectFromCloud hands the request to the owning CalendarManager,
 * which builds a CalendarDirectory for the path.
 */
package com.ixdaria.cloud;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

class CalendarCloudCache extends CloudCache {
  /**
   * Builds the directories; CalendarManager passes itself here and also as the storage given to
   * the superclass.
   */
  final CalendarManager manager;

  CalendarCloudCache(
      CalendarManager manager,
      CloudStorage store,
      Class clazzE,
      boolean isRoot) {
    super(store, clazzE, isRoot);

    this.manager = manager;
  }

  @SneakyThrows
  protected CalendarDirectory listCalendarDirectory(
      String sMsgPrefix,
      String sPath,
      boolean isSetAsRoot,
      boolean isLoaded,
      boolean isOverwriteRoot,
      String location,
      ListingOptions listingOptions) {
    try {
      // Reload is always requested here. Any failure, checked or not, is rewrapped below as a
      // CloudException, which @SneakyThrows lets escape although the method declares none.
      return this.manager.openDirectory(sPath,
                                        isSetAsRoot,
                                        isLoaded,
                                        true,
                                        true,
                                        sMsgPrefix,
                                        isOverwriteRoot,
                                        location,
                                        listingOptions);
    } catch (Throwable t) {
      String sMsg = "[CalendarManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage();
      throw new CloudException(sMsg, t);
    }
  }

  @Override
  protected CloudDirectory listDirectFromCloud(
      String sMsgPrefix,
      String sPath,
      boolean isSetAsRoot,
      boolean isLoaded,
      boolean isOverwriteRoot,
      String location,
      ListingOptions listingOptions) {
    return listCalendarDirectory(sMsgPrefix, sPath, isSetAsRoot, isLoaded, isOverwriteRoot, location, listingOptions);
  }

}
