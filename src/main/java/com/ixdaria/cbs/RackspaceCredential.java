/*
 * Authenticates against the Rackspace identity service with a username and API key, and turns the
 * reply into the token, user id, expiry, default region and per-region storage endpoints held in
 * the inherited OpenStack credential state. refreshAccessToken does the whole exchange. On its
 * first successful run only, it also builds an AppAuthSession whose client id is the default
 * region and whose client secret is the tenant id; getUserProfile hands this session to the
 * storage service and the manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.openstack.OpenStackCredentials;
import com.ixdaria.afc.cloud.restclient.AppAuthSession;
import com.ixdaria.afc.cloud.restclient.JsonUtils;
import com.ixdaria.afc.cloud.restclient.entity.rackspace.AuthenticationEntity;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class RackspaceCredential extends OpenStackCredentials {

	/**
	 * Stays null until the first successful refresh; later refreshes keep the session as first
	 * built, so its region and tenant id do not follow newer replies.
	 */
	private AppAuthSession userProfile = null;
	
	public RackspaceCredential(final RackspaceManager rackspaceManager) throws MalformedURLException, URISyntaxException {
		super(rackspaceManager, 
				new URI("https://identity.api.rackspacecloud.com/v2.0/tokens").
				    toURL());
	}

	@Override
	protected String refreshAccessToken() {
		WebTarget targetModify = getCloudService().getClient().target(getUrl().toString());

		// Both values pass through escapeJson so that a quote or backslash in them cannot end the
		// JSON string early.
		String json = "{\"auth\":{\"RAX-KSKEY:apiKeyCredentials\":{\"username\":\"" + 
				escapeJson(getUsername()) + 
				"\",\"apiKey\":\"" + 
				escapeJson(getApiKey()) +
				"\"}}}";

		Response responseModify = targetModify.
				request(MediaType.APPLICATION_JSON_TYPE).
				buildPost(Entity.json(json)).invoke(Response.class);

		// Only 200, 201 and 202 count as success; any other status throws with the body text if
		// there is one, else with the status family, reason phrase and code. These throws sit
		// outside the try below, so they are not wrapped a second time.
		if (responseModify.getStatus() != 200 &&
				 responseModify.getStatus() != 201 &&
				 responseModify.getStatus() != 202) {
			String message = null;
			if (responseModify.hasEntity()) {
				message = responseModify.readEntity(String.class);				
			    throw new RuntimeException("[RackspaceCredential.refreshAccessToken] Failed: HTTP error code: " + 
			    		responseModify.getStatus() + 
			    		", error message: " +
			    		message);
			} else {
				Response.StatusType statusInfo = responseModify.getStatusInfo();
				throw new RuntimeException("[RackspaceCredential.refreshAccessToken] Failed: HTTP error code: " + 
			    		responseModify.getStatus() +
			    		", response status type: " + statusInfo.getFamily() + 
			    		", reason phrase: " + statusInfo.getReasonPhrase() +
			    		", status code: " + statusInfo.getStatusCode());
			}			
		}
		
		String json2 = responseModify.readEntity(String.class);
		
		// parse the response (String json2) to an AuthenticationEntity object
		try {
			AuthenticationEntity authEntity = 
					JsonUtils.parseJson(json2, AuthenticationEntity.class);
			
			// check default region
			String defaultRegion = JsonUtils.findJsonValue(
					json2, 
					"user", 
					"RAX-AUTH:defaultRegion");
			// The default region is read by key path from the raw reply text, not from the parsed
			// entity; when present it is copied into both the entity and this credential.
			if (null != defaultRegion) {
				authEntity.getAccess().getUser().setDefaultRegion(defaultRegion);
				setDefaultRegion(defaultRegion);
			}
			
			String authToken = authEntity.getAccess().getToken().getId();
			
			this.setAccessToken(authToken);
			this.setUserId(authEntity.getAccess().getUser().getId());
			
			// The expiry must match this pattern, with milliseconds and a literal Z, and is read
			// as UTC; any other shape throws ParseException, which the catch below turns into a
			// RuntimeException.
			SimpleDateFormat tsformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			tsformat.setTimeZone(TimeZone.getTimeZone("UTC"));
			this.setExpiryDate(tsformat.parse(authEntity.getAccess().getToken().getExpires()));
			
			String tenantId = "";
			Map<String, String> endpointMap = new HashMap<String, String>();
			// Only catalog entries named cloudFiles are used. Each endpoint maps its region to its
			// public URL, a later endpoint with the same region replaces the earlier one, and
			// tenantId ends as the last endpoint's: endpoints for regions A then B give two map
			// entries and B's tenant id.
			for (AuthenticationEntity.Access.ServiceCatalog cat : authEntity.getAccess().getServiceCatalog()) {
				if (cat.getName().equals("cloudFiles")) {
					for (AuthenticationEntity.Access.ServiceCatalog.EndPoint endPoint : cat.getEndpoints()) {
						tenantId = endPoint.getTenantId();
						endpointMap.put(endPoint.getRegion(), endPoint.getPublicURL());
					}
				}
			}
			final String lastTenantId = tenantId;
			
			setEndpoints(endpointMap);
			
			if (null == userProfile) {
				userProfile = 
						new AppAuthSession() {
							private AuthenticationEntity sessionEntity = authEntity;
							private Map<String, String> sessionEndpoints = endpointMap; 
							private String sessionTenantId = lastTenantId;
							@Override
							public String getClientId() {
								return defaultRegion;
							}
							@Override
							public String getClientSecret() {
								return sessionTenantId;
							}
							@Override
							public String getAccessToken() {
								return sessionEntity.getAccess().getUser().getId();
							}
							@Override
							public String getStorageUrl() {
								return sessionEntity.getAccess().getUser().getName();
							}
						};
			}
			
			return authToken;
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("[RackspaceCredentials.refreshAccessToken] " + e.getMessage(), e);
		}
	}
	
	// escapes a value placed inside a JSON string literal
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped; in the other order, the backslash
		// added before each quote would itself be doubled. The input a"b becomes a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	public AppAuthSession getUserProfile() { 
		return userProfile; 
	}

}
