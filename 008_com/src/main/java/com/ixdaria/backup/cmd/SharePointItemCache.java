/*
 * Keeps one listed set of SharePoint items for one locale and looks items up in it. The first
 * call, or a call with a locale not equal to the cached one, lists items under the client's root;
 * later calls with an equal locale reuse that list without listing again. A lookup matches either
 * a key fragment, or, in path mode, the lowercased part of the key before its last "#".
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointFilters;
import com.renronor.share.Locale;
import com.renronor.share.ServiceOption;
import com.renronor.share.SharePointItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePointItemCache
  {
  /**
   * Null until the first lookup, and again after a locale change until the next listing succeeds;
   * it is set together with cachedLocale.
   */
  private List<SharePointItem> cachedItems = null;
  private Locale cachedLocale = null;

  public SharePointItem findItem(SharePointClient sharePointClient, Locale locale, String targetName, ServiceOption serviceOption, boolean isPath)
    {
    // A different locale drops both cached values, so the block below lists the items again for
    // the new locale.
    if (cachedLocale != null && !cachedLocale.equals(locale))
      {
      cachedItems = null;
      cachedLocale = null;
      }
    if (cachedItems == null)
      {
      // The hidden-content filter is appended to the default filters before the root is listed.
      List filterList = SharePointFilters.getDefaultFilters();
      filterList.add(new HiddenContentFilter(SharePointFilters.getHiddenContent()));
      cachedItems = sharePointClient.listItems(sharePointClient.getRoot(), locale, filterList, serviceOption);
      cachedLocale = locale;
      }

    Map<String, SharePointItem> keyToItemMap = new HashMap<String, SharePointItem>();
    for (SharePointItem item : cachedItems)
      {
      String lookupName = item.getKey();
      // Path mode maps every item first, keyed by its key up to the last "#", lowercased, so
      // "Docs/Report#17" becomes "docs/report"; a later item with the same prefix replaces an
      // earlier one, and a key with no "#" throws StringIndexOutOfBoundsException.
      if (isPath)
        {
        keyToItemMap.put(lookupName.substring(0, lookupName.lastIndexOf("#")).toLowerCase(), item);
        continue;
        }
      // Returns the first item whose key contains the target followed by "#" anywhere, so "Report"
      // matches both "Report#17" and "OldReport#3".
      if (lookupName.contains(targetName + "#"))
        return item;
      }
    // Lowercasing both sides makes path lookup case-insensitive; null is returned when nothing
    // matches in either mode.
    return isPath ? keyToItemMap.get(targetName.toLowerCase()) : null;
    }
  }
