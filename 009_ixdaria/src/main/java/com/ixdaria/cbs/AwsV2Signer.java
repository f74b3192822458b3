/*
 * Produces an Authorization value of the form "AWS <accessKey>:<signature>" for one request.
 * buildAuthorization picks the content type, stamps a fresh Date into the inherited headers map
 * and passes everything to buildStringToSign. That method lays out the method, Content-MD5,
 * Content-Type, date, the sorted x-amz- headers and the canonical resource with its sub-resource
 * parameters. It then signs that text with HMAC-SHA1 under the secret key and Base64-encodes the
 * result. Because the Date header is written as a side effect, the headers must be sent after
 * buildAuthorization has run, so the server sees the same date that was signed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudDateFormat;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AwsV2Signer extends RequestSigner
{
    /**
     * Request parameters; only keys listed in SignatureUtil.subResourceList reach the signed
     * resource, and the rest are ignored here.
     */
    Map<String, Object> queryParams;
    String              canonicalResource; // canonicalized resource of the request
    
    /**
     * The superclass takes the same values in the order entity, headers, endpoint, access key,
     * secret. The requestMethod, entity, headers, accessKey and secretKey used below are the
     * inherited copies.
     */
    public AwsV2Signer(Constant$RestRequest requestMethod, String endpoint, String accessKey, String secret, Entity putEntity, Map<String, Object> md5Headers, String canonicalResource, Map<String, Object> p_parameters)
    {
        super(requestMethod, putEntity, md5Headers, endpoint, accessKey, secret);
        
        this.canonicalResource = canonicalResource;
        this.queryParams = p_parameters;
    }
    
    @Override
    public String buildAuthorization() throws NoSuchAlgorithmException, InvalidKeyException
    {
        String method = requestMethod.name();
        // An absent Content-MD5 header gives null here, which becomes an empty line in the string
        // to sign.
        String contentMd5 = (String) headers.get("Content-MD5");
        String contentType;
        String date;
        
        // A media type on the entity wins over any Content-Type header; the header is read only
        // when there is no entity or the entity has no media type.
        MediaType type = null;
        if (entity != null)
        {
            type = entity.getMediaType();
        }
        
        if (type != null)
        {
            contentType = type.toString();
        }
        else
        {
            contentType = (String) headers.get("Content-Type");
        }
        
        Date dt = new Date();
        // The shared format is cloned because SimpleDateFormat keeps mutable state and is not safe
        // for concurrent use.
        date = ((SimpleDateFormat) CloudDateFormat.DATE_HEADER_FORMAT.clone()).format(dt);
        // Overwrites any existing Date so the header that is sent matches the value signed just
        // below.
        headers.put("Date", date);
        
        return "AWS " + accessKey + ":" + buildStringToSign(secretKey, method, contentMd5, contentType, date, headers, canonicalResource, queryParams);
    }
    
    private String buildStringToSign(String sSecretAccessKey, String sMethod, String sContentMD5, String sContentType, String sDate, Map<String, Object> p_md5Headers, String p_sCanonicalResource, Map<String, Object> p_parameters) throws NoSuchAlgorithmException, InvalidKeyException
    {
        StringBuilder sb = new StringBuilder(1024);
        sb.append(sMethod).append("\n");
        // Content-MD5
        if (sContentMD5 == null)
        {
            sb.append("\n");
        }
        else
        {
            sb.append(sContentMD5).append("\n");
        }
        
        // Content-Type
        if (sContentType == null)
        {
            sb.append("\n");
        }
        else
        {
            sb.append(sContentType).append("\n");
        }
        
        // Date
        sb.append(sDate).append("\n");
        
        // Canonicalized Amazon headers
        
        Map<String, String> sorted = new TreeMap<String, String>(); // lower-cased keys, sorted
        
        // Keys are lower-cased with a fixed locale, only x-amz- headers are kept, and values are
        // trimmed. Keys that collide after lower-casing are merged, so "X-Amz-Meta-A: 1" and
        // "x-amz-meta-a: 2" become one entry holding both values joined by a comma, in the order
        // the map yields them.
        headerLoop: for (Map.Entry<String, Object> headerEntry : p_md5Headers.entrySet())
        {
            String key = headerEntry.getKey().toLowerCase(Locale.US);
            if (!key.startsWith("x-amz-"))
            {
                continue;
            }
            String value = headerEntry.getValue().toString().trim();
            // Linear scan for an entry with the same key. On a hit the value is appended and the
            // outer loop continues, so the put below is skipped.
            for (Map.Entry<String, String> sorted1 : sorted.entrySet())
            {
                if (sorted1.getKey().equals(key))
                {
                    sorted1.setValue(sorted1.getValue() + "," + value);
                    continue headerLoop;
                }
            }
            sorted.put(key, value);
        }
        
        // TreeMap iteration emits the lower-cased keys in sorted order, one "key:value" line each.
        for (Map.Entry<String, String> sortedEntry : sorted.entrySet())
        {
            String kkey = sortedEntry.getKey();
            String vvalue = sortedEntry.getValue();
            sb.append(kkey).append(":").append(vvalue).append("\n");
        
        }
        
        // Canonicalized Resource
        sb.append(p_sCanonicalResource);
        
        ArrayList<String> paramKeys;
        // Sorted keys are filtered to sub-resources; the first kept key gets "?" and later ones
        // get "&". Example: {uploadId=abc, prefix=x, partNumber=2} appends
        // "?partNumber=2&uploadId=abc" before URI encoding, with prefix dropped.
        if (p_parameters != null && p_parameters.size() > 0)
        {
            // 1, Create a list of key names
            paramKeys = new ArrayList<String>(p_parameters.keySet());
            Collections.sort(paramKeys);
            
            // 2 , loop them and construct String
            int iCanonicalCnt = 0;
            for (String key : paramKeys)
            {
                if (!SignatureUtil.subResourceList.contains(key))
                {
                    // skip if not a sub resource
                    continue;
                }
                if (iCanonicalCnt++ == 0)
                {
                    sb.append("?");
                }
                else
                {
                    sb.append("&");
                }
                
                // Key
                sb.append(AwsUriEncoder.uriEncode(key));
                
                // Value
                Object obj = p_parameters.get(key);
                // A null or empty value appends the key alone, so {uploads=""} yields "?uploads".
                String value = obj == null ? "" : obj.toString();
                if (value != null && !"".equals(value))
                {
                    value = AwsUriEncoder.uriEncode(value);
                    sb.append("=").append(value);
                }
            }
        }
        
        // The signature is the Base64 of the HMAC-SHA1 of the whole string, keyed by the secret.
        return Base64Codec.encode(SignatureUtil.hmacSha1(sb.toString(), sSecretAccessKey));
    }
}
