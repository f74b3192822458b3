// Written for this build, in no file: the v10 CSOM term store loads renronor ManagedMetadataUtils
// makes on the SharePointClient (flattened form: 003 com.ixdaria.sharepoint.TermStoreSync; map in
// the [W9-RESTAPPS] ruling: loadTermStore = getServiceId, apply = loadGroupInfo/loadTermSetInfo/
// loadTermInfo, applyNamed = loadTermSetLabelInfo/loadTermLabelInfo). Only loadTermStore is
// written so far; the request is built with the 003 ProcessQueryXml builders, as TermStoreSync does.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.sharepoint.JsonArrayWrapper;
import com.ixdaria.sharepoint.ProcessQueryXml;
import com.renronor.share.ODataRequestHeaders;
import com.renronor.share.ServiceCallback;
import com.renronor.share.ServiceOption;
import com.renronor.share.StringResponse;

public class MetadataClient
{
	/** Root of every object path chain: the taxonomy session this static call returns. */
	private static final String TAXONOMY_SESSION_QUERY = "TypeId=\"{981cbc68-9edc-4f8d-872f-71146fcbb84f}\" Name=\"GetTaxonomySession\"";

	/**
	 * Posts one ProcessQuery request and parses the reply; an offline term store or a save conflict
	 * is retried as long as the callback gives a delay (TermStoreSync.invokeWithRetry).
	 */
	private static JsonArrayWrapper invokeWithRetry(SharePointClient client, String siteUrl, String request, ServiceCallback callback, String op) throws Exception
	{
		int retry = 0;
		long start = System.currentTimeMillis();
		for (;;)
		{
			try
			{
				StringResponse loader = new StringResponse();
				if (callback.isDebugEnabled())
				{
					callback.logMessage(op, "siteUrl: " + siteUrl + ", requestUrl: " + ProcessQueryXml.queryPath + ", requestBody: " + request);
				}
				client.sendCustomizeRequest(siteUrl, "POST", ProcessQueryXml.queryPath, request, new ODataRequestHeaders(), true, callback, loader);
				return ProcessQueryXml.parseResponse(siteUrl, loader.getBody());
			}
			catch (Exception e)
			{
				String msg = e.getMessage();
				if (msg == null)
				{
					throw e;
				}
				if (msg.contains("The operation is not valid because term store is not online.") || msg.contains("Term update failed because of save conflict."))
				{
					long wait = callback.getRetryDelay(siteUrl, ProcessQueryXml.queryPath, start, ++retry, new Exception(msg));
					if (wait > 0)
					{
						Thread.sleep(wait);
					}
				}
				else
				{
					throw e;
				}
			}
		}
	}

	/** The first child of the session's TermStores collection that reads as a term store; never null. */
	public static TermStore loadTermStore(SharePointClient client, String siteUrl, ServiceOption option) throws Exception
	{
		int index = 0;
		// sessionId 1, storesId 2, storeId 3; the actions take 4 to 9 (TermStoreSync.getServiceId)
		int stepId = 1;
		int sessionId = stepId++;
		int storesId = stepId++;
		int storeId = stepId++;
		String request = "" + ProcessQueryXml.buildRequestStart(index++)
				+ ProcessQueryXml.buildActionsStart(index++)
				+ ProcessQueryXml.buildObjectPath(sessionId, stepId++, index)
				+ ProcessQueryXml.buildObjectIdentityQuery(sessionId, stepId++, index)
				+ ProcessQueryXml.buildObjectPath(sessionId, stepId++, index)
				+ ProcessQueryXml.buildObjectIdentityQuery(sessionId, stepId++, index)
				+ ProcessQueryXml.buildMethod(sessionId, stepId++, "UpdateCache", null, index)
				+ ProcessQueryXml.buildObjectPath(storesId, stepId++, index)
				+ ProcessQueryXml.buildQueryWithChildItems(storesId, storeId, true, null, Boolean.TRUE, null, index)
				+ ProcessQueryXml.buildActionsEnd(--index)
				+ ProcessQueryXml.buildObjectPathsStart(index)
				+ ProcessQueryXml.buildStaticMethod(TAXONOMY_SESSION_QUERY, sessionId, index)
				+ ProcessQueryXml.buildProperty(sessionId, storesId, "TermStores", index)
				+ ProcessQueryXml.buildObjectPathsEnd(--index)
				+ ProcessQueryXml.buildRequestEnd(--index);

		JsonArrayWrapper resp = invokeWithRetry(client, siteUrl, request, option.getCallback(), "getTermStore");
		int jdx = ProcessQueryXml.indexOfId(resp, storeId);
		if (jdx >= 0)
		{
			try
			{
				JsonArrayWrapper items = resp.getObject(jdx).getArray("_Child_Items_");
				for (int idx = 0; idx < items.size(); idx++)
				{
					try
					{
						// a child that does not read as a term store is skipped
						return new TermStore(items.getObject(idx));
					}
					catch (Throwable e)
					{
					}
				}
			}
			catch (Throwable e)
			{
			}
		}
		throw new Exception("Fail to parse Service ID from \"" + resp.toString() + "\"");
	}
}
