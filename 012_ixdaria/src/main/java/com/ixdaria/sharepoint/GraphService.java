/*
 * Base for Graph REST services that send their calls through the Graph $batch endpoint.
 * performSingleRequest wraps one request as child 1 of a batch. performBatchRequest posts up to 20
 * children via performRawBatchRequest, reads the whole reply as a string, and maps each child ID
 * to its parsed body. It throws on the first failing child whose status is not in the ignored set.
 * The eleven-argument performRequest override logs ServiceException details when logging is on,
 * then rethrows. The base URL is built once from the connection's environment, and createRequest
 * makes every request a bearer-authenticated GraphRequest.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedHashMap;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudConnection;

public abstract class GraphService
    extends RestService
{
    // Graph batch child status code ignored list
    protected static final Set ignoredStatusCodes = new HashSet(Arrays.asList(HttpErrorCode.NotFound.getCode()));

    /**
     * Store built in the constructor from the target manager, the logger and the clientError flag.
     */
    protected final AliyunStore cache;
    /**
     * Scheme plus Graph host with no path; performRawBatchRequest adds the slash and the v1.0
     * segment itself.
     */
    protected final String      baseUrl;
    
    protected final ProgressListener2 logger;
    /**
     * Gates logRequestError only; the suppressed-child message in performBatchRequest is logged
     * whatever its value.
     */
    protected final boolean        logEnabled;    

    public GraphService(OAuthCredentials aAuthCredentials, CloudConnection aGraphAccessInfo, AbstractCachedCloudManager target, boolean logEnabled, ProgressListener2 logger, boolean clientError)
    {
        super(aAuthCredentials, aGraphAccessInfo);
        
        this.logEnabled = logEnabled;
        this.logger = logger;
        // buildBaseUrl reads the connection through getGraphAccessInfo, so the superclass
        // constructor must already have stored the account.
        this.baseUrl = buildBaseUrl();
        this.cache = new AliyunStore(target, logger, clientError);
    }
    
    @Override
    @SneakyThrows
    protected Object performRequest(HttpMethod aHttpMethod, Class aResponseClass, Class aEntityClass, String aRequestTag, String[] anUrlSegments,
                                      Map aQueryParameters, Map anHttpHeaders, InputStream anEntityStream, MediaType aBodyMediaType, File aBodyFile,
                                      boolean addToonDemand)
    {
        try
        {
            return super.performRequest(aHttpMethod, aResponseClass, aEntityClass, aRequestTag, anUrlSegments, aQueryParameters, anHttpHeaders,
                                        anEntityStream, aBodyMediaType, aBodyFile, addToonDemand);
        }
        catch (final ServiceException se)
        {
            // Only ServiceException is logged here, with its URL and method, and it is then
            // rethrown unchanged; other exceptions pass through unlogged.
            logRequestError("performRequest", anUrlSegments, aRequestTag, aHttpMethod, se);
            throw se;
        }
    }
    
    private void logRequestError(String aMethodName, String[] anUrlSegments, String sRequestTag, HttpMethod aHttpMethod, ServiceException se)
    {
        if (!isLogEnabled())
        {
            return;
        }

        // The log line starts from the request tag and adds each URL segment. For tag /$batch and
        // segments [me, messages] it reads /$batch/me/messages, because the tag does not end in a
        // slash and each segment gets one.
        StringBuilder sbLog = new StringBuilder("[GraphService." + aMethodName + "] sUrl: " + sRequestTag);

        if (anUrlSegments != null)
        {
            for (String segment : anUrlSegments)
            {
                sbLog.append(!sRequestTag.endsWith("/") ? "/" : "").append(segment);
            }
        }

        // A null method is written as the text null rather than failing.
        sbLog.append(", method: ").append(aHttpMethod != null ? aHttpMethod.name() : null).append(", HTTP code: ").append(se.getStatusCode()).append(", error code: ").append(se.getErrorCode()).append(", message: ")
             .append(se.getMessage()).append(". Error stacktrace: ").append(DebugMessages.getStackMessages(se, true));
        
        logger.logError(sbLog);
    }

    /**
     * Performs a single HTTP REST request with the given parameters and returns the unmarshalled JSON result object.
     * 
     * @param aHttpMethod http method of the request
     * @param aResultJsonClass type cast for the json object to return
     * @param anUrlSegments url path segments, empty object is allowed
     * @param aQueryParameters http query parameters
     * @return returns instance of the given result class type
     */
    protected Object performSingleRequest(HttpMethod aHttpMethod, Class aResultJsonClass, String[] anUrlSegments, Map aQueryParameters, Set ignoredStatusCodes)
    {
        // The single child gets ID 1, and its result is read back under that ID. A child
        // suppressed through ignoredStatusCodes, or a successful one with no body, therefore
        // yields null.
        return performBatchRequest(Collections.singletonMap("1", new BatchChildRequest("1", aHttpMethod, aResultJsonClass, anUrlSegments, aQueryParameters)), ignoredStatusCodes).get("1");
    }

    /**
     * Performs a batch REST request for the given input code and returns the unmarshalled batch response child objects.
     */
    @SneakyThrows
    protected Map performBatchRequest(Map aBatchChildRequestMap, Set ignoredStatusCodes)
    {
        try
        {
            String sBatchContent = null;
            {
                // The reply is read fully into a string, and the wrapper is closed in finally even
                // if reading fails, before any JSON parsing starts.
                ResponseInputStream responseStreamWrapper = performRawBatchRequest(aBatchChildRequestMap);
                try
                {
                    Response response = responseStreamWrapper.getResponse();

                    // Read the response in string
                    sBatchContent = response.readEntity(String.class);

                }
                finally
                {
                    IOUtils.closeQuietly(responseStreamWrapper, null);
                }
            }

            // Copy of the requested IDs. Each answered or suppressed child is removed, so anything
            // left at the end is a child the reply never mentioned.
            final Set batchRequestChildIdSet = new HashSet(aBatchChildRequestMap.keySet());

            // Create a hash map for collecting result json object as batch response per child request
            Map resultMap = new HashMap();

            // Expects a responses array at the top level. getJSONArray throws a runtime
            // JSONException if it is missing, which the RuntimeException clause rethrows as it is.
            JSONObject batchResponse = new JSONObject(sBatchContent);
            JSONArray responses = batchResponse.getJSONArray("responses");
            for (Iterator itResponse = responses.iterator(); itResponse.hasNext();)
            {
                JSONObject response = (JSONObject)itResponse.next();
                int statusCode = response.getInt("status");
                MultivaluedMap headerMap = new MultivaluedHashMap();

                // Build headers map from json data
                JSONObject headers = response.optJSONObject("headers");
                if (headers != null)
                {
                    Set headerSet = headers.keySet();
                    for (Iterator itHeader = headerSet.iterator(); itHeader.hasNext();)
                    {
                        String header = (String)itHeader.next();
                        String value = headers.optString(header);
                        if (value != null)
                        {
                            // putSingle keeps one value per header name, replacing any earlier
                            // one.
                            headerMap.putSingle(header, value);
                        }
                    }
                }

                String childId = response.getString("id");
                // A null default makes a missing body come back as null, which chooses the
                // branches below.
                String childResponseBody = response.optString("body", null);

                // Any status of 400 or above is a failure. A 404 with a body becomes the parsed
                // error, or one built from the raw body. A 429 without a body becomes an error
                // carrying its Retry-After header value.
                if (statusCode >= 400)
                {
                    ServiceException se = null;

                    if (childResponseBody != null)
                    {
                        se = parseServiceException(childResponseBody, statusCode, headerMap);
                        // If parseServiceException returns null, the raw body becomes the message.
                        if (se == null) se = new ServiceException(childResponseBody, statusCode, null);
                    }
                    else
                    {
                        // Build service exception from the response header value if response body data is empty
                        Object retryAfter = headerMap.getFirst("Retry-After");
                        String retryInMillis = retryAfter != null ? retryAfter.toString() : null;
                        se = new ServiceException("Empty error body", statusCode, null, retryInMillis);
                    }
                    
                    BatchChildRequest batchChildRequest = (BatchChildRequest)aBatchChildRequestMap.get(childId);
                    // The error is logged before the ignore check, so a suppressed child is still
                    // logged when logging is on.
                    logRequestError("performBatchRequest", batchChildRequest.getUrlSegments(), "/$batch", batchChildRequest.getRestType(), se);                    

                    // A suppressed child leaves no entry in the result map, so looking up its ID
                    // there gives null.
                    if (ignoredStatusCodes != null && ignoredStatusCodes.contains(statusCode))
                    {
                        batchRequestChildIdSet.remove(childId);
                        logger.logError("Suppressed error response for batch child request ID=" + childId + ", status=" + statusCode + ", message=" + se.getMessage());
                    }
                    else
                    {
                        // The first failure that is not ignored aborts the whole batch, and
                        // results already parsed for other children are discarded.
                        throw se;
                    }
                }
                else
                {
                    Object childResultObject = null;
                    if (childResponseBody != null)
                    {
                        BatchChildRequest batchChildRequest = (BatchChildRequest)aBatchChildRequestMap.get(childId);
                        Class resultJsonClass = batchChildRequest.getEntityClass();
                        // A String result class takes the raw body; any other class is parsed from
                        // JSON.
                        if (resultJsonClass == String.class)
                        {
                            childResultObject = childResponseBody;
                        }
                        else
                        {
                            childResultObject = JsonUtils.parseJson(childResponseBody, resultJsonClass);
                        }
                    }

                    // A successful child with no body is stored with a null value, so its key is
                    // present.
                    batchRequestChildIdSet.remove(childId);
                    resultMap.put(childId, childResultObject);
                }
            }

            if (!batchRequestChildIdSet.isEmpty())
            {
                // This checked Exception is caught by the Throwable clause below and rethrown
                // wrapped in a ServiceException.
                throw new Exception("Missing child in batch response, IDs=" + batchRequestChildIdSet);
            }

            return resultMap;
        }
        catch (ServiceException se)
        {
            // ServiceException and other runtime exceptions pass through unchanged; only checked
            // failures are wrapped.
            throw se;
        }
        catch (RuntimeException rte)
        {
            throw rte;
        }
        catch (Throwable t)
        {
           throw new ServiceException("Failed to perform batch request. Reason=" + t.getMessage(), t);
        }//try
    }

    /**
     * Sends GraphAPI $batch request contain the batch request entities.
     */
    @SneakyThrows
    protected ResponseInputStream performRawBatchRequest(Map aBatchChildRequestMap)
    {
        String sThisMethod = "GraphService.performRawBatchRequest";
        checkNotNull(sThisMethod, aBatchChildRequestMap);

        if (aBatchChildRequestMap.isEmpty())
        {
            throw new BackupException2("[" + sThisMethod + "] Empty batch child request map");
        }

        // The limit is checked before anything is sent, so callers must split sets larger than 20
        // into several batches.
        if (aBatchChildRequestMap.size() > 20)
        {
            throw new BackupException2("[" + sThisMethod + "] Batch size limit 20 exceeded, mBatchChildRequest.size()=" + aBatchChildRequestMap.size());
        }

        String sRequestTag = baseUrl + (!baseUrl.endsWith("/") ? "/" : "") + "v1.0" + "/$batch";

        JSONArray requests = new JSONArray();

        // Children go in the map's iteration order. performBatchRequest pairs responses to
        // children by their id field, not by position.
        Iterator itBatchChild = aBatchChildRequestMap.values().iterator();
        while (itBatchChild.hasNext())
        {
            BatchChildRequest batchChildRequest = (BatchChildRequest) itBatchChild.next();
            requests.put(batchChildRequest.toJson());
        }

        String requestBody = null;

        // Stream for batch request body
        InputStream sBatchBody = null;

        try
        {
            // Construct the batch request json object
            JSONObject batchRequest = new JSONObject()
            .put("requests", requests);

            requestBody = batchRequest.toString();

            sBatchBody = IOUtils.toInputStream(requestBody, "UTF-8");

            // Asks for an InputStream and casts it to ResponseInputStream, so the caller gets the
            // response along with its stream and must close it, as performBatchRequest does.
            ResponseInputStream responseStreamWrapper = (ResponseInputStream) performRequest(HttpMethod.POST, InputStream.class, null, sRequestTag, null, null, null, sBatchBody, MediaType.APPLICATION_JSON_TYPE);

            return (responseStreamWrapper);
        }
        catch (IOException ioe)
        {
            // An IOException from building the body stream is wrapped as a ServiceException.
            throw new ServiceException("Failed to perform raw batch request. Reason=" + ioe, ioe);
        }
        finally
        {
            // The body stream is closed once performRequest has returned or thrown, so the request
            // must have consumed it by then.
            IOUtils.closeQuietly(sBatchBody, null);
        }
    }

    protected boolean isLogEnabled()
    {
        return logEnabled;
    }

    protected void checkNotNull(String aCallerMethodName, Object aObject) throws ServiceException
    {
        if (aObject == null)
            throw new ServiceException("[" + aCallerMethodName + "]  invalid input! Cannot be null.");
    }

    protected void checkNotEmpty(String aCallerMethodName, String aValue) throws ServiceException
    {
        // Null is rejected first, so isEmpty is never called on null.
        checkNotNull(aCallerMethodName, aValue);
        if (aValue.isEmpty())
            throw new ServiceException("[" + aCallerMethodName + "]  invalid input! Cannot be empty.");
    }

    protected void putTopParam(Map aQueryParamMap)
    {
        // Puts 999 under $top, replacing any $top value already in the map.
        aQueryParamMap.put("$top", 999);
    }

    public CloudConnection getGraphAccessInfo()
    {
        // Calls super.getAccount so it does not recurse into the getAccount override below.
        return (CloudConnection) super.getAccount();
    }

    @Override
    protected RestRequestBuilder createRequest(HttpMethod aHttpMethod, String aRequestTag, String anAccessToken, Map aQueryParameters, Map anHttpHeaders, InputStream anEntityStream,
            MediaType aEntityMediaType, File aEntityFile)
    {
        // The access token argument goes into GraphRequest's resource account key parameter.
        return new GraphRequest(this, aHttpMethod, aRequestTag, anAccessToken, aQueryParameters, anHttpHeaders, anEntityStream, aEntityMediaType);
    }

    public String buildBaseUrl()
    {
        // Always https with no path after the host; the version segment is added per request.
        return "https://" + getGraphAccessInfo().getEnvironment().getGraphHost();
    }

    @Override
    public MediaType getDefaultMediaType()
    {
        return MediaType.APPLICATION_JSON_TYPE;
    }

    @Override
    public CloudConfigBase getAccount()
    {
        return getGraphAccessInfo();
    }
}
