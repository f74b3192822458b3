/*
 * Builds AWS request signatures: the version 4 canonical request, the string to sign, HMAC-SHA256
 * key derivation and the Authorization header value, plus an HMAC-SHA1 helper and a sub-resource
 * name list that the version 2 signer uses. A version 4 caller first fills the header map with
 * addDateHeader and an x-amz-content-sha256 value. It then derives a signing key from a credential
 * scope string with deriveSigningKeyForScope and calls buildAuthorization. buildAuthorization
 * turns the URL, query parameters and headers into a canonical request and hashes it. It wraps
 * that hash with the timestamp and scope into the string to sign, and signs that with the derived
 * key.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.HashAlgorithm;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

import org.apache.commons.codec.binary.Hex;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.codec.UrlEncoder;

/**
 *
 * Utility class for computing signatures and related operations for AWS.
 *
 */
public class AwsSignatureUtil implements CloudProvider {

    /** Known sub-resource query string parameter names, in alpha order */
    private static final String[] subresources = {"acl",
                                                  "lifecycle",
                                                  "location",
                                                  "logging",
                                                  "notification",
                                                  "partNumber",
                                                  "policy",
                                                  "requestPayment",
                                                  "uploadId",
                                                  "uploads",
                                                  "versionId",
                                                  "versioning",
                                                  "versions",
                                                  "website"};

    /** Converted to a List for contains() method */
    static final List subresourceList = Arrays.asList(subresources);

    private static final String UTF8_CHARSET    = "UTF-8";
    private static final String HMAC_SHA256_ALGO = "HmacSHA256";
    private static final String AWS4_PREFIX     = "AWS4";
    private static final String AWS4_REQUEST    = "aws4_request";
    private static final String AWS4_HMAC_SHA256_ALGO = "AWS4-HMAC-SHA256";
    private static final String HMAC_SHA1_ALGO = "HmacSHA1";

    /**
     * signingDigest is the same SHA-256 algorithm as defaultDigest; it hashes both the canonical
     * request in buildAuthorization and payload bytes in hexHash.
     */
    public  static final HashAlgorithm defaultDigest = HashAlgorithm.SHA256;
    public  static final HashAlgorithm signingDigest = defaultDigest;
    
    /**
     * Formats x-amz-date values in the compact yyyyMMddTHHmmssZ form; because this one instance is
     * static and shared, addDateHeader formats with a clone of it.
     */
    private static final DateFormat amzDateFormat;

    static {
        amzDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        // The zone is set to GMT so the literal Z suffix in the pattern matches the actual offset
        // of the formatted time.
        amzDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    
    /**
     * To get the AWS authorization value
     * 
     * @param signer the signer of the request
     * @return String
     */
    public static String getAuthorization(SignerBase signer) {
        // Delegates entirely to the signer, so whether a version 2 or version 4 value comes back
        // depends on which SignerBase subclass is passed.
        return signer.getAuthorization();
    }

    /**
     * Joins the parts as date/region/service/aws4_request; for example ("s3", "us-east-1", a
     * yyyyMMdd date) gives "<date>/us-east-1/s3/aws4_request", the four-part shape that
     * deriveSigningKeyForScope splits again on "/".
     */
    public static String buildCredentialScope(String awsServiceName, 
                                              String region, 
                                              String dateValue) {
        StringBuilder credentialScope = new StringBuilder();
        credentialScope.append(dateValue)
                       .append("/")
                       .append(region)
                       .append("/")
                       .append(awsServiceName)
                       .append("/")
                       .append(AWS4_REQUEST);

        return credentialScope.toString();
    }
    
    /**
     * Lays out the version 4 string to sign as algorithm name, timestamp, scope and then the given
     * text, with no trailing newline; buildAuthorization supplies the hex hash of the canonical
     * request as that last part rather than the request itself.
     */
    private static final String buildStringToSign(String credentialScope, 
                                                  String isoTimestamp, 
                                                  String canonicalRequest) {
        StringBuilder stringToSign = new StringBuilder();
        stringToSign.append(AWS4_HMAC_SHA256_ALGO).append("\n");
        stringToSign.append(isoTimestamp).append("\n");
        stringToSign.append(credentialScope).append("\n");
        stringToSign.append(canonicalRequest);

        return stringToSign.toString();
    }

    /**
     * Computes the HMAC-SHA256 of the UTF-8 bytes of data under key; a missing algorithm or
     * charset is rethrown as CloudException2, printed first when DEBUG is set.
     */
    @SneakyThrows
    private static byte[] hmacSha256(byte[] key, String data) throws InvalidKeyException {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, HMAC_SHA256_ALGO);
            Mac mac = Mac.getInstance(HMAC_SHA256_ALGO);
            mac.init(secretKey);
            return mac.doFinal(data.getBytes(UTF8_CHARSET));
        }
        catch (NoSuchAlgorithmException e) {
            String msg = "[SignatureUtil.getHmacSHA256] Invalid algorithm: " + HMAC_SHA256_ALGO;
            
            if (DEBUG) 
            {
                System.out.println(msg);
                e.printStackTrace();
            }
            
            throw new CloudException2(msg,
                                      e);
        }
        catch (UnsupportedEncodingException e) {
            String msg = "[SignatureUtil.getHmacSHA256] Invalid encoding string: " + UTF8_CHARSET;
            
            if (DEBUG) 
            {
                System.out.println(msg);
                e.printStackTrace();
            }
            
            throw new CloudException2(msg,
                                      e);
        }
    }

    /**
     * Derives the AWS4 signing key from the secret key and the request scope.
     * 
     * @param secretKey  String
     * @param scopeArray String array, {datestamp, region, awsService, "aws4_request"}
     * @return byte[]
     */
    @SneakyThrows
    private static byte[] deriveSigningKey(String secretKey,
                                           String[] scopeArray) {
        byte[] signingKey = null;
        
        // A null secret fails with IllegalArgumentException instead of returning a null key.
        if (secretKey != null) 
        {
            // A null scope array or one with other than four elements is rejected before any
            // hashing starts.
            if (scopeArray == null || scopeArray.length != 4) 
            {
                throw new IllegalArgumentException("[SignatureUtil.getSigningKey] Request scope string array should contain 4 elements");
            }
            else
            {
                // The key starts as the bytes of "AWS4" followed by the secret, and each scope
                // element in turn is signed with the previous result as key, so {date, region,
                // service, "aws4_request"} takes four chained HMACs; a different element order
                // yields a different key.
                signingKey = (AWS4_PREFIX + secretKey).getBytes();
                
                for (int i = 0; i < scopeArray.length; i ++)
                {
                    try 
                    {
                        signingKey = hmacSha256(signingKey, scopeArray[i]);
                    }
                    catch (InvalidKeyException e)
                    {
                        String msg = "[SignatureUtil.getSigningKey] i = " + i;
                        
                        if (DEBUG) 
                        {
                            System.out.println(msg);
                            e.printStackTrace();
                        }
                        throw new CloudException2(msg,
                                                  e);
                    }
                }
            }
        }
        else {
            throw new IllegalArgumentException("[SignatureUtil.getSigningKey] Secret key cannot be null");
        }

        return signingKey;
    }
    
    /**
     * Splits the scope on "/", so it must have exactly four segments, such as
     * "<date>/us-east-1/s3/aws4_request"; one more or fewer throws IllegalArgumentException, and a
     * null string throws NullPointerException from split.
     */
    public static byte[] deriveSigningKeyForScope (String secretKey, 
                                                   String reqeustScopeString) {
        return deriveSigningKey(secretKey,
                                reqeustScopeString.split("/"));
    }

    private static String hexSignature(byte[] signingKey,
                                       String credentialScope,
                                       String isoTimestamp,
                                       String canonicalRequest) throws InvalidKeyException {
        // Signs the string to sign built from the scope, timestamp and canonical request hash, and
        // returns the MAC as hex text.
        byte[] hmac = hmacSha256(signingKey, buildStringToSign(credentialScope, isoTimestamp, canonicalRequest));
        return Hex.encodeHexString(hmac);
    }

    /**
     * Produces "AWS4-HMAC-SHA256 Credential=<access
     * key>/<scope>,SignedHeaders=<names>,Signature=<hex>", where SPServiceAWS4Manager carries the
     * credential scope string and signingKey must have been derived for that same scope.
     */
    @SneakyThrows
    public static String buildAuthorization(byte[] signingKey,
                                            String awsAccessKeyID, 
                                            String SPServiceAWS4Manager, 
                                            HttpMethod httpMethod, 
                                            String fqObjectURI, 
                                            Map headers, 
                                            Map queryParams) {
        // Both x-amz-content-sha256 and x-amz-date must already be in headers, since a missing one
        // ends in a NullPointerException here or at the date read below; S3Aws4Signer adds both
        // before calling.
        String contentHash = headers.get("x-amz-content-sha256").toString();
        // buildCanonicalRequest fills this empty buffer with the semicolon-joined lowercase header
        // names it signed, which are reused in SignedHeaders.
        StringBuffer signedHeaders = new StringBuffer();
        String canonicalRequest =
                    buildCanonicalRequest(httpMethod, fqObjectURI, headers, queryParams, contentHash, signedHeaders);
        
        String amzDateHeaderValue = headers.get("x-amz-date").toString();
        
        String canonicalRequestHashHex = null;
        // The canonical request is hashed with SHA-256 and hex-encoded, and only this hash goes
        // into the string to sign.
        try {
            canonicalRequestHashHex = Hex.encodeHexString(StringUtil.digest(canonicalRequest.getBytes(), 
                                                                            signingDigest));
        }
        catch (NoSuchAlgorithmException e) {
            String msg = "[SignatureUtil.getSignature] Invalid algorithm: " + HMAC_SHA256_ALGO;
            
            if (DEBUG) 
            {
                System.out.println(msg);
                e.printStackTrace();
            }
            throw new CloudException2(msg,
                                      e);
        }

        // The same scope string is used in the string to sign and after the access key in
        // Credential.
        String signature = hexSignature(signingKey,
                                        SPServiceAWS4Manager,
                                        amzDateHeaderValue,
                                        canonicalRequestHashHex);
        StringBuilder authStringValue = new StringBuilder();
        authStringValue.append(AWS4_HMAC_SHA256_ALGO)
                       .append(" Credential=")
                       .append(awsAccessKeyID)
                       .append("/")
                       .append(SPServiceAWS4Manager)
                       .append(",SignedHeaders=")
                       .append(signedHeaders.toString())
                       .append(",Signature=")
                       .append(signature);

        return authStringValue.toString();
    }

    /**
     * Builds the canonical request as newline-separated parts: the method, the path, the sorted
     * query string, one lowercase name:value line per header followed by a blank line, the
     * semicolon-joined header names and the content hash. Those same names are appended to
     * signedHeaders as an output.
     */
    private static String buildCanonicalRequest(HttpMethod httpMethod,
                                                String resourcePath,
                                                Map headers,
                                                Map queryParams,
                                                String contentHash,
                                                StringBuffer signedHeaders) throws CloudException2 {
        final String SLASH = "/";
        final String AMPERSAND = "&";
        final String EQUAL = "=";
        final String COLON = ":";
        final String SEMICOLON = ";";

        URL endpoint = null;
        try {
            // A resourcePath that the URI parser or the URL conversion rejects is reported as
            // CloudException2 with the parser's message.
            endpoint = new URI(resourcePath).toURL();
        } catch (MalformedURLException | URISyntaxException e) {
            String msg = "[SignatureUtil.getCanonicalRequest] Invalid URL: " + resourcePath + ", " +
                         "(" + e.getMessage() + ")";
            
            if (DEBUG) 
            {
                System.out.println(msg);
                e.printStackTrace();
            }
            throw new CloudException2(msg,
                                      e);
        }

        StringBuilder canonicalRequest = new StringBuilder();
        canonicalRequest.append(httpMethod.name()).append("\n");
        // An empty path, as in a bare host URL, is written as "/".
        String canonicalRequestPath = endpoint.getPath();
        
        if (canonicalRequestPath != null && !canonicalRequestPath.isEmpty()) 
        {
            canonicalRequest.append(canonicalRequestPath);
        }
        else 
        {
            canonicalRequest.append(SLASH);
        }

        canonicalRequest.append("\n");

        // The TreeMap sorts parameters by key so the canonical query string has a fixed order, and
        // a later put with the same key replaces the earlier value.
        Map qpTree = new TreeMap();
        // Collect the query parameters of the URL, sorted by key
        String query = endpoint.getQuery();
        
        if (query != null) 
        {
            String[] parameters = query.split(AMPERSAND);
            
            for (String parameter: parameters) 
            {
                if (parameter.contains(EQUAL))
                {
                    // The limit of 2 splits at the first "=" only and keeps an empty part, so
                    // "a=" gives key "a" with value "".
                    String[] parts = parameter.split(EQUAL, 2);
                    // Keys and values taken from the URL are decoded before storing because they
                    // are encoded again below; a part with no "=" is stored as a key with an empty
                    // value.
                    qpTree.put(decodeQueryPart(parts[0]), decodeQueryPart(parts[1]));
                }
                else 
                {
                    qpTree.put(decodeQueryPart(parameter), "");
                }
            }
        }
        
        // Entries from queryParams go in after the URL's own parameters, so for a duplicate key
        // the map's value wins; these are stored as given, without decoding, and a null value
        // becomes "".
        if (queryParams != null && queryParams.size() > 0) 
        {
            Iterator qpIter = queryParams.entrySet().iterator();
            
            while (qpIter.hasNext()) 
            {
                Entry param = (Entry)qpIter.next();
                String key = (String)param.getKey();
                Object value = param.getValue();
                
                qpTree.put(key,
                           ( (value != null) ? value.toString() : ""));
            }
        }
        
        if (qpTree.size() > 0) 
        {
            int i = 0;
            Iterator qpIter = qpTree.entrySet().iterator();
            
            while (qpIter.hasNext()) 
            {
                // The counter puts "&" before every entry except the first.
                if (i ++ > 0)
                    canonicalRequest.append(AMPERSAND);
                
                Entry param = (Entry)qpIter.next();
                String canonicalQueryParameterValue =
                            (((String)param.getValue() == null || ((String)param.getValue()).equals("")) ? "" : (String)param.getValue());
                
                String key = (String)param.getKey();
                String value = (String)param.getValue() == null ? "" : (String)param.getValue();
                
                // Each key and value passes through UrlEncoder and then through Rfc3986Encoder
                // before it is appended.
                String encodedKey = UrlEncoder.encode(key);
                String encodedValue = UrlEncoder.encode(value);                
                String encodedKeyRfc3986Encoder = Rfc3986Encoder.encode(encodedKey);
                String encodedValueRfc3986Encoder = Rfc3986Encoder.encode(encodedValue);
                
                // An empty value is still written with "=", so a key k with no value appears as
                // k=.
                if (canonicalQueryParameterValue.equals("")) 
                {
                    /*
                     * There is no value assigned to the query parameter key.
                     */
                    canonicalRequest.append(encodedKeyRfc3986Encoder).append(EQUAL);
                }
                else 
                {
                    canonicalRequest.append(encodedKeyRfc3986Encoder).append(EQUAL).append(encodedValueRfc3986Encoder);
                }
            }
        }

        canonicalRequest.append("\n");

        // Header names are lowercased and values trimmed, with null as ""; the TreeMap sorts them,
        // and two names that differ only in case collapse to one entry that keeps the value
        // iterated last.
        Map headerTree = new TreeMap();
        if (headers.size() > 0) 
        {
            Iterator headerIter = headers.entrySet().iterator();

            while(headerIter.hasNext())
            {
                Entry entry = (Entry)headerIter.next();
                String key = ((String)entry.getKey()).toLowerCase();
                String value = entry.getValue() == null ? "" : entry.getValue().toString().trim();
                headerTree.put(key, value);
            }
        }
        
        if (headerTree.size() > 0) 
        {
            Iterator htIter = headerTree.entrySet().iterator();
            
            while (htIter.hasNext()) 
            {
                Entry param = (Entry)htIter.next();
                canonicalRequest.append((String)param.getKey()).append(COLON).append((String)param.getValue()).append("\n");
            }
        }
        
        // Each header line already ends in a newline, so this extra one leaves a blank line before
        // the signed header list.
        canonicalRequest.append("\n");       

        // Every header in the map is listed as signed, including x-amz-date and
        // x-amz-content-sha256, in the same sorted order as the header lines above.
        if (headerTree.size() > 0) 
        {
            int i = 0;
            Set headerTreeKeySet = headerTree.keySet();
            Iterator htksIter = headerTreeKeySet.iterator();
            
            while (htksIter.hasNext())
            {
                if (i++ > 0) 
                {
                    canonicalRequest.append(SEMICOLON);
                    signedHeaders.append(SEMICOLON);
                }
                
                String htKey = (String)htksIter.next();
                canonicalRequest.append(htKey);
                signedHeaders.append(htKey);
            }
        }
        
        canonicalRequest.append("\n");

        // A null hash leaves the last line empty; buildAuthorization passes the
        // x-amz-content-sha256 header value here.
        if (contentHash != null) 
        {
            canonicalRequest.append(contentHash);
        }
        
        return canonicalRequest.toString();
    }

    /**
     * Plus signs become %2B before decoding so that a literal "+" survives: "a+b" decodes to "a+b"
     * instead of "a b". The checked charset exception is rethrown unchecked by SneakyThrows.
     */
    @SneakyThrows
    private static String decodeQueryPart(String part) {
        return URLDecoder.decode(part.replace("+", "%2B"), UTF8_CHARSET);
    }

    /**
     * Hashes length bytes from offset with SHA-256 and returns lowercase hex; S3Aws4Signer uses it
     * for the x-amz-content-sha256 value, passing an empty array when there is no payload.
     */
    public static String hexHash(byte[] bytesToHash, int offset, int length) {
        return Hex.encodeHexString(StringUtil.digest(bytesToHash, offset, length, signingDigest));
    }

    /**
     * Makes the Date and x-amz-date headers describe the same instant. An existing Date header is
     * parsed and reused; otherwise the current time is formatted into a new Date header.
     * x-amz-date is then written from that instant in the compact GMT form.
     */
    public static void addDateHeader(Map headers) {
        Date dt;
        
        // The lookup is case-sensitive, so a header named "date" does not count as present, and a
        // separate "Date" entry is added.
        if (!headers.containsKey("Date")) {
            dt = new Date();
            String dtFmtStr = LogPrefixProvider.formatDate(dt,
                                                           "EEE, d MMM yyyy HH:mm:ss z",
                                                           Locale.US,
                                                           TimeZone.getTimeZone("GMT"));
            
            headers.put("Date", dtFmtStr);
        }
        else 
        {
            // An existing value must follow "EEE, d MMM yyyy HH:mm:ss z" in US English for parsing
            // to give the instant used below.
            String dateHeaderValue = headers.get("Date").toString();
            
            dt = LogPrefixProvider.parseDate(dateHeaderValue, 
                                             "EEE, d MMM yyyy HH:mm:ss z", 
                                             Locale.US, 
                                             TimeZone.getTimeZone("GMT"));
        }

        // The shared formatter is cloned because SimpleDateFormat keeps mutable state that
        // concurrent callers would otherwise share.
        DateFormat df = (DateFormat)amzDateFormat.clone();
        headers.put("x-amz-date", df.format(dt));
    }

    /**
     * Returns the raw HMAC-SHA1 of stringToSign keyed by the secret's bytes, for the version 2
     * signer; getBytes() takes no charset here, so both strings use the platform default, and
     * checked exceptions pass through SneakyThrows.
     */
    @SneakyThrows
    static byte[] hmacSha1(String stringToSign, String secretKey)
    {
        final String SIGN_METHOD = HMAC_SHA1_ALGO;
        byte[] data;
        Mac mac;
        
        SecretKeySpec signingKey = 
                      new SecretKeySpec(secretKey.getBytes(), 
                                        SIGN_METHOD);
        mac = Mac.getInstance(SIGN_METHOD);
        mac.init(signingKey);
        data = mac.doFinal(stringToSign.getBytes());
        
        return data;
    }    
}
