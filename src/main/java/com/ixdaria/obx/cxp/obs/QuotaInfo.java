/*
 * Merges two JSON quota-item lists. Items in the latest list are kept, except those flagged to
 * skip update, which take the old item with the same key. Any failure returns the latest JSON
 * unchanged.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.obx.cxp.cloud.QuotaInfo$Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class QuotaInfo extends com.ixdaria.obx.cxp.cloud.QuotaInfo
{
	public static String mergeItems(String oldQuotaInfoJSON, String latestQuotaInfoJSON)
	{
		// A null or empty latest input is returned as is, and the old list is never parsed.
		if (latestQuotaInfoJSON == null || "".equals(latestQuotaInfoJSON)) return latestQuotaInfoJSON;
		
		try
		{
			List<QuotaInfo$Item> latestItems = toItemList(parseQuotaItems(latestQuotaInfoJSON));
			List<QuotaInfo$Item> oldItems;
			try
			{
				// An unparsable old list only means no replacements exist, so the merge continues
				// with an empty list.
				oldItems = toItemList(parseQuotaItems(oldQuotaInfoJSON));
			}
			catch (JSONException e)
			{
				oldItems = new ArrayList<>(0);
			}
			
			Map<Object, QuotaInfo$Item> oldItemsMap = new HashMap<>();
			// If two old items share a key, the later one wins.
			for (QuotaInfo$Item i : oldItems)
				oldItemsMap.put(i.getKey(), i);
			
			// items flagged in the latest list are replaced by their previous counterpart, if any
			List<QuotaInfo$Item> quotaItems = new LinkedList<>();
			for (QuotaInfo$Item i : latestItems)
			{
				// For example, latest [A, B flagged] with old [B'] gives [A, B']. If the old list
				// has no B, the flagged B is dropped and the result is [A].
				if (i.isMarkSkipUpdate())
				{
					QuotaInfo$Item old = oldItemsMap.get(i.getKey());
					if (old != null)
						quotaItems.add(old);
				}
				else
					quotaItems.add(i);
			}

			JSONArray result = new JSONArray();
			for (QuotaInfo$Item item : quotaItems)
				result.put(item);

			return toJsonString(result);
		}
		catch (Throwable t)
		{
			// Any error, including an unparsable latest list, returns the latest JSON untouched.
			return latestQuotaInfoJSON;
		}
	}
}
