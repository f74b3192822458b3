/*
 * Calls Microsoft Graph v1.0 through the inherited performRequest and baseUrl to find a service
 * principal by appId, create one, and register an application. The lookup and create methods call
 * their worker directly when no retryHandler is set, otherwise they pass it inside a
 * RetryableExchangeTask to retryHandler.execute. Both rethrow RestClientException unchanged and
 * wrap any other Throwable in one, prefixed with the method label. createApplication posts
 * directly and never goes through the retry handler.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PublicClient;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.exchange.RetryableExchangeTask;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.obs.www.Util;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;

/**
 * Service for Azure Service Principal operations.
 * <p>
 * Provides methods to create and look up service principals in Azure AD,
 * running through the retry handler when one is set.
 */
public class ServicePrincipalService extends GraphService
{

	public ServicePrincipalService(AbstractCachedCloudManager paramCloudManager, AppCredentials paramCloudConfig, boolean paramUseCache, CloudEvent paramProgressListener, boolean paramAppAuthentication, boolean paramImmediateListing)
	{
		// Only the progress listener is converted, into cloud options; every other argument passes
		// through unchanged.
		super(paramCloudManager, paramCloudConfig, paramUseCache, CloudStorage.toCloudOptions(paramProgressListener), paramAppAuthentication, paramImmediateListing);
	}

	/**
	 * Get the service principal objectId for the given appId.
	 * <p>
	 * @param paramAppId the app id
	 * @return the objectId string, or null if not found
	 */
	public String getServicePrincipalObjectId(String paramAppId) throws RestClientException
	{
		// The label names the retried call for the retry handler and prefixes the error message.
		String lsMethodSig = "GraphService.getServicePrincipalObjectId";
		String lsErrHdr = "[" + lsMethodSig + "] Failed. ";
		try
		{
			if (retryHandler == null)
			{
				return queryServicePrincipalId(paramAppId);
			}
			// The anonymous task's execute simply calls doCall, so each retry repeats the same
			// query; the result is cast back to String.
			String loObjectId = (String)retryHandler.execute(lsMethodSig, new RetryableExchangeTask<Object>()
			{

				public String doCall()
				{
					return queryServicePrincipalId(paramAppId);
				}

				@Override
				public Object execute()
				{
					return doCall();
				}

			});
			return loObjectId;
		}
		catch (RestClientException ree)
		{
			// Rethrown as is so callers keep the original message; other throwables, including
			// checked ones sneaked out of the worker, are wrapped below.
			throw ree;
		}
		catch (Throwable e)
		{
			// The message becomes [label] Failed. followed by the cause's message.
			throw new RestClientException(lsErrHdr + e.getMessage(), e);
		}
	}

	@SneakyThrows
	final String queryServicePrincipalId(String paramAppId)
	{
		// A GET on baseUrl with the segments v1.0 and servicePrincipals.
		String[] lsUrlPaths = new String[]{"v1.0", "servicePrincipals"};
		Map lsQuery = new HashMap();
		// E.g. appId X gives the filter appId eq 'X'; the id is inserted as it is.
		lsQuery.put("$filter", "appId eq '" + paramAppId + "'");
		String lsResponseContent = performRequest(Constant$RestRequest.GET, String.class, null, baseUrl, lsUrlPaths, null, lsQuery, null, null);

		// The reply is turned into bytes with the platform default charset before Util.parseJSON
		// reads it back.
		JSONObject loJSON = Util.parseJSON(new ByteArrayInputStream(lsResponseContent.getBytes()));
		JSONArray loArray = loJSON != null ? loJSON.optJSONArray("value") : null;
		// A missing or empty value array gives null; when several principals match only the first
		// is used.
		JSONObject loServicePrincipal = loArray != null && !loArray.isEmpty() ? loArray.getJSONObject(0) : null;
		String loObjectId = null;
		if (loServicePrincipal != null)
		{
			// optString with a null default returns null when the principal has no id, so this
			// method returns null for both no match and no id.
			loObjectId = loServicePrincipal.optString("id", null);
		}
		return loObjectId;

	}

	/**
	 * Creates a service principal for the given appId.
	 * <p>
	 * @param paramAppId the app id
	 * @return the objectId of the created service principal
	 */
	public String createServicePrincipal(String paramAppId) throws RestClientException
	{
		String lsMethodSig = "GraphService.createServicePrincipal";
		String lsErrHdr = "[" + lsMethodSig + "] Failed. ";
		try
		{
			// Same retry pattern as the lookup above.
			if (retryHandler == null) return postCreateServicePrincipal(paramAppId);
			String loObjectId = (String)retryHandler.execute(lsMethodSig, new RetryableExchangeTask<Object>()
			{

				public String doCall()
				{
					return postCreateServicePrincipal(paramAppId);
				}

				@Override
				public Object execute()
				{
					return doCall();
				}
			});

			return loObjectId;
		}
		catch (RestClientException re)
		{
			throw re;
		}
		catch (Throwable e)
		{
			throw new RestClientException(lsErrHdr + e.getMessage(), e);
		}
	}

	@SneakyThrows
	final String postCreateServicePrincipal(String paramAppId)
	{
		String[] lsUrlPaths = new String[]{"v1.0", "servicePrincipals"};
		Map loPostInfo = new HashMap();
		// The POST body holds only the appId.
		loPostInfo.put("appId", paramAppId);
		String lsResponseContent = performRequest(Constant$RestRequest.POST, String.class, null, baseUrl, lsUrlPaths, null, loPostInfo, null, null);
		JSONObject loJSON = Util.parseJSON(new ByteArrayInputStream(lsResponseContent.getBytes()));
		// optString without a default gives an empty string when id is absent, and a null parse
		// also gives an empty string, so unlike the lookup this method never returns null.
		return loJSON != null ? loJSON.optString("id") : "";

	}

	/**
	 * Creates a single-tenant application with the given redirect URI registered as a public client.
	 */
	@Override
	@SneakyThrows
	public Application createApplication(String paramDisplayName, String paramRedirectUri)
	{
		List<String> lsRedirectUriList = new ArrayList<String>(1);
		lsRedirectUriList.add(paramRedirectUri);
		// The one redirect URI is wrapped in a PublicClient, registering the app as a public
		// client.
		PublicClient loRedirectUri = new PublicClient(lsRedirectUriList);

		String[] lsUrlPaths = {"v1.0", "applications"};
		Map loPostInfo = new HashMap();
		loPostInfo.put("displayName", paramDisplayName);
		// AzureADMyOrg restricts sign-in to accounts in the app's own tenant.
		loPostInfo.put("signInAudience", "AzureADMyOrg");
		loPostInfo.put("publicClient", loRedirectUri);
		// The reply is deserialised straight into an Application.
		return performRequest(Constant$RestRequest.POST, Application.class, null, baseUrl, lsUrlPaths, null, loPostInfo, null, null);
	}

}
