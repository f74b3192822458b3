/*
 * Client for the backup server's REST API. Every call ends in performRequest, which requires
 * isAuthenticated, prefixes the base URL, adds the client's version, OS, IP and host name, and
 * always sends a POST through an ObsRequest. The user-service calls share one pattern: username
 * and password, an access token only when non-empty, and the session key only while the shared
 * sessionHolder has one. Calls whose answer carries nothing close the returned stream at once and
 * turn a failed close into CloudException; other failures are rethrown unchecked.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CopyException;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.TokenCredentials;
import com.ixdaria.afc.codec.UrlEncoder;

import jakarta.ws.rs.core.MediaType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

class ObsService extends RestClient implements IConstant
{
	private final String baseUrl;
	private final AppInfo softwareVersion;
	/**
	 * Shared holder of the current session key; its value is read at call time by the user-service
	 * calls.
	 */
	private final ObsValueHolder sessionHolder;
		
	public ObsService(TokenCredentials credentials, ObsConfig cloudConfig, AppInfo softwareVersion, ObsValueHolder sessionHolder)
	{
		super(credentials, cloudConfig, true, true);
		
		// Required because performRequest reads its minor version on every call.
		if (softwareVersion == null)
	    {
	      throw new RuntimeException("[ObsService] softwareVersion == null");
	    }
		this.baseUrl = getProtocol() + cloudConfig.getHost() + ":" + cloudConfig.getPort();
		this.softwareVersion = softwareVersion;
		this.sessionHolder = sessionHolder;
	}
	
	public ObsConfig getCloudConfig()
	{
		return (ObsConfig)this.config;
	}
	
	public String getProtocol()
	{
		return this.config.isSecure() ? "https://" : "http://";
	}
	
	public String getBaseUrl()
	{
		return baseUrl;
	}

	@Override
	public MediaType getMediaType()
	{
		// Accepts any response media type.
		return MediaType.WILDCARD_TYPE;
	}
	
	public CacheRestClient getClient()
	{
		// Casts the credentials given to the constructor; a ClassCastException follows if they are
		// another TokenCredentials type.
		return (CacheRestClient)super.getCredentials();
	}
	
	@Override
	protected BaseRestRequest createRequest(Constant$RestRequest restRequest, String path, 
			String action, Map<String, Object> postParam, Map<String, Object> headerParam,
			InputStream entityInputStream, MediaType entityMediaType, File entityFile)
	{
		// Headers pass through ObsStorageService.sanitizeHeaders before ObsRequest receives them.
		ObsStorageService.sanitizeHeaders(headerParam);
		return new ObsRequest(this, restRequest, path, action, postParam, headerParam, entityInputStream, entityMediaType, entityFile);
	}
  
	/**
	 * The shorter overloads fill the missing header map, entity, media type and file with null.
	 */
	public InputStream callStream(String path, String action, Map<String, Object> postParam)
	{
		return callStream(path, action, postParam, null);
	}

	public InputStream callStream(String path, String action, Map<String, Object> postParam, Map<String, Object> headerParam)
	{
		return callStream(path, action, postParam, headerParam, null);
	}

	public InputStream callStream(String path, String action, Map<String, Object> postParam, Map<String, Object> headerParam, InputStream entityInputStream)
	{
		return performRequest(InputStream.class, path, action, postParam, headerParam, entityInputStream);
	}
	
	public <T> T performRequest(Class<T> clazz, String path, String action, Map<String, Object> postParam, 
			Map<String, Object> headerParam, InputStream entityInputStream)
	{
		return performRequest(clazz, path, action, postParam, headerParam, entityInputStream, null);
	}

	public <T> T performRequest(Class<T> clazz, String path, String action, Map<String, Object> postParam, 
			Map<String, Object> headerParam, InputStream entityInputStream, MediaType entityMediaType)
	{
		return performRequest(clazz, path, action, postParam, headerParam, entityInputStream, entityMediaType, null);
	}
	
	public <T> T performRequest(Class<T> clazz, String path, String action, Map<String, Object> postParam, 
			Map<String, Object> headerParam, InputStream entityInputStream, MediaType entityMediaType, File entityFile)
	{
		try
		{
			// Checked before the path so an unauthenticated client fails first; both failures
			// leave through the catch below.
			if (!isAuthenticated())
			{
				throw new RestClientException("[ObsService.performRequest] ObsService is not authenticated");
			}
			// An empty path would leave the request at the bare base URL, so it is refused.
			if ((path == null) || ("".equals(path)))
			{
				throw new CopyException("[ObsService.performRequest] path cannot be null or empty.");
			}
			// A null action becomes an empty array.
			String[] action2 = action != null ? new String[] { action } : new String[0];
			path = getBaseUrl() + path;
			// A null map is replaced so the client entries can be added; a map the caller passes
			// gets them added in place, with TreeMap keeping keys sorted.
			if(headerParam == null)
			{
				headerParam = new TreeMap();
			}
			// Values are URL-encoded and overwrite any ver, os, ip or host already in the map.
			headerParam.put("ver",UrlEncoder.encode(this.softwareVersion.getMinorVersion()));
			  headerParam.put("os",UrlEncoder.encode(SystemInfo.OS_NAME));
			  headerParam.put("ip",UrlEncoder.encode(SystemInfo.getLocalhostIP()));
			  headerParam.put("host",UrlEncoder.encode(SystemInfo.getLocalhostName()));
			// The request type is POST for every call, whatever the action.
			return execute(Constant$RestRequest.POST, clazz, null, path, action2, headerParam, postParam, entityInputStream, entityMediaType);
		}
		catch (Throwable t)
		{
			// Checked exceptions such as RestClientException and CopyException leave unchanged but
			// undeclared.
			throw sneakyThrow(t);
		}
	}
	
	public InputStream getUserPolicy(String encodedUserName, String encodedPassword, String encodedAccessToken)
	{
		String method = "getUserPolicy";
	    // Goes to the service path plus /policy; the user name, already encoded, is URL-encoded
	    // again for the u parameter.
	    String path = getCloudConfig().getServicePath() + "/policy";
	    Map<String, Object> postParam = new TreeMap();
	    postParam.put("u", UrlEncoder.encode(encodedUserName));
	    Map<String, Object> headerParam = new TreeMap();
	    headerParam.put("X-RSW-custom-encode-username", encodedUserName);
	    headerParam.put("X-RSW-custom-encode-password", encodedPassword);
	    if ((encodedAccessToken != null) && (!"".equals(encodedAccessToken)))
	    {
	      headerParam.put("X-RSW-custom-encode-accessToken", encodedAccessToken);
	    }
	    if (this.sessionHolder.value != null)
	    {
	      headerParam.put("X-RSW-custom-encode-sessionKey", this.sessionHolder.value);
	    }
	    return callStream(path, method, headerParam, postParam);
	}
	
	public InputStream getUserProfile(String encodedUserName, String encodedPassword, String encodedTimezone, String encodedActionType, String encodedAccessToken, boolean cbkGo)
	{
		String method = "getUserProfile";
	    // Unlike getUserPolicy, the timezone is always sent and the action type only when
	    // non-empty.
	    String path = getCloudConfig().getServicePath() + "/user";
	    Map<String, Object> postParam = new TreeMap();
	    postParam.put("u", UrlEncoder.encode(encodedUserName));
	    Map<String, Object> headerParam = new TreeMap();
	    headerParam.put("X-RSW-custom-encode-username", encodedUserName);
	    headerParam.put("X-RSW-custom-encode-password", encodedPassword);
	    headerParam.put("X-RSW-custom-encode-timezone", encodedTimezone);
	    if ((encodedActionType != null) && (!"".equals(encodedActionType)))
	    {
	      headerParam.put("X-RSW-custom-encode-actionType", encodedActionType);
	    }
	    if ((encodedAccessToken != null) && (!"".equals(encodedAccessToken)))
	    {
	      headerParam.put("X-RSW-custom-encode-accessToken", encodedAccessToken);
	    }
	    // The cbkGo entry is added only when true, as "Y"; nothing is sent for false.
	    if (cbkGo) {
	      headerParam.put("X-RSW-custom-encode-cbkGo", "Y");
	    }
	    if (this.sessionHolder.value != null)
	    {
	      headerParam.put("X-RSW-custom-encode-sessionKey", this.sessionHolder.value);
	    }
	    return callStream(path, method, headerParam, postParam);
	}
	
	/**
	 * Asks the configured server (the RDR) which backup server serves the login (the flattened 003
	 * ObsService.locateBackupServer form, "locateBackupServer" under /rdr; the edition code where
	 * the v9 form sent its licence key). The answer is the RdrObc XML the caller reads.
	 */
	public InputStream locateServer(String encodedEdition, String encodedUserName)
	{
		String method = "locateBackupServer";
		// A fixed path not under the service path; only the user name and edition are sent, with
		// no password or session key.
		String path = "/rdr/server";
		Map<String, Object> postParam = new TreeMap();
		Map<String, Object> headerParam = new TreeMap();
		headerParam.put("X-RSW-custom-encode-username", encodedUserName);
		headerParam.put("X-RSW-custom-encode-edition", encodedEdition);
		return callStream(path, method, postParam, headerParam);
	}

	/**
	 * Sends the hashes of the backup sets' encryption keys (backup set ID -> hash, ProfileLoader's
	 * restore-drill key upload) on the user service, with the credentials as getUserProfile sends
	 * them; the hashes go as a JSON body, and the answer has no body and is closed at once.
	 */
	public void putKeyHashes(String encodedUserName, String encodedPassword, String encodedAccessToken, Map<String, String> hashes)
		throws CloudException
	{
		String method = "putKeyHashes";
		String path = getCloudConfig().getServicePath() + "/user";
		Map<String, Object> postParam = new TreeMap();
		postParam.put("u", UrlEncoder.encode(encodedUserName));
		Map<String, Object> headerParam = new TreeMap();
		headerParam.put("X-RSW-custom-encode-username", encodedUserName);
		headerParam.put("X-RSW-custom-encode-password", encodedPassword);
		if ((encodedAccessToken != null) && (!"".equals(encodedAccessToken)))
		{
			headerParam.put("X-RSW-custom-encode-accessToken", encodedAccessToken);
		}
		if (this.sessionHolder.value != null)
		{
			headerParam.put("X-RSW-custom-encode-sessionKey", this.sessionHolder.value);
		}
		// The map becomes one JSON object, e.g. {"set1":"h1"}, encoded in UTF-8 and sent as
		// application/json.
		byte[] body = new JSONObject(hashes).toString().getBytes(StandardCharsets.UTF_8);
		InputStream is = performRequest(InputStream.class, path, method, postParam, headerParam, new ByteArrayInputStream(body), MediaType.APPLICATION_JSON_TYPE);
		try
		{
			is.close();
		}
		catch (IOException e)
		{
			throw new CloudException("[ObsService.putKeyHashes] Failed to close InputStream returned", e);
		}
	}

	public InputStream updateBackupSet(JSONObject postEntity)
	{
		// Fixed JSON endpoint; the empty header map still receives the four client entries in
		// performRequest. The caller owns and must close the returned stream.
		String path = "/obs/obc/json";
		String method = "UpdateBackupSet.do";
	    Map<String, Object> postParam = new TreeMap();
	    Map<String, Object> headerParam = new TreeMap();
		return performRequest(InputStream.class, path, method, postParam, headerParam, new ByteArrayInputStream(postEntity.toString().getBytes(StandardCharsets.UTF_8)), MediaType.APPLICATION_JSON_TYPE);
	}
	
	public String createSession(String encodedUserName, String encodedPassword, String encodedAccessToken, String passcode, long timestamp)
	{
		String method = "createSession";
		Map<String, Object> postParam = new TreeMap();
		Map<String, Object> headerParam = new TreeMap();
		headerParam.put("X-RSW-custom-encode-username", encodedUserName);
		headerParam.put("X-RSW-custom-encode-password", encodedPassword);
		// The access token entry is always present, empty when none is given, and the timestamp is
		// passed as a Long.
		headerParam.put("X-RSW-custom-encode-accessToken", encodedAccessToken != null ? encodedAccessToken : "");
		headerParam.put("Passcode", passcode);
		headerParam.put("Timestamp", Long.valueOf(timestamp));
		String path = getCloudConfig().getServicePath() + "/user";
		// The answer body is returned as a String, with no entity sent.
		return performRequest(String.class, path, method, headerParam, postParam, null);
	}
	
	public void destroySession(String encodedUserName, String encodedPassword, String encodedAccessToken, String sessionKey)
			throws CloudException
			{
				String method = "destroySession";
			    String path = getCloudConfig().getServicePath() + "/user";
			    
			    Map<String, Object> headerParam = new TreeMap();
			    headerParam.put("X-RSW-custom-encode-username", encodedUserName);
			    headerParam.put("X-RSW-custom-encode-password", encodedPassword);
			    headerParam.put("X-RSW-custom-encode-accessToken", encodedAccessToken != null ? encodedAccessToken : "");
			    // Uses the session key given rather than the shared holder.
			    headerParam.put("X-RSW-custom-encode-sessionKey", sessionKey);
			    
			    InputStream is = callStream(path, method, headerParam);
			    try
			    {
			      // The answer is not read; only the close matters, and its failure becomes
			      // CloudException with the cause.
			      is.close();
			    }
			    catch (IOException e)
			    {
			      throw new CloudException("[ObsService.destroySessionKey] Failed to close InputStream returned", e);
			    }
			  }

	/**
	 * Uploads the user's profile (setUserProfile on the user service, the flattened 003 ObsService
	 * form); the answer has no body and is closed at once.
	 */
	public void setUserProfile(String encodedUserName, String encodedPassword, InputStream userProfile)
		throws CloudException
	{
		String method = "setUserProfile";
		String path = getCloudConfig().getServicePath() + "/user";
		Map<String, Object> postParam = new TreeMap();
		postParam.put("u", UrlEncoder.encode(encodedUserName));
		Map<String, Object> headerParam = new TreeMap();
		headerParam.put("X-RSW-custom-encode-username", encodedUserName);
		headerParam.put("X-RSW-custom-encode-password", encodedPassword);
		if (this.sessionHolder.value != null)
		{
			headerParam.put("X-RSW-custom-encode-sessionKey", this.sessionHolder.value);
		}
		// The profile stream given is sent as the request body.
		InputStream is = callStream(path, method, headerParam, postParam, userProfile);
		try
		{
			is.close();
		}
		catch (IOException e)
		{
			throw new CloudException("[ObsService.setUserProfile] Failed to close InputStream returned", e);
		}
	}

	/**
	 * Uploads a backup set's encryption settings (setEncryptionSettings on the user service, the
	 * flattened 003 ObsService form); the answer has no body and is closed at once.
	 */
	public void setEncryptionSettings(String encodedUserName, String encodedPassword, String encodedAccessToken,
		String backupSetId, String owner, InputStream encryptionSettings) throws CloudException
	{
		String method = "setEncryptionSettings";
		String path = getCloudConfig().getServicePath() + "/user";
		Map<String, Object> postParam = new TreeMap();
		postParam.put("u", UrlEncoder.encode(encodedUserName));
		Map<String, Object> headerParam = new TreeMap();
		headerParam.put("X-RSW-custom-encode-username", encodedUserName);
		headerParam.put("X-RSW-custom-encode-password", encodedPassword);
		if ((encodedAccessToken != null) && (!"".equals(encodedAccessToken)))
		{
			headerParam.put("X-RSW-custom-encode-accessToken", encodedAccessToken);
		}
		// The backup set ID and owner are always sent, as given.
		headerParam.put("X-RSW-custom-encode-backupSetID", backupSetId);
		headerParam.put("X-RSW-custom-encode-owner", owner);
		if (this.sessionHolder.value != null)
		{
			headerParam.put("X-RSW-custom-encode-sessionKey", this.sessionHolder.value);
		}
		InputStream is = callStream(path, method, headerParam, postParam, encryptionSettings);
		try
		{
			is.close();
		}
		catch (IOException e)
		{
			throw new CloudException("[ObsService.setEncryptionSettings] Failed to close InputStream returned", e);
		}
	}

	/**
	 * Posts the client's host information (JSON) to the server's UpdateHostInfo action (the
	 * flattened 003 ObsService.updateHostInfo) and returns the server's JSON answer.
	 */
	public InputStream updateHostInfo(InputStream hostInfo)
	{
		String path = "/obs/obc/json";
		String method = "UpdateHostInfo.do";
		Map<String, Object> postParam = new TreeMap();
		Map<String, Object> headerParam = new TreeMap();
		// The caller's stream is the request body, and the returned answer must be closed by the
		// caller.
		return performRequest(InputStream.class, path, method, postParam, headerParam, hostInfo, MediaType.APPLICATION_JSON_TYPE);
	}

	/**
	 * Asks the server for a recovery passcode for the user's mobile authentication, valid until the
	 * expiry date given; the answer is the JSON text (Prefix, Passcode, ExpiryTime) the server makes.
	 */
	public String requestAuthRecoveryEmail(String encodedUserName, String encodedPassword, String expiryDate)
	{
		String method = "requestAuthRecoveryEmail";
		String path = getCloudConfig().getServicePath() + "/user";
		Map<String, Object> postParam = new TreeMap();
		Map<String, Object> headerParam = new TreeMap();
		headerParam.put("X-RSW-custom-encode-username", encodedUserName);
		headerParam.put("X-RSW-custom-encode-password", encodedPassword);
		// The expiry date is passed as given, without encoding.
		headerParam.put("ExpiryDate", expiryDate);
		if (this.sessionHolder.value != null)
		{
			headerParam.put("X-RSW-custom-encode-sessionKey", this.sessionHolder.value);
		}
		return performRequest(String.class, path, method, headerParam, postParam, null);
	}

	/**
	 * Records on the server the last login made with one of the user's mobile authentication
	 * devices (its id and kind, TOTP or app) at the time given.
	 */
	public void updateMobileAuthLogin(String encodedUserName, String encodedPassword, String deviceId, IConstant.DeviceType deviceType, long lastLoginTime)
		throws CloudException
	{
		String method = "updateMobileAuthLogin";
		String path = getCloudConfig().getServicePath() + "/user";
		Map<String, Object> headerParam = new TreeMap();
		headerParam.put("X-RSW-custom-encode-username", encodedUserName);
		headerParam.put("X-RSW-custom-encode-password", encodedPassword);
		headerParam.put("DeviceID", deviceId);
		// Sent as the enum constant's name; a null deviceType throws NullPointerException here.
		headerParam.put("DeviceType", deviceType.name());
		headerParam.put("Timestamp", Long.valueOf(lastLoginTime));
		if (this.sessionHolder.value != null)
		{
			headerParam.put("X-RSW-custom-encode-sessionKey", this.sessionHolder.value);
		}
		InputStream is = callStream(path, method, headerParam);
		try
		{
			is.close();
		}
		catch (IOException e)
		{
			throw new CloudException("[ObsService.updateMobileAuthLogin] Failed to close InputStream returned", e);
		}
	}

	@Override
	public TokenCredentials getCredentials()
	{
		// Returns the same credentials object, typed through getClient.
		return getClient();
	}

	@Override
	public CloudAccessInfo getCloudAccessInfo()
	{
		// The configuration itself serves as the access information.
		return getCloudConfig();
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The cast is erased, so the caught Throwable is thrown as is and the method never returns
		// normally.
		throw (T) t;
	}

}
