// Written for this build, in no file: the v10 term store listing calls renronor ManagedMetadataUtils
// makes on the SharePointClient (flattened form: 003 com.ixdaria.sharepoint.TermStoreApi, same
// service, requests and argument order: fetchItems/fetchFolders/fetchFolder/fetchLists/fetchList =
// getGroups/getTermSets/getTermSet/getAllTerms/getTerm). The POST goes through
// SharePointClient.sendCustomizeRequest(site, method, path, body, headers, isPost, logger, loader),
// the slot order 003 ProcessQueryXml.send uses on the flattened service.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.sharepoint.JsonArrayWrapper;
import com.ixdaria.sharepoint.JsonObjectWrapper;
import com.ixdaria.sharepoint.SerializableJsonEntity;
import com.ixdaria.sharepoint.SerializationMode;
import com.renronor.share.EntityOptions;
import com.renronor.share.ODataRequestHeaders;
import com.renronor.share.ServiceCallback;
import com.renronor.share.ServiceOption;
import com.renronor.share.StringResponse;

import java.util.LinkedList;
import java.util.List;

public class TermLookup
{
	private static final String SERVICE_PATH = "_vti_bin/taxonomyinternalservice.json";

	private static final int DEFAULT_PAGE_SIZE = 100;

	private static final String CONTENT_KEY = "Content";

	private static final String NULL_ID = "00000000-0000-0000-0000-000000000000";

	/** The two "term store busy" replies that are retried (TermStoreApi's TermStoreException). */
	private static class RetryableException extends Exception
	{
		RetryableException(String message)
		{
			super(message);
		}
	}

	private static String postRequest(SharePointClient client, String siteUrl, String requestUrl, String body, ServiceCallback callback, String msg)
	{
		StringResponse loader = new StringResponse();
		if (callback.isDebugEnabled())
		{
			callback.logMessage(msg, "siteUrl: " + siteUrl + ", requestUrl: " + requestUrl + ", requestBody: " + body);
		}
		client.sendCustomizeRequest(siteUrl, "POST", requestUrl, body, new ODataRequestHeaders(), true, callback, loader);
		return loader.getBody();
	}

	/** The "d" object of the reply; a non-empty "Error" in it fails the call with the caller's message. */
	private static JsonObjectWrapper parseResponse(String response, String msg) throws Exception
	{
		if (response == null)
		{
			throw new Exception("Null response");
		}
		int start = response.indexOf("{");
		if (start > 0)
		{
			int end = response.lastIndexOf("}");
			if (end > start)
			{
				response = response.substring(start, end + 1);
			}
		}
		JsonObjectWrapper result = new JsonObjectWrapper(response).getObject("d");
		String error = null;
		try
		{
			error = result.getString("Error");
		}
		catch (Throwable e)
		{
		}
		if (error != null && !"".equals(error))
		{
			if (error.contains("The term store may be unavailable.")
					|| error.contains("Increase the timeout value passed to the call to Request or increase the SendTimeout value on the Binding. The time allotted to this operation may have been a portion of a longer timeout."))
			{
				throw new RetryableException(error + " (" + msg + ")");
			}
			throw new Exception(error + " (" + msg + ")");
		}
		return result;
	}

	/** Retries a busy term store as long as the callback gives a delay (negative: give up, 0: at once). */
	private static JsonObjectWrapper postWithRetry(SharePointClient client, String siteUrl, String requestUrl, String body, ServiceCallback callback, String tag, String msg) throws Exception
	{
		int numRetries = 0;
		long startTime = System.currentTimeMillis();
		for (;;)
		{
			try
			{
				return parseResponse(postRequest(client, siteUrl, requestUrl, body, callback, tag), msg);
			}
			catch (RetryableException e)
			{
				numRetries++;
				long time = callback.getRetryDelay(siteUrl, requestUrl, startTime, numRetries, new Exception(e.getMessage()));
				if (time < 0)
				{
					throw e;
				}
				if (time > 0)
				{
					Thread.sleep(time);
				}
			}
		}
	}

	/** The built entities' serialization mode for the v10 EntityOptions (same access codes: 0 rw, 1 w, 2 r, else none). */
	static SerializationMode toMode(EntityOptions options)
	{
		int access = options.isReadable() ? (options.isWritable() ? 0 : 2) : (options.isWritable() ? 1 : 3);
		return new SerializationMode(access, options.isEnabled());
	}

	private static SerializableJsonEntity toEntity(JsonObjectWrapper data, ServiceOption option)
	{
		SerializableJsonEntity result = new SerializableJsonEntity();
		result.setObject(toMode(option.getOption()), data);
		return result;
	}

	private static JsonObjectWrapper storeParameters(TermStore termStore)
	{
		JsonObjectWrapper parameters = new JsonObjectWrapper();
		parameters.putString("sspId", termStore.getStoreId());
		parameters.putString("lcid", termStore.getStoreName());
		parameters.putBoolean("includeDeprecated", true);
		parameters.putBoolean("includeNoneTaggableTermset", true);
		parameters.putString("webId", NULL_ID);
		parameters.putString("listId", NULL_ID);
		return parameters;
	}

	/** The term groups of the store, distinct and typed; entries that fail to read are left out. */
	public static List<Item> fetchItems(SharePointClient client, String siteUrl, TermStore termStore, ServiceOption option) throws Exception
	{
		JsonObjectWrapper parameters = storeParameters(termStore);
		parameters.putBoolean("includeSystemGroup", true);
		JsonObjectWrapper result = postWithRetry(client, siteUrl, SERVICE_PATH + "/GetGroups", parameters.toString(), option.getCallback(), "getGroups", "Get groups from TermStore");
		List<Item> groups = new LinkedList<Item>();
		JsonArrayWrapper content = result.getArray(CONTENT_KEY);
		for (int i = 0; i < content.size(); i++)
		{
			try
			{
				Item group = new Item();
				group.setWorkspaceAttributes(toEntity(content.getObject(i), option));
				if (group.hasType() && !groups.contains(group))
				{
					groups.add(group);
				}
			}
			catch (Throwable e)
			{
			}
		}
		return groups;
	}

	private static void populateFolder(Folder set, ParentScope parent, JsonObjectWrapper data, ServiceOption option)
	{
		if (parent != null)
		{
			set.populateAttributes(toMode(option.getOption()), parent, false);
		}
		set.setWorkspaceAttributes(toEntity(data, option));
	}

	/** The term sets of the parent group. */
	public static List<Folder> fetchFolders(SharePointClient client, String siteUrl, TermStore termStore, ParentScope parent, ServiceOption option) throws Exception
	{
		JsonObjectWrapper parameters = storeParameters(termStore);
		parameters.putString("guid", parent.getOwnerId());
		JsonObjectWrapper result = postWithRetry(client, siteUrl, SERVICE_PATH + "/GetTermSets", parameters.toString(), option.getCallback(), "getTermSets", "Get term sets from \"" + parent.getOwnerName() + "\"");
		List<Folder> sets = new LinkedList<Folder>();
		JsonArrayWrapper content = result.getArray(CONTENT_KEY);
		for (int i = 0; i < content.size(); i++)
		{
			try
			{
				Folder set = new Folder();
				populateFolder(set, parent, content.getObject(i), option);
				if (set.hasType() && !sets.contains(set))
				{
					sets.add(set);
				}
			}
			catch (Throwable e)
			{
			}
		}
		return sets;
	}

	/** The term set with the given id (PickTermSets), or null when the reply gives no typed set. */
	public static Folder fetchFolder(SharePointClient client, String siteUrl, TermStore termStore, String termSetId, ParentScope parent, ServiceOption option) throws Exception
	{
		JsonObjectWrapper parameters = new JsonObjectWrapper();
		parameters.putString("sspIds", termStore.getStoreId());
		parameters.putString("termsetGuids", termSetId);
		parameters.putString("webId", NULL_ID);
		parameters.putString("listId", NULL_ID);
		parameters.putString("lcid", termStore.getStoreName());
		JsonObjectWrapper result = postWithRetry(client, siteUrl, SERVICE_PATH + "/PickTermSets", parameters.toString(), option.getCallback(), "pickTermSets", "Pick term set with id \"" + termSetId + "\"");
		JsonArrayWrapper content = result.getArray(CONTENT_KEY);
		Folder set = new Folder();
		for (int i = 0; i < content.size(); i++)
		{
			try
			{
				JsonObjectWrapper data = null;
				try
				{
					data = content.getObject(i);
				}
				catch (Throwable e)
				{
				}
				populateFolder(set, parent, data != null ? data : new JsonObjectWrapper(), option);
				return set.hasType() ? set : null;
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	/** Adds the new terms of one page to terms; returns how many were added. */
	private static int fetchListPage(SharePointClient client, String siteUrl, TermStore termStore, ParentScope parent, String guid, boolean isForward, int pageLimit, List<ListEntry> terms, ServiceOption option) throws Exception
	{
		JsonObjectWrapper parameters = storeParameters(termStore);
		parameters.putString("guid", parent.getOwnerId());
		parameters.putString("termsetId", parent.getTermSetId());
		parameters.putBoolean("includeCurrentChild", isForward);
		parameters.putString("currentChildId", guid == null ? NULL_ID : guid);
		parameters.putBoolean("pagingForward", true);
		parameters.putInt("pageLimit", pageLimit);
		// Owner = the term set itself: its top-level terms; else the owner term's children.
		String method = parent.getTermSetId().equals(parent.getOwnerId()) ? "GetChildTermsInTermSetWithPaging" : "GetChildTermsInTermWithPaging";
		JsonObjectWrapper result = postWithRetry(client, siteUrl, SERVICE_PATH + "/" + method, parameters.toString(), option.getCallback(), "getTerms", "Get terms from \"" + parent.getOwnerName() + "\"");
		int count = 0;
		JsonArrayWrapper content = result.getArray(CONTENT_KEY);
		for (int i = 0; i < content.size(); i++)
		{
			try
			{
				ListEntry term = new ListEntry();
				term.populateAttributes(toMode(option.getOption()), parent, true);
				term.setWorkspaceAttributes(toEntity(content.getObject(i), option));
				if (term.hasType() && !terms.contains(term))
				{
					terms.add(term);
					count++;
				}
			}
			catch (Throwable e)
			{
			}
		}
		return count;
	}

	/** All terms under the parent, paged with the last collected term as the cursor. */
	public static List<ListEntry> fetchLists(SharePointClient client, String siteUrl, TermStore termStore, ParentScope parent, ServiceOption option) throws Exception
	{
		List<ListEntry> terms = new LinkedList<ListEntry>();
		String guid = null;
		while (fetchListPage(client, siteUrl, termStore, parent, guid, guid == null, DEFAULT_PAGE_SIZE, terms, option) > 0)
		{
			guid = terms.get(terms.size() - 1).getId();
		}
		return terms;
	}

	/** The term with the given id under the parent (a page of one starting at it), or null. */
	public static ListEntry fetchList(SharePointClient client, String siteUrl, TermStore termStore, ParentScope parent, String termId, ServiceOption option) throws Exception
	{
		List<ListEntry> terms = new LinkedList<ListEntry>();
		if (fetchListPage(client, siteUrl, termStore, parent, termId, true, 1, terms, option) > 0)
		{
			return terms.get(0);
		}
		return null;
	}
}
