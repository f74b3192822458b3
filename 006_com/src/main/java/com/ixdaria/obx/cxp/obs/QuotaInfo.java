/*
 * Merges two JSON lists of quota items into one JSON string: each incoming item is taken as is
 * unless it is marked to skip update, in which case the stored item with the same ID takes its
 * place, and the incoming string is returned unchanged when it is null, empty or cannot be
 * processed at all.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.obx.cxp.cloud.QuotaInfo$Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class QuotaInfo extends com.ixdaria.obx.cxp.cloud.QuotaInfo
{
	public static String mergeItems(String existing, String merging)
	{
		if(merging == null || "".equals(merging))
		{
			return merging;
		}

		try
		{
			// Initialize QuotaItemList to be merged
			ArrayList<QuotaInfo$Item> quotaItemListMerging = toItemList(parseQuotaItems(merging));

			// Initialize QuotaItemList from existing
			ArrayList<QuotaInfo$Item> quotaItemListExisting = new ArrayList<QuotaInfo$Item>();
			// A stored value that fails to parse as JSON counts as having no stored items, so
			// every skip-marked incoming item is then dropped from the result.
			try
			{
				quotaItemListExisting = toItemList(parseQuotaItems(existing));
			}
			catch (JSONException e)
			{
			}

			// If stored items repeat an ID, the last one with that ID wins the map slot.
			Map<String, QuotaInfo$Item> quotaItemMapExisting = new HashMap<String, QuotaInfo$Item>();
			for (QuotaInfo$Item quotaItemExisting : quotaItemListExisting)
			{
				quotaItemMapExisting.put(quotaItemExisting.getID(), quotaItemExisting);
			}

			ArrayList<QuotaInfo$Item> quotaItemListResult = new ArrayList<QuotaInfo$Item>();
			// Example: incoming A (skip) and B with stored A' and C gives A' then B; C is not
			// carried over because only incoming items drive the result.
			for (QuotaInfo$Item quotaItemMerging : quotaItemListMerging)
			{
				if(quotaItemMerging.isMarkSkipUpdate())
				{
					QuotaInfo$Item quotaItemExisting = quotaItemMapExisting.get(quotaItemMerging.getID());
					if(quotaItemExisting != null)
					{
						quotaItemListResult.add(quotaItemExisting);
					}
				}
				else
				{
					quotaItemListResult.add(quotaItemMerging);
				}
			}

			JSONArray quotaItems = new JSONArray();
			if (!quotaItemListResult.isEmpty())
			{
				for (QuotaInfo$Item quotaItem : quotaItemListResult)
				{
					quotaItems.put(quotaItem);
				}
			}

			return toJsonString(quotaItems);
		}
		catch (Throwable t)
		{
			// Keep the incoming value unchanged if it cannot be merged
			return merging;
		}
	}
}
