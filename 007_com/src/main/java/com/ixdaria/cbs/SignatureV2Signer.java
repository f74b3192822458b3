package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Mechanism to sign a well-formed {@link AwsSignableRequest} with AWS Signature V2
 */
public class SignatureV2Signer extends AwsSignableRequest
{
    /**
     * Written into the string to sign, but only for keys listed in
     * AwsSigningUtil.SIGNED_QUERY_PARAMS.
     */
    Map<String, Object> queryParams;
    String resourcePath;
    
    /**
     * Requires details on the well-formed request, credential information and resource
     * @param request REST request type
     * @param accessKey AWS Access Key ID
     * @param secretKey AWS Secret Access Key
     * @param host AWS Host
     * @param entity {@link Entity} request object
     * @param requestHeaders request headers, including Content-MD5, Content-Type and x-amz-* headers if present
     * @param resourcePath resource path
     * @param queryParams request query parameters
     */
    public SignatureV2Signer(Constant$RestRequest request, String accessKey, String secretKey, String host, Entity<?> entity, Map<String, Object> requestHeaders, String resourcePath, Map<String, Object> queryParams)
    {
        super(request, entity, requestHeaders, accessKey, secretKey, host);
        this.resourcePath = resourcePath;
        this.queryParams = queryParams;
    }
    
    /**
     * Performs AWS Signature V2 signing mechanism
     * @return Authorization header value with the signed AWS Signature V2 string
     */
    @Override
    public String sign()
    {
        // The enum constant name is used as-is as the HTTP verb in the string to sign.
        String method = request.name();
        String md5 = (String) requestHeaders.get("Content-MD5");
        MediaType contentType = entity == null ? null : entity.getMediaType();
        // The entity's media type takes precedence over any Content-Type header.
        String type = contentType == null ? (String) requestHeaders.get("Content-Type") : contentType.toString();
        Date dateActuallySent = new Date();
        // The shared CloudManager.dateFormat is cloned because SimpleDateFormat keeps mutable
        // state and cannot be shared across threads.
        SimpleDateFormat dateFormat = (SimpleDateFormat) CloudStorage.gmtDateFormat.clone();
        String dateString = dateFormat.format(dateActuallySent);
        // The Date header must carry the exact string that was signed. Storing it here keeps the
        // sent header and the signature in step.
        requestHeaders.put("Date", dateString);
        
        String signature = buildSignature(secretKey, method, md5, type, dateString, requestHeaders, resourcePath, queryParams);
        // Result has the form "AWS <accessKey>:<signature>".
        String authorization = "AWS " + accessKey + ":" + signature;

        return authorization;
    }
    
    private String buildSignature(String secretkey, String method, String md5, String type, String dateString, Map<String, Object> headers, String resourcePath, Map<String, Object> queryParams) 
    {
        StringBuilder sb = new StringBuilder(1024);
        // The string to sign is method, MD5, content type and date, each on its own line. An
        // absent value still contributes an empty line. Then come the sorted x-amz-* headers, the
        // resource path and the signed query parameters.
        sb.append(method).append("\n");
        
        if (md5 == null)
        {
            sb.append("\n"); /* content-md5 */
        }
        else
        {
            sb.append(md5).append("\n"); /* content-md5 */
        }

        if (type == null)
        {
            sb.append("\n"); /* content-type */
        }
        else
        {
            sb.append(type).append("\n"); /* content-type */
        }

        sb.append(dateString).append("\n"); /* date */

        // x-amz-* headers
        TreeMap<String,String> sortedAmzHeaders = new TreeMap<String,String>();
        
        for (Map.Entry<String,Object> e : headers.entrySet())
        {
            // Locale.US keeps the lowercasing independent of the default locale.
            String key = e.getKey().toLowerCase(Locale.US);

            if (!key.startsWith("x-amz-"))
            {
                continue;
            }

            // A null header value throws NullPointerException here.
            String value = e.getValue().toString().trim();
            boolean found = false;

            // Header names that differ only in case collapse to one lowercase key. Their values
            // are joined with commas in the map's iteration order.
            for (Map.Entry<String, String> e2 : sortedAmzHeaders.entrySet())
            {
                if (e2.getKey().equals(key))
                {
                    found = true;
                    e2.setValue(e2.getValue() + "," + value);
                    
                    break;
                }
            }
            
            if (!found)
            {
                sortedAmzHeaders.put(key, value);
            }
        }
        
        for (Map.Entry<String,String> e : sortedAmzHeaders.entrySet())
        {
            String k = e.getKey();
            String v = e.getValue();
            sb.append(k).append(":").append(v).append("\n");
        }

        // path
        sb.append(resourcePath);
        
        // query parameters
        if (queryParams != null && queryParams.size() > 0)
        {
            ArrayList<String> sortedList = new ArrayList<String>(queryParams.keySet());
            Collections.sort(sortedList);
            // The flag records whether the leading "?" has already been written.
            boolean first = false;
            
            for (String key : sortedList)
            {
                // If none of the keys are listed, no "?" is appended at all.
                if (!AwsSigningUtil.SIGNED_QUERY_PARAMS.contains(key))
                {
                    // only listed query parameters take part in the signature
                    continue;
                }

                if (!first)
                {
                    sb.append("?");
                    first = true;
                }
                else
                {
                    sb.append("&");
                }
                
                sb.append(QueryEncoder.encode(key));
                Object o = queryParams.get(key);
                String value = o != null ? o.toString() : "";

                // A null or empty value signs the bare key without "=", e.g. "?acl".
                if (value == null || "".equals(value)) 
                {
                    continue;
                }
                
                value = QueryEncoder.encode(value);
                sb.append("=").append(value);
            }
        }
        
        return(ByteEncoder.encode(AwsSigningUtil.signString(sb.toString(), secretkey)));
    }
}
