/*
 * Sends requests to an ACP web service over HTTPS and returns each reply as a string or a stream.
 * Each public request method puts the credentials and licence fields into a header map and the
 * username into a query map, then calls performTypedRequest, either directly or through
 * performStreamRequest. performTypedRequest builds the full URL, adds version and local-machine
 * query parameters and always uses POST. performRequest appends the action segment, encodes header
 * values and turns the status into a result or an exception, while methodExecute builds the JAX-RS
 * call with the client from getClient. The only state shared between calls is baseUrl, fixed at
 * construction.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.acp.ws.AcpWebService;
import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.acp.ws.IConstant.DownloadFile;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.afc.cloud.CopyException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.UnsupportedCloudFileSystem;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.StatusType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

public class AcpManager extends UnsupportedCloudFileSystem implements IConstant {
	/**
	 * Read once at class load: debug output is on only when this system property equals "true" in
	 * any letter case; isDebug returns it, and methodExecute then prints each target URL.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.acp.ws.request.acpManager.Debug"));

	/**
	 * Source of the host and port for baseUrl, and the object getAccessInfo returns.
	 */
	private AcpWebService accessInfo;
	private String baseUrl;
	
	/**
	 * Initialize the AcpManager class instance
	 * @param accessInfo					The access info of the ACP web service
	 */
	public AcpManager(AcpWebService accessInfo) {
		super(null, null, null);
		this.accessInfo = accessInfo;
		// accessInfo must be non-null here, and because the URL is built once, later host or port
		// changes on accessInfo do not reach requests.
		this.baseUrl = "https://" + accessInfo.getHost() + ":" + accessInfo.getPort();
	}
	
	@Override
	protected String getLabel() {
		return "AcpManager";
	}

	@Override
	public IAccessInfo getAccessInfo() {
		return this.accessInfo;
	}
	
	/**
	 * methodExecute sends this as the Accept type of every request; the wildcard accepts any
	 * response type, and a subclass may override it to narrow that.
	 */
	public MediaType getAcceptedMediaType() {
		return MediaType.WILDCARD_TYPE;
	}
	
	/**
	 * Same as performTypedRequest with InputStream as the result type, so a 200 reply with a body
	 * comes back as the unread response stream, which the caller should close.
	 */
	private InputStream performStreamRequest(String path, String filename, String majorVer, String minorVer, Map<String, Object> headers, Map<String, Object> queryParameters, InputStream in) {
		return performTypedRequest(InputStream.class, path, filename, majorVer, minorVer, headers, queryParameters, in);
	}
	
	/**
	 * Validates the path, turns a non-null filename into one extra URL segment, prefixes baseUrl
	 * and adds the version and local-machine query parameters before a POST through
	 * performRequest. The caller's queryParameters map is changed in place, and these five keys
	 * overwrite any entries with the same name.
	 */
	private <T> T performTypedRequest(Class<T> type, String path, String filename, String majorVer, String minorVer, Map<String, Object> headers, Map<String, Object> queryParameters, InputStream in) {
		try {
			// A null or empty path throws CopyException, which reaches the caller undeclared
			// through sneakyThrow.
			if ((path == null) || "".equals(path)) {
				throw new CopyException("[AcpManager.performRequest] path cannot be null or empty.");
			}
			
			// Zero or one segment: a null filename leaves "/acp" as it is, while "update" makes it
			// "/acp/update" in performRequest.
			String[] params = new String[filename != null ? 1 : 0];
			if (filename != null) {
				params[0] = filename;
			}
			
			path = baseUrl + path;
			
			// A TreeMap keeps the keys sorted, so the parameters are added to the URL in key
			// order.
			if (queryParameters == null) {
				queryParameters = new TreeMap<String, Object>();
			}
			queryParameters.put("majorVer", UrlCodec.encode(majorVer));
			queryParameters.put("minorVer", UrlCodec.encode(minorVer));
			queryParameters.put("os", UrlCodec.encode(SystemInfo.OS_NAME));
			queryParameters.put("ip", UrlCodec.encode(SystemInfo.getLocalhostIP()));
			queryParameters.put("host", UrlCodec.encode(SystemInfo.getLocalhostName()));
			
			// Every request is sent as POST, with or without a body.
			return performRequest(Constant$RestRequest.POST, type, path, params, headers, queryParameters, in);
		} catch (Throwable t) {
			// Any failure, checked or not, is rethrown as it is, without wrapping.
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Appends the segments, encodes the header values in place, runs the call and maps the reply.
	 * A 200 with a body gives a String or an InputStream according to type; a 200 without a body,
	 * or with any other type, gives null. Any other status closes the response and throws
	 * RestClientException with the status code and reason phrase.
	 */
	private <T> T performRequest(Constant$RestRequest requestType, final Class<T> type, String path, String[] params, Map<String, Object> headers, Map<String, Object> queryParameters, InputStream in) {
		try {
			// Append each extra value parameter to the URL using "/{param_value}" notation.
			for (String param: params) {
				// The separator is skipped when the path already ends in a slash, so no double
				// slash appears.
				String sep = path.endsWith("/") ? "" : "/";
				path += sep + param;
			}

			for (Map.Entry<String, Object> entry: headers.entrySet()) {
				// Each value is replaced by HeaderCodec.encodeHeader of its key and its toString
				// form, so a Long such as 42 is encoded from the text "42"; headers must be
				// non-null and hold no null values.
				entry.setValue(HeaderCodec.encodeHeader(entry.getKey(), entry.getValue().toString()));
			}
			
			Response response = null;
			
			// Invoke the Restful API
			try {
				response = methodExecute(requestType, path, headers, queryParameters, in);
				
			} catch (IOException e) {
				// An IOException from building or sending the call is wrapped in a
				// RestClientException that keeps it as the cause.
				throw new RestClientException("[AcpManager.performRequest] Failed in methodExecute: " + e.getMessage(), e);
			} 

			if (response == null) {
				return null;
			}

			// Check & process the response
			if (response.getStatus() == 200) {
				if (response.hasEntity()) {
					if (type.equals(InputStream.class)) {
						return (T)response.readEntity(InputStream.class);
					} else if (type.equals(String.class)) {
						return (T)response.readEntity(String.class);
					}					
				}
			} else {
				// The status info is captured before close so its code and reason phrase are still
				// available for the exception.
				StatusType statusType = response.getStatusInfo();
				response.close();
				throw new RestClientException(statusType.getReasonPhrase(), statusType.getStatusCode() , statusType.getReasonPhrase());
			}
			
			return null;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Builds the target from the full URL, adds each query parameter with a running index starting
	 * at 0, then sets each header and the Accept type and invokes the HTTP method named by
	 * requestType. A null in sends no body; otherwise the stream is sent as
	 * application/octet-stream.
	 */
	private Response methodExecute(Constant$RestRequest requestType, String path, Map<String, Object> headers, Map<String, Object> queryParameters, InputStream in) throws IOException {
		if (isDebug()) System.out.println(System.currentTimeMillis() + ", [AcpManager.methodExecute] Sending request to " + path);
		WebTarget resource = getClient().target(path);
		
		if (queryParameters != null && queryParameters.size() > 0) {
			int i = 0;
			for (Map.Entry<String, Object> entry: queryParameters.entrySet()) {
				String key = entry.getKey();
				Object obj = entry.getValue();
				// A null parameter value is sent as an empty string.
				resource = RestClient.addQueryParam(resource, key, obj != null ? obj.toString() : "", i++);
			}
		}
		
		Invocation.Builder target = resource.request();
		if (headers != null) {
			for (Map.Entry<String, Object> h: headers.entrySet()) {
				target.header(h.getKey(), h.getValue().toString());
			}
		}
		target = target.accept(new MediaType[]{getAcceptedMediaType()});
		
		Response response = null;
		if (in == null) {
			response = target.method(requestType.name());
		} else {
			response = target.method(requestType.name(), Entity.entity(in,MediaType.APPLICATION_OCTET_STREAM_TYPE));
		}
		return response;
	}
	
	/**
	 * Uploads in as the body of the "update" action; fromDev becomes the compressed header as "Y"
	 * or "N", and product must be non-null. Returns the body of a 200 reply, or null when there is
	 * none.
	 */
	public String requestUpdate(String username, String password, String userID, String licenseeName, String productKey, String licenseKey, long expiryDate, String majorVer, String minorVer, boolean fromDev, Product product, InputStream in) {
		Map<String, Object> queryParameters = new TreeMap<String, Object>();
		queryParameters.put("u", UrlCodec.encode(username));

		Map<String, Object> headers = new TreeMap<String, Object>();
		headers.put("X-RSW-custom-encode-username", username);
		headers.put("X-RSW-custom-encode-password", password);
		headers.put("X-RSW-custom-encode-userID", userID);
		headers.put("X-RSW-custom-encode-licenseeName", licenseeName);
		headers.put("X-RSW-custom-encode-productKey", productKey);
		headers.put("X-RSW-custom-encode-licenseKey", licenseKey);
		// The long is autoboxed here; performRequest turns it into text with toString before
		// encoding.
		headers.put("X-RSW-custom-encode-expiryDate", expiryDate);
		headers.put("X-RSW-custom-encode-compressed", fromDev ? "Y" : "N");
		headers.put("X-RSW-custom-encode-product", product.name());

		return performTypedRequest(String.class, "/acp", "update", majorVer, minorVer, headers, queryParameters, in);
	}

	/**
	 * Requests the "build" action with no body; updateSetNo is sent as legacyVer only when it is
	 * non-null and non-empty.
	 */
	public String requestBuild(String username, String password, String userID, String licenseeName, String productKey, String licenseKey, long expiryDate, String majorVer, String minorVer, String updateSetNo, Product product) {
		Map<String, Object> queryParameters = new TreeMap<String, Object>();
		queryParameters.put("u", UrlCodec.encode(username));
		if (updateSetNo != null && !updateSetNo.isEmpty()) {
			queryParameters.put("legacyVer", UrlCodec.encode(updateSetNo));
		}

		Map<String, Object> headers = new TreeMap<String, Object>();
		headers.put("X-RSW-custom-encode-username", username);
		headers.put("X-RSW-custom-encode-password", password);
		headers.put("X-RSW-custom-encode-userID", userID);
		headers.put("X-RSW-custom-encode-licenseeName", licenseeName);
		headers.put("X-RSW-custom-encode-productKey", productKey);
		headers.put("X-RSW-custom-encode-licenseKey", licenseKey);
		headers.put("X-RSW-custom-encode-expiryDate", expiryDate);
		headers.put("X-RSW-custom-encode-product", product.name());

		return performTypedRequest(String.class, "/acp", "build", majorVer, minorVer, headers, queryParameters, null);
	}
	
	/**
	 * Asks for the "status" action with the same headers as requestBuild and no body.
	 */
	public String requestStatus(String username, String password, String userID, String licenseeName, String productKey, String licenseKey, long expiryDate, String majorVer, String minorVer, Product product) {
		Map<String, Object> queryParameters = new TreeMap<String, Object>();
		queryParameters.put("u", UrlCodec.encode(username));

		Map<String, Object> headers = new TreeMap<String, Object>();
		headers.put("X-RSW-custom-encode-username", username);
		headers.put("X-RSW-custom-encode-password", password);
		headers.put("X-RSW-custom-encode-userID", userID);
		headers.put("X-RSW-custom-encode-licenseeName", licenseeName);
		headers.put("X-RSW-custom-encode-productKey", productKey);
		headers.put("X-RSW-custom-encode-licenseKey", licenseKey);
		headers.put("X-RSW-custom-encode-expiryDate", expiryDate);
		headers.put("X-RSW-custom-encode-product", product.name());

		return performTypedRequest(String.class, "/acp", "status", majorVer, minorVer, headers, queryParameters, null);
	}
	
	/**
	 * Requests the "download" action and returns the reply stream. The file name from
	 * downloadFilename and clientMajorVer go as query parameters, apart from majorVer and
	 * minorVer, which performTypedRequest adds.
	 */
	public InputStream requestDownload(String username, String password, String userID, String licenseeName, String productKey, String licenseKey, long expiryDate, String majorVer, String minorVer, DownloadFile downloadFilename, boolean fromDev, Product product, String clientMajorVer) {
		Map<String, Object> queryParameters = new TreeMap<String, Object>();
		queryParameters.put("u", UrlCodec.encode(username));
		queryParameters.put("filename", UrlCodec.encode(downloadFilename.getFilename()));
		queryParameters.put("clientMajorVer", UrlCodec.encode(clientMajorVer));

		Map<String, Object> headers = new TreeMap<String, Object>();
		headers.put("X-RSW-custom-encode-username", username);
		headers.put("X-RSW-custom-encode-password", password);
		headers.put("X-RSW-custom-encode-userID", userID);
		headers.put("X-RSW-custom-encode-licenseeName", licenseeName);
		headers.put("X-RSW-custom-encode-productKey", productKey);
		headers.put("X-RSW-custom-encode-licenseKey", licenseKey);
		headers.put("X-RSW-custom-encode-expiryDate", expiryDate);
		headers.put("X-RSW-custom-encode-compressed", fromDev ? "Y" : "N");
		headers.put("X-RSW-custom-encode-product", product.name());
		
		return performStreamRequest("/acp", "download", majorVer, minorVer, headers, queryParameters, null);
	}
	
	/**
	 * Sends the "cleanUp" action with the common headers and no body, and returns the reply text
	 * or null.
	 */
	public String requestCleanUp(String username, String password, String userID, String licenseeName, String productKey, String licenseKey, long expiryDate, String majorVer, String minorVer, Product product) {
		Map<String, Object> queryParameters = new TreeMap<String, Object>();
		queryParameters.put("u", UrlCodec.encode(username));

		Map<String, Object> headers = new TreeMap<String, Object>();
		headers.put("X-RSW-custom-encode-username", username);
		headers.put("X-RSW-custom-encode-password", password);
		headers.put("X-RSW-custom-encode-userID", userID);
		headers.put("X-RSW-custom-encode-licenseeName", licenseeName);
		headers.put("X-RSW-custom-encode-productKey", productKey);
		headers.put("X-RSW-custom-encode-licenseKey", licenseKey);
		headers.put("X-RSW-custom-encode-expiryDate", expiryDate);
		headers.put("X-RSW-custom-encode-product", product.name());
		
		return performTypedRequest(String.class, "/acp", "cleanUp", majorVer, minorVer, headers, queryParameters, null);
	}	
	
	/**
	 * Supplies the base class with the flag read at class load.
	 */
	@Override
	protected boolean isDebug() {
		return debugEnabled;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so no conversion happens at run time; the RuntimeException return
		// type only lets callers write "throw sneakyThrow(t)" so the compiler sees that branch
		// end.
		throw (T) thrown;
	}
}
