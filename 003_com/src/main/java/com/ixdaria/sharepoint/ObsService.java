/*
 * Sends calls to a backup server over HTTP or HTTPS, using a base URL built from the access info's
 * host and port and the scheme chosen by the settings' secure flag. Each public call fills a path,
 * an operation name and two TreeMaps. It then goes down the chain fetchStream,
 * fetchStreamWithHeaders, fetchStreamWithBody, performRequestAs, performRequestTyped and
 * performRequest, each step passing null for one more argument. performRequest checks
 * authentication and the path, adds version, OS, IP and host name entries to the header map, and
 * hands everything to invokeRequest as a POST. buildRequest is the override that turns those
 * arguments into ObsRequest objects, and most calls also add the sessionKey of the shared
 * SessionState when one is set.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.core.MediaType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import lombok.SneakyThrows;

import org.json.JSONObject;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.codec.UrlEncoder;

class ObsService extends BaseCloudService implements StorageApi2
{
    private final String        serviceUrl;
    /**
     * Supplies the version string that performRequest adds as the ver entry on every request; the
     * constructor rejects null here.
     */
    private final CloudConfig   softwareVersion;
    /**
     * Stored as given. Each method that sends a session key reads session.sessionKey at call time,
     * so a key stored in the shared SessionState after construction is picked up by later calls.
     */
    private final SessionState  session;

    public ObsService(final ClientConfig2 settings, final ObsAccessInfo accessInfo, final CloudConfig softwareVersion, final SessionState session)
    {
        // The two true flags go to BaseCloudService unchanged. The settings field that getScheme
        // reads is inherited, so the URL is built only after this call.
        super(settings, accessInfo, true, true);

        if (softwareVersion == null) {
            throw new RuntimeException("[ObsService] softwareVersion == null");
        }

        final String scheme = getScheme();
        this.serviceUrl = scheme + accessInfo.getHost() + ':' + accessInfo.getPort();

        this.softwareVersion = softwareVersion;

        this.session = session;
    }

    public String getScheme()
    {
        return settings.isSecure() ? "https://" : "http://";
    }

    public String getServiceUrl()
    {
        return serviceUrl;
    }

    @Override
    public MediaType getDefaultMediaType()
    {
        return MediaType.WILDCARD_TYPE;
    }

    /**
     * Casts the base class request context. getRequestContext below returns this value, and
     * because it calls super, the two methods do not recurse into each other.
     */
    public ServerSession getSessionInfo()
    {
        return (ServerSession) super.getRequestContext();
    }

    @Override
    protected RestRequest buildRequest(final HttpMethod method, final String path, final String operation, final Map requestParams, final Map requestHeaders, final InputStream stream, final MediaType mediaType, final File file)
    {
        // The caller's header map object goes to ObsStorageClient.encodeHeaders first, and that
        // same object is then stored in the ObsRequest.
        ObsStorageClient.encodeHeaders(requestHeaders);
        return new ObsRequest(this, method, path, operation, requestParams, requestHeaders, stream, mediaType, file);
    }

    public InputStream fetchStream(final String path, final String operation, final Map requestParams) throws CloudException, InvalidNameException
    {
        return fetchStreamWithHeaders(path, operation, requestParams, null);
    }

    public InputStream fetchStreamWithHeaders(final String path, final String operation, final Map requestParams, final Map requestHeaders) throws CloudException, InvalidNameException
    {
        return fetchStreamWithBody(path, operation, requestParams, requestHeaders, null);
    }

    public InputStream fetchStreamWithBody(final String path, final String operation, final Map requestParams, final Map requestHeaders, final InputStream body) throws CloudException, InvalidNameException
    {
        return (InputStream) performRequestAs(InputStream.class, path, operation, requestParams, requestHeaders, body);
    }

    public Object performRequestAs(final Class type, final String path, final String operation, final Map requestParams, final Map requestHeaders, final InputStream body) throws CloudException, InvalidNameException
    {
        return performRequestTyped(type, path, operation, requestParams, requestHeaders, body, null);
    }

    public Object performRequestTyped(final Class type, final String path, final String operation, final Map requestParams, final Map requestHeaders, final InputStream bodyStream, final MediaType mediaType) throws CloudException, InvalidNameException
    {
        return performRequest(type, path, operation, requestParams, requestHeaders, bodyStream, mediaType, null);
    }

    public Object performRequest(final Class type, final String path, final String operation, final Map requestParams, final Map requestHeaders, final InputStream bodyStream, final MediaType mediaType, final File inputFile) throws CloudException, InvalidNameException
    {
        // Checked before the path, so an unauthenticated call fails with CloudException even when
        // the path is also empty.
        if (isAuthenticated() == false){
            throw new CloudException("[ObsService.performRequest] ObsService is not authenticated");
        }
        if (path == null || "".equals(path)){
            throw new InvalidNameException("[ObsService.performRequest] path cannot be null or empty.");
        }

        // The operation becomes the single optional path element; a null operation gives an empty
        // array rather than an array holding null.
        final String[] optionalParams;
        if (operation == null){
            optionalParams = new String[0];
        }else {
            optionalParams = new String[]{operation};
        }

        final String url = getServiceUrl() + path;

        // A non-null map from the caller is changed in place: the four entries below are added to
        // it and replace any entries with the same keys.
        Map reqHeaders = requestHeaders;
        if (reqHeaders == null){
            reqHeaders = new java.util.TreeMap<String, String>();
        }

        // the values are stored already encoded
        reqHeaders.put("ver", UrlEncoder.encode(softwareVersion.getVersion()));
        reqHeaders.put("os", UrlEncoder.encode(SystemInfo.OS_NAME));
        reqHeaders.put("ip", UrlEncoder.encode(SystemInfo.getIp()));
        reqHeaders.put("host", UrlEncoder.encode(SystemInfo.getHostName()));
        // Every call path in this class ends here, so all of them are sent as POST, whether they
        // read data or write it.
        return invokeRequest(HttpMethod.POST, type, null, url, optionalParams, reqHeaders, requestParams, bodyStream, mediaType);
    }

    public InputStream getUserPolicy(final String username, final String password, final String accessToken) throws CloudException, InvalidNameException
    {
        // The URI is the access info's base path plus /policy. The username is also put in the u
        // map, URL-encoded, while the X-RSW entries carry it unencoded.
        final String uri = ((ObsAccessInfo)getAccessInfo()).getBasePath() + "/policy";
        final Map query = new java.util.TreeMap();
        query.put("u", UrlEncoder.encode(username));

        final Map headers = new java.util.TreeMap();
        headers.put("X-RSW-custom-encode-username", username);
        headers.put("X-RSW-custom-encode-password", password);
        // An empty token is treated like null and left out.
        if (accessToken != null && !"".equals(accessToken)){
            headers.put("X-RSW-custom-encode-accessToken", accessToken);
        }
        if (session.sessionKey != null){
            headers.put("X-RSW-custom-encode-sessionKey", session.sessionKey);
        }

        return fetchStreamWithHeaders(uri, "getUserPolicy", headers, query);
    }

    public InputStream getUserProfile(final String username, final String password, final String timezone, final String actionType, final String accessToken, final boolean cbkGo) throws CloudException, InvalidNameException
    {
        final String uri = ((ObsAccessInfo)getAccessInfo()).getBasePath() + "/user";
        final Map query = new java.util.TreeMap();
        query.put("u", UrlEncoder.encode(username));

        final Map headers = new java.util.TreeMap();
        headers.put("X-RSW-custom-encode-username", username);
        headers.put("X-RSW-custom-encode-password", password);
        headers.put("X-RSW-custom-encode-timezone", timezone);
        if (actionType != null && !"".equals(actionType)){
            headers.put("X-RSW-custom-encode-actionType", actionType);
        }
        if (accessToken != null && !"".equals(accessToken)){
            headers.put("X-RSW-custom-encode-accessToken", accessToken);
        }
        // The cbkGo entry is sent only when the flag is true, and then always with the value Y;
        // false sends nothing.
        if (cbkGo){
            headers.put("X-RSW-custom-encode-cbkGo", "Y");
        }
        if (session.sessionKey != null){
            headers.put("X-RSW-custom-encode-sessionKey", session.sessionKey);
        }

        return fetchStreamWithHeaders(uri, "getUserProfile", headers, query);
    }

    public void setUserProfile(final String username, final String password, final InputStream xmlUserProfile) throws CloudException, CloudException2
    {
        final String uri = ((ObsAccessInfo)getAccessInfo()).getBasePath() + "/user";
        final Map query = new java.util.TreeMap();
        query.put("u", UrlEncoder.encode(username));

        final Map headers = new java.util.TreeMap();
        headers.put("X-RSW-custom-encode-username", username);
        headers.put("X-RSW-custom-encode-password", password);
        if (session.sessionKey != null){
            headers.put("X-RSW-custom-encode-sessionKey", session.sessionKey);
        }

        // The response body is not read. The stream is closed at once, and a failure to close
        // surfaces as CloudException2.
        InputStream returnedStream = fetchStreamWithBody(uri, "setUserProfile", headers, query, xmlUserProfile);
        try{
            returnedStream.close();
        }catch (java.io.IOException e){
            throw new CloudException2("[ObsService.setUserProfile] Failed to close InputStream returned", e);
        }
    }

    public void setEncryptionSettings(final String username, final String password, final String accessToken,
                                      final String backupSetId, final String owner, final InputStream xmlEncryptionSettings) throws CloudException, CloudException2
    {
        final String uri = ((ObsAccessInfo)getAccessInfo()).getBasePath() + "/user";
        final Map query = new java.util.TreeMap();
        query.put("u", UrlEncoder.encode(username));

        final Map headers = new java.util.TreeMap();
        headers.put("X-RSW-custom-encode-username", username);
        headers.put("X-RSW-custom-encode-password", password);
        if (accessToken != null && !"".equals(accessToken)){
            headers.put("X-RSW-custom-encode-accessToken", accessToken);
        }
        headers.put("X-RSW-custom-encode-backupSetID", backupSetId);
        headers.put("X-RSW-custom-encode-owner", owner);
        if (session.sessionKey != null){
            headers.put("X-RSW-custom-encode-sessionKey", session.sessionKey);
        }

        InputStream returnedStream = fetchStreamWithBody(uri, "setEncryptionSettings", headers, query, xmlEncryptionSettings);
        try{
            returnedStream.close();
        }catch (java.io.IOException e){
            throw new CloudException2("[ObsService.setEncryptionSettings] Failed to close InputStream returned", e);
        }
    }

    public InputStream locateBackupServer(final String licenseKey, final String lc, final String dataCentre) throws CloudException, InvalidNameException
    {
        // The pieces are joined with no separators, so any slash between the data centre and the
        // licence key must already be part of the arguments.
        final String uri =  "/rdr" + dataCentre + licenseKey + "/server";

        final Map headers = new java.util.TreeMap();
        headers.put("X-RSW-custom-encode-username", lc);
        // placeholder value for the password header
        headers.put("X-RSW-custom-encode-password", "dummy");

        return fetchStream(uri, "locateBackupServer", headers);
    }

    public InputStream updateBackupSet(final InputStream xmlUpdateBackupSet) throws CloudException, InvalidNameException
    {
        final Map query = new java.util.TreeMap();
        final Map headers = new java.util.TreeMap();
        // Posted to /obs/obc/json with UpdateBackupSet.do as the operation and the body typed as
        // JSON. Both maps start empty, and performRequest fills the second one with the client
        // info entries.
        return (InputStream)this.performRequestTyped(InputStream.class, "/obs/obc/json", "UpdateBackupSet.do", query, headers, xmlUpdateBackupSet, MediaType.APPLICATION_JSON_TYPE);
    }

    public InputStream updateHostInfo(final InputStream xmlUpdateHostInfo) throws CloudException, InvalidNameException
    {
        final Map query = new java.util.TreeMap();
        final Map headers = new java.util.TreeMap();
        // Same request shape as updateBackupSet, with UpdateHostInfo.do as the operation.
        return (InputStream)this.performRequestTyped(InputStream.class, "/obs/obc/json", "UpdateHostInfo.do", query, headers, xmlUpdateHostInfo, MediaType.APPLICATION_JSON_TYPE);
    }

    @SneakyThrows
    public void uploadEncryptedEncryptionKeys(final String userName, final String encodedUsername, final String accessToken, final Map keyCache) {
        // A null or empty map returns without contacting the server.
        if (keyCache == null || keyCache.isEmpty()) return;

        JSONObject keys = new JSONObject();
        // Each key must be a String or the cast throws. Each value is stored in the JSON object as
        // JSONObject.put receives it.
        for (Iterator iterator = keyCache.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            keys.put((String) entry.getKey(), entry.getValue());
        }

        final Map headers = new java.util.TreeMap();
        headers.put("X-RSW-custom-encode-username", userName);
        headers.put("X-RSW-custom-encode-password", encodedUsername);
        if (accessToken != null && !"".equals(accessToken)){
            headers.put("X-RSW-custom-encode-accessToken", accessToken);
        }
        if (session.sessionKey != null){
            headers.put("X-RSW-custom-encode-sessionKey", session.sessionKey);
        }
        String subAdminHost = settings.getSubAdminHost();
        if (subAdminHost != null){
            headers.put("X-RSW-custom-encode-subAdminHost", subAdminHost);
        }
        InputStream includeBackupSets;
        try{
            // The JSON text is sent from memory as UTF-8 bytes.
            includeBackupSets = new ByteArrayInputStream(keys.toString().getBytes("UTF-8"));
        }catch (UnsupportedEncodingException e){
            throw new CloudException2(e);
        }

        try{
            performRequestTyped(
                    Void.class,
                    ((ObsAccessInfo)getAccessInfo()).getBasePath() + "/user",
                    "uploadEncryptedEncryptionKeys",
                    headers,
                    new java.util.TreeMap(),
                    includeBackupSets,
                    MediaType.APPLICATION_JSON_TYPE);
        }finally{
            // The in-memory stream is closed whether or not the request throws; errors from close
            // are ignored.
            try{
                includeBackupSets.close();
            }catch (IOException ignore){}
        }
    }

    public String createSession(final String username, final String password, final String accessToken, final String passcode, final long timestamp) throws CloudException, InvalidNameException
    {
        final String uri = ((ObsAccessInfo)getAccessInfo()).getBasePath() + "/user";

        final Map headers = new java.util.TreeMap();
        headers.put("X-RSW-custom-encode-username", username);
        headers.put("X-RSW-custom-encode-password", password);
        // A null token is sent as an empty string rather than left out, unlike the other calls.
        headers.put("X-RSW-custom-encode-accessToken", accessToken != null ? accessToken : "");
        headers.put("Passcode", passcode);
        // The timestamp is autoboxed into the raw map as a Long, not a String.
        headers.put("Timestamp", timestamp);

        // The server's reply comes back as a String rather than a stream.
        return (String)performRequestAs(String.class, uri, "createSession", headers, new java.util.TreeMap(), null);
    }

    @Override
    public ClientConfig2 getRequestContext()
    {
        return getSessionInfo();
    }
}
