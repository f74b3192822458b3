package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestUtils;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

/**
 * A utility class to aid in generating the header for the AWS Signature Version 4
 */
public class SignatureUtil implements RpsFileRestApi {
    /**
     * Both the payload hash and the canonical request hash use this digest, and it must match the
     * SHA256 in the algorithm name.
     */
    public final static StringUtil.Digest digestAlgorithm = StringUtil.Digest.SHA256;
    public final static StringUtil.Digest contentDigest = digestAlgorithm;

    /**
     * Produces the x-amz-date form, for example yyyyMMdd'T'HHmmss'Z'. It is only correct because
     * the static block below sets the zone to GMT.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");

    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Create the credential scope.
     *
     * @param service e.g. s3
     * @param region e.g. us-east-1
     * @param date in yyyyMMdd format
     * @return credential scope
     */
    public static String credentialScope(String service, String region, String date) {
        // For example, service s3 and region us-east-1 give "<date>/us-east-1/s3/aws4_request".
        // deriveSigningKeyFromScope splits this on "/", so no part may contain a slash.
        StringBuilder sb = new StringBuilder();
        sb.append(date).append("/").append(region)
                .append("/").append(service)
                .append("/").append("aws4_request");
        return sb.toString();
    }

    /**
     * The lines must stay in this order: the algorithm, the request date, the scope, then the hex
     * hash of the canonical request. Any change alters the signature.
     */
    private static final String stringToSign(final String scope, final String amzDate, final String hashedRequest) {
        return new StringBuilder("AWS4-HMAC-SHA256\n")
                .append(amzDate).append("\n")
                .append(scope).append("\n")
                .append(hashedRequest).toString();
    }

    /**
     * Any checked failure other than an invalid key is wrapped in CloudException.
     */
    private static byte[] hmacSha256(byte[] key, String data) throws InvalidKeyException, CloudException {
        try {
            // Instanciates a secret key from the byte array that was generated from the initial key
            SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA256");
            // Instanciates a MAC with SHA256 as the underlying hash
            Mac mac = Mac.getInstance("HmacSHA256");
            // Initialize the MAC with the key
            mac.init(signingKey);
            // and hash the data
            return mac.doFinal(data.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e) {
            String sErrMsg = "[SignatureUtil.getHmacSHA256] Invalid algorithm: HmacSHA256";
            if (DEBUG) {
                System.out.println(sErrMsg);
                e.printStackTrace();
            }
            throw new CloudException(sErrMsg, e);
        }
        catch (UnsupportedEncodingException e) {
            String sErrMsg = "[SignatureUtil.getHmacSHA256] Invalid encoding string: UTF-8";
            if (DEBUG) {
                System.out.println(sErrMsg);
                e.printStackTrace();
            }
            throw new CloudException(sErrMsg, e);
        }
    }

    /**
     * @param secret  secret key
     * @param scopeE  pieces of scope array, it
     *                should contain 4 elements which are date, region, service and aws4_request string respectively
     * @return byte[] output of hash 
     */
    private static byte[] deriveSigningKey(String secret, String[] scopeE) throws CloudException {
        // Null arguments are rejected up front, before any hashing starts.
        if (secret == null) {
            throw new IllegalArgumentException("[SignatureUtil.getSigningKey] Secret key cannot be null");
        }

        if (scopeE == null || scopeE.length != 4) {
            throw new IllegalArgumentException("[SignatureUtil.getSigningKey] Request scope string array should contain 4 elements");
        }

        // The key is chained through HMACs in scope order: date, region, service, "aws4_request".
        // Each result becomes the key for the next part, so reordering gives a different key.
        byte[] key = ("AWS4" + secret).getBytes();
        int i = 0;
        try {
            for (; i < scopeE.length; i++) {
                key = hmacSha256(key, scopeE[i]);
            }
        }
        catch (InvalidKeyException e) {
            // Records which scope element's HMAC step failed.
            String sErrMsg = "[SignatureUtil.getSigningKey] i = " + i;
            if (DEBUG) {
                System.out.println(sErrMsg);
                e.printStackTrace();
            }
            throw new CloudException(sErrMsg, e);            
        }

        return key;
    }
    
    /**
     * 
     * @param secret secret key
     * @param credScope the scope built by {@link #credentialScope(String, String, String)}
     * @return byte[] output of hash
     */
    public static byte[] deriveSigningKeyFromScope(String secret, String credScope) throws CloudException {
        // A scope that does not split into exactly 4 parts is rejected by deriveSigningKey with
        // IllegalArgumentException.
        return deriveSigningKey(secret, credScope.split("/")); 
    }

    private static String hmacSha256Hex(final byte[] signingKey, final String scope, final String amzDate, final String hashedRequest) throws InvalidKeyException, CloudException {
        return Hex.encodeHexString(hmacSha256(signingKey, stringToSign(scope, amzDate, hashedRequest)));
    }

    /**
     * This function is used to generate the canonical request
     * @param reqType e.g., GET
     * @param url the request URL
     * @param headers the request headers
     * @param curInParas current in parameters for this request
     * @param onloadSha the SHA-256 hash value of the payload to upload, or null
     * @param signedHeaders the header name of the signed headers string
     * @return the canonical request
     */
    private static String canonicalRequest(final Constant$RestRequest reqType, final String url, final Map<String, Object> headers, final Map<String, Object> curInParas
                                         , final String onloadSha, StringBuffer signedHeaders) throws CloudException {        
        // Builds the request as six newline-separated parts: method, path, sorted query, headers,
        // signed header names and payload hash.
        String slash = "/";
        String ampersand = "&";
        String equal = "=";
        String colon = ":";
        String semiColon = ";";
        
        URL urlObj = null;
        try {
            urlObj = new URL(url);            
        }
        catch (MalformedURLException e) {
            String sErrMsg = "[SignatureUtil.getCanonicalRequest] Invalid URL: " + url + ", (" + e.getMessage() + ")";
            if (DEBUG) {
                System.out.println(sErrMsg);
                e.printStackTrace();
            }
            throw new CloudException(sErrMsg, e);            
        }
        
        StringBuilder sb = new StringBuilder();
        // Method
        sb.append(reqType.name()).append("\n");
        // Canonical URI
        String path = urlObj.getPath();
        if (path != null && !path.isEmpty()) {
            sb.append(path);
        } 
        else {
            // If the URL gives no path, "/" is used as the root path.
            sb.append(slash);
        }
        sb.append("\n");
        // Canonical Qauery String
        Map<String, String> paraMap = new TreeMap<String, String>();
        String queryStr = urlObj.getQuery();
        if (queryStr != null) {
            String[] aStr = queryStr.split(ampersand);
            for (String str : aStr) {
                if (str.indexOf(equal) >= 0) {
                    // Splits only on the first "=", so an "=" inside a value stays part of that
                    // value.
                    String[] pv = str.split(equal, 2);
                    paraMap.put(pv[0], pv[1]);
                }
                else {
                    paraMap.put(str, "");
                }
            }
        }
        // Entries here are added after the URL query, so a key present in both takes this map's
        // value. A null value becomes an empty string.
        if (curInParas != null && curInParas.size() > 0) {
            for (Map.Entry<String, Object> entry : curInParas.entrySet()) {
                String key = entry.getKey();
                Object valObj = entry.getValue();
                String val = (valObj == null) ? "" : valObj.toString();
                paraMap.put(key, val);
            }
        }
        if (paraMap.size() > 0) {
            int i = 0;
            for (Map.Entry<String, String> entry : paraMap.entrySet()) {
                if (i++ > 0) {
                    sb.append(ampersand);
                }
                String v = entry.getValue();
                String val = (v == null || v.equals("")) ? "" : RestUtils.encodePath(v);
                // An empty value is still written as "key=".
                if (val.equals("")) {
                    sb.append(entry.getKey()).append(equal);
                }
                else {
                    sb.append(entry.getKey()).append(equal).append(val);
                }
            }
        }
        sb.append("\n");
        
        // Canonical Headers     
        Map<String, String> headerMap = new TreeMap<String, String>();
        if (headers.size() > 0) {
            for (Map.Entry<String, Object> me : headers.entrySet()) {
                String headerName = me.getKey();
                Object value = me.getValue();
                headerMap.put(headerName.toLowerCase(), (value == null) ? "" : value.toString().trim());
            }            
        }

        if (headerMap.size() > 0) {
            for (Map.Entry<String, String> h : headerMap.entrySet()) {
                sb.append(h.getKey()).append(colon).append(h.getValue())
                    .append("\n");
            }
        }
        // Adds the blank line that ends the header block, so the last header is followed by two
        // newlines.
        sb.append("\n");

        // Signed Headers
        if (headerMap.size() > 0) {
            int j = 0;
            // The names are written to both the request and the caller's buffer. The buffer should
            // start empty, or the SignedHeaders value will be wrong.
            for (String key : headerMap.keySet()) {
                if (j++ > 0) {
                    sb.append(semiColon);
                    signedHeaders.append(semiColon);
                }
                sb.append(key);
                signedHeaders.append(key);
            }
        }
        sb.append("\n");

        // Payload hash
        if (onloadSha != null) {
            sb.append(onloadSha);
        }
        return sb.toString();
    }

    /**
     * Get the SHA-256 hash value in hexadecimal format of the given input in bytes
     * @param in the input in byte array
     * @return string representation of the hash output in hexadecimal format
     */
    public static String sha256Hex(byte[] in) throws NoSuchAlgorithmException {
        byte[] out = StringUtil.digest(in, contentDigest);
        return Hex.encodeHexString(out);
    }

    /**
     * @param signingKey the derived signing key
     * @param keyId     access key
     * @param scope     credential scope
     * @param reqType GET, PUT, POST, DELETE, HEAD
     * @param url     for a request, e.g. curl "http://host.example/path/to/file.txt?foo1=bar1&foo2=bar2"
     * @param headers the existing headers, containing x-amz-content-sha256 and x-amz-date
     * @param curInParas current in parameters, may be null
     * @return Authorization string for HTTP header 
     * @throws CloudException 
     */
    public static String buildAuthorization(final byte[] signingKey, final String keyId, final String scope
                                          , final Constant$RestRequest reqType, final String url, final Map<String, Object> headers
                                          , final Map<String, Object> curInParas) throws InvalidKeyException, CloudException {
        // The headers must already contain x-amz-content-sha256 and x-amz-date, or these toString
        // calls throw NullPointerException. addDateHeaders supplies the date.
        String payloadSha256Hex = headers.get("x-amz-content-sha256").toString();
        StringBuffer shBuffer = new StringBuffer();
        // shBuffer is filled here as a side effect and later forms the SignedHeaders value.
        String canonicalRequest = canonicalRequest(reqType, url, headers, curInParas, payloadSha256Hex, shBuffer);        
        
        String amzDate = headers.get("x-amz-date").toString();
        String csHexStr = null;
        try {
            csHexStr = Hex.encodeHexString(StringUtil.digest(canonicalRequest.getBytes(), contentDigest));
        }
        catch (NoSuchAlgorithmException e) {
            String sErrMsg = "[SignatureUtil.getSignature] Invalid algorithm: HmacSHA256";
            if (DEBUG) {
                System.out.println(sErrMsg);
                e.printStackTrace();
            }
            throw new CloudException(sErrMsg, e);
        }
        String signature = hmacSha256Hex(signingKey, scope, amzDate, csHexStr);

        // Produces a header of the form "AWS4-HMAC-SHA256
        // Credential=<keyId>/<scope>,SignedHeaders=a;b,Signature=<hex>".
        StringBuilder sb = new StringBuilder();
        sb.append("AWS4-HMAC-SHA256").append(" ")
            .append("Credential=").append(keyId).append("/").append(scope)
            .append(",SignedHeaders=").append(shBuffer.toString())
            .append(",Signature=").append(signature);
        return sb.toString();
    }

    /**
     * Ensures that "Date" and "x-amz-date" hold the same instant, in two formats.
     */
    public static void addDateHeaders(Map<String, Object> headers) {
        String amzFormatDateValue;
        
        // A "Date" header that is already present is never replaced. It must parse in the RFC 1123
        // style pattern, so x-amz-date is derived from the same instant.
        if (!headers.containsKey("Date")) {
            final Date date = new Date();
            headers.put("Date"
                      , DateUtil.formatDate(date, "EEE, d MMM yyyy HH:mm:ss z", Locale.US, TimeZone.getTimeZone("GMT")));
            // The date in x-amz-date is the same as the one in the "Date" header.
            synchronized (dateFormat) {
                amzFormatDateValue = dateFormat.format(date);
            }
        }
        else {
            // Reuse the existing "Date" header.
            Date date = DateUtil.parseDate(headers.get("Date").toString(), "EEE, d MMM yyyy HH:mm:ss z", Locale.US, TimeZone.getTimeZone("GMT"));
            synchronized (dateFormat) {
                amzFormatDateValue = dateFormat.format(date);
            }
        }
        headers.put("x-amz-date", amzFormatDateValue);        
    }
    
}
