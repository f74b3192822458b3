/*
 * Computes an AWS signature version 2 Authorization value of the form "AWS <access
 * key>:<signature>". getAuthorization stamps a fresh Date header on the request headers and
 * collects the Content-MD5 and content type. It passes these, with the x-amz- headers, the
 * resource path and the sub-resource parameters, to buildStringToSign. That method assembles the
 * text and returns its Base64 HMAC-SHA1 under the secret key, using the sub-resource list and HMAC
 * helper from AwsSignatureUtil.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import com.ixdaria.aua.CloudManager;

/**
 * Calculates the AWS signature version 2 authorization value.
 */
public class AwsSignatureV2 extends SignerBase {
    
    /** Canonicalized resource */
    String resourcePath;

    /** HTTP request parameters if available */
    Map queryParams;

    /**
     * Constructor
     * 
     * @param httpMethod
     * @param awsAccessKeyID
     * @param secretKey
     * @param requestURL
     * @param requestBody
     * @param requestHeaders
     * @param resourcePath
     * @param queryParams
     */
    public AwsSignatureV2(HttpMethod httpMethod,
                          String awsAccessKeyID,
                          String secretKey,
                          String requestURL,
                          Entity requestBody,
                          Map requestHeaders,
                          String resourcePath,
                          Map queryParams) {
        super(httpMethod,
              requestBody,
              requestHeaders,
              awsAccessKeyID,
              secretKey,
              requestURL);
        this.resourcePath = resourcePath;
        this.queryParams = queryParams;
    }

    @Override
    public String getAuthorization() {
        String httpVerb = httpMethod.name();
        // Content-MD5 is read only from the headers; when it is absent, its line in the signed
        // text is empty.
        String canonicalContentMD5 = (String) requestHeaders.get("Content-MD5");
        // The entity's media type takes precedence, and the Content-Type header is used only when
        // there is no body or the body has no media type.
        MediaType ct = requestBody == null ? null : requestBody.getMediaType();
        String canonicalContentType = null;
        
        if (ct != null) 
        {
            canonicalContentType = ct.toString();
        }
        else 
        {
            canonicalContentType = (String) requestHeaders.get("Content-Type");
        }
        
        // The Date header is always overwritten with the current time, so the date line signed
        // below and the Date header sent are the same string; the shared format is cloned before
        // use.
        Date dateObj = new Date();
        SimpleDateFormat dateFmt = (SimpleDateFormat) CloudManager.httpDateFormat.clone();
        String canonicalDate = dateFmt.format(dateObj);
        requestHeaders.put("Date", canonicalDate);

        String stringToSign = buildStringToSign(secretKey,
                                                httpVerb,
                                                canonicalContentMD5,
                                                canonicalContentType,
                                                canonicalDate,
                                                requestHeaders,
                                                resourcePath,
                                                queryParams);
        
        return "AWS" + " " + accessKeyId + ":" + stringToSign;
    }

    /**
     * Despite its name, this returns the Base64 signature, not the text. The signed text is the
     * verb, MD5, content type and date, each on its own line, then the sorted x-amz- header lines,
     * then the resource path with any sub-resources.
     */
    private String buildStringToSign(String secretKey,
                                     String httpVerb,
                                     String md5,
                                     String contentType,
                                     String date,
                                     Map headers,
                                     String resourcePath,
                                     Map parameters) {

        StringBuilder result = new StringBuilder(1024);

        // HTTP-Verb
        result.append(httpVerb);
        result.append("\n");

        // Content-MD5, if any
        if (md5 == null) {
            result.append("\n");
        }
        else {
            result.append(md5);
            result.append("\n");
        }

        // Content-Type
        if (contentType == null) {
            result.append("\n");
        }
        else {
            result.append(contentType);
            result.append("\n");
        }

        // Date
        result.append(date);
        result.append("\n");

        // Canonicalize and add in customer headers
        TreeMap canonicalizedHeaders = new TreeMap();
        Iterator i = headers.entrySet().iterator();
        while (i.hasNext()) {
            Entry header = (Entry) i.next();
            String key = ((String) header.getKey()).toLowerCase(Locale.US);
            // Only headers whose lowercased name starts with "x-amz-" are included; Date is
            // skipped here because it already has its own line.
            if (!key.startsWith("x-amz-")) {
                continue;
            }

            String canonicalizedKey = key;
            String value = header.getValue().toString().trim();

            // Names that differ only in case lowercase to the same key, and their values are
            // joined with a comma, so "X-Amz-Meta-A: 1" and "x-amz-meta-a: 2" become one entry
            // x-amz-meta-a:1,2 in the header map's iteration order.
            boolean appendedHeader = false;
            Iterator i2 = canonicalizedHeaders.entrySet().iterator();
            while (i2.hasNext()) {
                Entry entry = (Entry) i2.next();
                if (((String) entry.getKey()).equals(canonicalizedKey)) {
                    entry.setValue((String) entry.getValue() + "," + value);
                    appendedHeader = true;
                    break;
                }
            }
            if (!appendedHeader) {
                canonicalizedHeaders.put(canonicalizedKey, value);
            }
        }

        // Add canonicalized headers to result
        i = canonicalizedHeaders.entrySet().iterator();
        // The TreeMap yields lines in sorted lowercase name order, each ending in a newline, so
        // the resource path follows directly.
        while (i.hasNext()) {
            Entry entry = (Entry) i.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            result.append(key).append(":").append(value).append("\n");
        }

        // Canonicalized resource
        result.append(resourcePath);

        // Sub-resource, if any
        if (parameters != null && parameters.size() > 0) {
            // convert parameters.keySet() to sortedKeys
            ArrayList sortedKeys = new ArrayList(parameters.keySet());
            // Names are sorted and only those in AwsSignatureUtil.subresourceList are kept; for
            // {foo=1, uploadId=abc, partNumber=2} this appends ?partNumber=2&uploadId=abc,
            // provided the encoder leaves those characters as they are.
            Collections.sort(sortedKeys);
            boolean firstParameter = true;
            i = sortedKeys.iterator();
            while (i.hasNext()) {
                // Skip any parameters that aren't part of the canonical signed string
                String parameterName = (String) i.next();
                
                if (!AwsSignatureUtil.subresourceList.contains(parameterName)) {
                    continue;
                }

                if (firstParameter) {
                    result.append("?");
                    firstParameter = false;
                }
                else {
                    result.append("&");
                }

                result.append(Rfc3986Encoder.encode(parameterName));
                
                Object p = parameters.get(parameterName);
                String pValue = (p == null) ? "" : p.toString();
                
                // A null or empty value writes just the name, as in ?uploads.
                if (pValue != null && !"".equals(pValue)) 
                {
                    String parameterValue = Rfc3986Encoder.encode(pValue);
                    result.append("=").append(parameterValue);
                }
            }
        }

        // Generate byte array
        byte[] rawSignature = AwsSignatureUtil.hmacSha1(result.toString(), secretKey);

        // Base 64 encode
        String b64Signature = SftpUtil.toBase64(rawSignature);
        
        return b64Signature;
    }
}
