/*
 * Static helpers for AWS request signing. For version 4, addDateHeaders stamps x-amz-date,
 * hashPayload gives the hex SHA-256 of the body, deriveSigningKey chains HMAC-SHA256 over the
 * credential scope, and getAuthorizationHeader builds the canonical request, hashes it, signs the
 * string to sign and assembles the header. getAuthorizationHeader reads x-amz-date and
 * x-amz-content-sha256 from the header map, so both must be added before it is called. For version
 * 2, AwsV2Signer uses the sub-resource list and hmacSha1 from here.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.s3.S3Constant;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class SignatureUtil implements S3Constant
{
    /** Debug output of the signing steps: the cloud debug switch (S3Constant has no DEBUG_MODE), as CloudErrorChecker. */
    private static final boolean DEBUG_MODE = com.ixdaria.afc.cloud.IConstant.debug;

    /**
     * Query keys that count as sub-resources in the version 2 canonical resource; AwsV2Signer
     * includes only these keys.
     */
    private static final String[] subResources =
    { "acl", "lifecycle", "location", "logging", "notification", "partNumber", "policy", "requestPayment", "uploadId", "uploads", "versionId", "versioning", "versions", "website" };
    /**
     * Arrays.asList gives a fixed-size list backed by the array, and contains is a linear search.
     */
    static final List<String> subResourceList = Arrays.asList(subResources);

    /**
     * SHA-256 hashes both the payload and the canonical request.
     */
    public static final StringUtil.Digest digestAlgorithm = StringUtil.Digest.SHA256;
    public static final StringUtil.Digest payloadDigest = digestAlgorithm;

    /**
     * Compact UTC timestamp, such as 20130612T183436Z, used for x-amz-date. It is shared, so
     * callers clone it before formatting because SimpleDateFormat is not thread-safe.
     */
    private static final DateFormat        dateFormat;
    static
    {
        dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Delegates entirely to the request's own sign method.
     */
    public static String authorize(AwsSignableRequest signer) throws InvalidKeyException, SignatureException, NoSuchAlgorithmException, IOException
    {
        return signer.sign();
    }

    /**
     * Generate the credential scope that is part of the x-amz-credential string.
     * For example: "20130612/gr-wos-res-int/glacier/aws4_request"
     * @return credentialScope string
     */
    public static String credentialScope(String p_sService, String p_sDefaultRegion, String p_sDate)
    {
        // The output order is date, then region, then service, which differs from the argument
        // order.
        StringBuilder sb = new StringBuilder();

        // 20130612/gr-wos-res-int/glacier/aws4_request
        sb.append(p_sDate).append("/").append(p_sDefaultRegion).append("/").append(p_sService).append("/").append("aws4_request");

        return sb.toString();
    }

    /**
     * p_sDate must be the full x-amz-date timestamp, not the date part of the scope;
     * getAuthorizationHeader passes the x-amz-date header value.
     */
    private static final String stringToSign(String p_sCredentialScope, String p_sDate, String p_sHashedCanonicalRequest)
    {
        // When signing with AWS SigV4, the string to sign is twisted around to add the hash value of the canonical request
        // (from the step before) along with other text that details how the signature was calculated.

        // <algorithm> \n
        // <requestDate> \n
        // <credentialScope> \n
        // <hashedCanonicalRequest>

        StringBuilder sb = new StringBuilder();

        // AWS4-HMAC-SHA256 \n
        sb.append("AWS4-HMAC-SHA256").append("\n");

        // 20130612T183436Z \n
        sb.append(p_sDate).append("\n");

        // 20130612/gr-wos-res-int/glacier/aws4_request \n
        sb.append(p_sCredentialScope).append("\n");

        // 9c6660e0daf72682ad2a0e4d0b5443003bd686654203129adb5d2f46ec0e3fee
        sb.append(p_sHashedCanonicalRequest);

        return sb.toString();
    }

    /**
     * One HMAC-SHA256 step over the UTF-8 bytes of msg. A missing algorithm or encoding is
     * rethrown as CloudServiceException, while a rejected key still surfaces as
     * InvalidKeyException.
     */
    private static byte[] hmacSha256(byte[] key, String msg) throws InvalidKeyException, CloudServiceException
    {
        try
        {
            SecretKeySpec saltKey = new SecretKeySpec(key, "HmacSHA256");
            Mac m = Mac.getInstance("HmacSHA256");
            m.init(saltKey);

            return m.doFinal(msg.getBytes("UTF-8")); // byte[]
        }
        catch (NoSuchAlgorithmException e)
        {
            String sErrMsg = "[SignatureUtil.getHmacSHA256] Invalid algorithm: HmacSHA256";
            if (DEBUG_MODE) System.out.println(sErrMsg);
            if (DEBUG_MODE) e.printStackTrace();
            throw new CloudServiceException(sErrMsg, e);
        }
        catch (UnsupportedEncodingException e)
        {
            String sErrMsg = "[SignatureUtil.getHmacSHA256] Invalid encoding string: UTF-8";
            if (DEBUG_MODE) System.out.println(sErrMsg);
            if (DEBUG_MODE) e.printStackTrace();
            throw new CloudServiceException(sErrMsg, e);
        }
    }

    /**
     * Derives the signing key by chaining HMAC-SHA256 over the scope elements, starting with "AWS4" + secret key.
     *
     * @param p_sSecretAccessKey secret access key
     * @param p_saScopeArray scope elements, e.g. ["20130612","gr-wos-res-int","glacier","aws4_request"]
     * @return derived signing key
     */
    private static byte[] deriveKeyChain(String p_sSecretAccessKey, String[] p_saScopeArray) throws CloudServiceException
    {
        byte[] key;

        if (p_sSecretAccessKey == null)
        {
            throw new IllegalArgumentException("[SignatureUtil.getSigningKey] Secret key cannot be null");
        }

        if (p_saScopeArray == null || p_saScopeArray.length != 4)
        {
            throw new IllegalArgumentException("[SignatureUtil.getSigningKey] Request scope string array should contain 4 elements");
        }

        key = ("AWS4" + p_sSecretAccessKey).getBytes();

        // Each output keys the next step: k1 = HMAC("AWS4"+secret, date), k2 = HMAC(k1, region),
        // k3 = HMAC(k2, service), and the result is HMAC(k3, "aws4_request").
        for (int i = 0; i < p_saScopeArray.length; i++)
        {
            try
            {
                key = hmacSha256(key, p_saScopeArray[i]);
            }
            catch (InvalidKeyException e)
            {
                String sErrMsg = "[SignatureUtil.getSigningKey] i = " + i;
                if (DEBUG_MODE) System.out.println(sErrMsg);
                if (DEBUG_MODE) e.printStackTrace();
                throw new CloudServiceException(sErrMsg, e);
            }
        }

        return key;
    }

    public static byte[] deriveSigningKey(String p_sSecretAccessKey, String p_sCredential) throws CloudServiceException
    {
        // The scope must split on "/" into exactly four parts, as in
        // "20130612/gr-wos-res-int/glacier/aws4_request"; deriveKeyChain rejects any other count.
        String[] saScope = p_sCredential.split("/");

        return deriveKeyChain(p_sSecretAccessKey, saScope);
    }

    /**
     * Hex.encodeHexString yields lowercase hex, so the HMAC-SHA256 signature is 64 lowercase
     * characters.
     */
    private static String computeSignature(byte[] p_baSigningKey, String p_sCredential, String p_sfmtDate, String p_sHashedCanonicalRequest) throws InvalidKeyException, CloudServiceException
    {
        String sStringToSign = stringToSign(p_sCredential, p_sfmtDate, p_sHashedCanonicalRequest);

        byte[] baSignature = hmacSha256(p_baSigningKey, sStringToSign);
        return Hex.encodeHexString(baSignature);
    }

    public static String getAuthorizationHeader(byte[] p_baSigningKey,
                                                String p_sAccessKeyId,
                                                String p_sCredential,
                                                Constant$RestRequest p_reqType,
                                                String p_sCanonicalURI,
                                                Map<String, Object> p_md5Headers,
                                                Map<String, Object> p_parameters) throws InvalidKeyException, CloudServiceException
    {
        // Both lookups use the exact keys x-amz-content-sha256 and x-amz-date; a map missing
        // either throws NullPointerException here.
        String sHashedPayload = p_md5Headers.get("x-amz-content-sha256").toString();
        // Output parameter that buildCanonicalRequest fills with the semicolon-separated signed
        // header names, reused in the header built below.
        StringBuffer sbSignedHeader = new StringBuffer();
        String sCanonicalRequest = buildCanonicalRequest(p_reqType, p_sCanonicalURI, p_md5Headers, p_parameters, sHashedPayload, sbSignedHeader);
        String sfmtDate = p_md5Headers.get("x-amz-date").toString();
        byte[] baDigest = null;

        try
        {
            // The canonical request is hashed with SHA-256, using the platform default charset,
            // and hex-encoded before signing.
            baDigest = StringUtil.digest(sCanonicalRequest.getBytes(), payloadDigest); // byte[]
        }
        catch (Exception e) // the built StringUtil.digest declares no NoSuchAlgorithmException (widened)
        {
            String sErrMsg = "[SignatureUtil.getSignature] Invalid algorithm: HmacSHA256";
            if (DEBUG_MODE) System.out.println(sErrMsg);
            if (DEBUG_MODE) e.printStackTrace();
            throw new CloudServiceException(sErrMsg, e);
        }

        String sHashedCanonicalRequest = Hex.encodeHexString(baDigest);
        String sSignature = computeSignature(p_baSigningKey, p_sCredential, sfmtDate, sHashedCanonicalRequest);

        // The result looks like "AWS4-HMAC-SHA256 Credential=<access key
        // id>/20130612/gr-wos-res-int/glacier/aws4_request,SignedHeaders=host;x-amz-date,Signature=<64
        // hex chars>".
        StringBuilder sb = new StringBuilder();

        // <algorithm> Credential=<access_key_id>/<credential>,SignedHeaders=<signed_headers>,Signature=<signature>
        // algorithm: "AWS4-HMAC-SHA256"
        sb.append("AWS4-HMAC-SHA256")
                            .append(" ")
                            .append("Credential")
                            .append("=")
                            .append(p_sAccessKeyId)
                            .append("/")
                            .append(p_sCredential)
                            .append(",")
                            .append("SignedHeaders")
                            .append("=")
                            .append(sbSignedHeader.toString())
                            .append(",")
                            .append("Signature")
                            .append("=")
                            .append(sSignature);

        return sb.toString();
    }

    private static String buildCanonicalRequest(Constant$RestRequest p_restType, String p_sURIStr, Map<String, Object> p_headers, Map<String, Object> p_parameters, String p_sHashedPayload, StringBuffer p_sbSignedHeader) throws CloudServiceException
    {
        URL uri;

        try
        {
            // The string must be an absolute URL with a scheme; otherwise URI.toURL throws an
            // unchecked IllegalArgumentException, which is not caught here.
            uri = new URI(p_sURIStr).toURL();
        }
        catch (MalformedURLException e)
        {
            String sErrMsg = "[SignatureUtil.getCanonicalRequest] Invalid URL: " + p_sURIStr + ", (" + e.getMessage() + ")";
            if (DEBUG_MODE) System.out.println(sErrMsg);
            if (DEBUG_MODE) e.printStackTrace();
            throw new CloudServiceException(sErrMsg, e);
        }
        catch (URISyntaxException e)
        {
            String sErrMsg = "[SignatureUtil.getCanonicalRequest] Invalid URL: " + p_sURIStr + ", (" + e.getMessage() + ")";
            if (DEBUG_MODE) System.out.println(sErrMsg);
            if (DEBUG_MODE) e.printStackTrace();
            throw new CloudServiceException(sErrMsg, e);
        }

        StringBuilder sb = new StringBuilder();

        //   <HTTPRequestMethod>\n
        //   <CanonicalURI>\n
        //   <CanonicalQueryString>\n
        //   <CanonicalHeaders>\n
        //   <SignedHeaders>\n
        //   <HexEncode(Hash(RequestPayload))>

        // 1. <HTTPRequestMethod>
        sb.append(p_restType.name()).append("\n");

        // 2. <CanonicalURI>
        String sCanonicalURI = uri.getPath();

        if (sCanonicalURI != null && !sCanonicalURI.isEmpty())
        {
            sb.append(sCanonicalURI);
        }
        else
        {
            sb.append("/");
        }
        sb.append("\n");

        // 3. <CanonicalQueryString>
        Map<String, Object> qParamList = new TreeMap<String, Object>();
        // Query pairs are decoded into a TreeMap so they come out sorted by key. '+' is turned
        // into %2B first so that a literal plus decodes to '+' rather than a space.
        String sQueryString = uri.getQuery();
        if (sQueryString != null)
        {
            String[] saParamArray = sQueryString.split("&");
            for (String sElem : saParamArray)
            {
                if (sElem.contains("="))
                {
                    // Limit 2 splits at the first "=" only and keeps an empty value, so "a=" yields
                    // key "a" with value "". The raw query is decoded, as it is encoded again below.
                    String[] saElem = sElem.split("=", 2);
                    qParamList.put(UrlEncoder.decode(saElem[0].replace("+", "%2B")), UrlEncoder.decode(saElem[1].replace("+", "%2B")));
                }
                else
                {
                    qParamList.put(UrlEncoder.decode(sElem.replace("+", "%2B")), "");
                }
            }
        }

        // Explicit parameters are added after the URL's own query and replace a same-named key, so
        // the URL's value for that key is lost.
        if (p_parameters != null && p_parameters.size() > 0)
        {
            for (Map.Entry<String, Object> RequestParam : p_parameters.entrySet())
            {
                String sKey = RequestParam.getKey();

                Object obj = RequestParam.getValue();

                qParamList.put(sKey, obj != null ? obj.toString() : "");
            }
        }

        // Keys come out in String natural order, so uppercase sorts before lowercase ("Z" before
        // "a"). An empty value still writes "key=", as in "uploads=&versionId=3".
        if (qParamList.size() > 0)
        {
            int iParamCnt = 0;

            for (Map.Entry<String, Object> qParamMap : qParamList.entrySet())
            {
                if (iParamCnt++ > 0)
                {
                    sb.append("&");
                }

                String sParamValue = (String) qParamMap.getValue();
                if (sParamValue == null || sParamValue.equals(""))
                {
                    sParamValue = "";
                }

                // Encode each key name and value with UTF-8 encoding
                String sKey = qParamMap.getKey();
                String sValue = (String) qParamMap.getValue();

                if (sValue == null)
                {
                    sValue = "";
                }

                String sUTF8Key = ParamEncoder.encodeUtf8(sKey);
                String sUTF8Value = ParamEncoder.encodeUtf8(sValue);
                String sEncodedKey = UrlEncoder.encode(sUTF8Key);
                String sEncodedValue = UrlEncoder.encode(sUTF8Value);

                if (sParamValue.equals(""))
                {
                    sb.append(sEncodedKey).append("=");
                    continue;
                }

                sb.append(sEncodedKey).append("=").append(sEncodedValue);
            }
        }
        sb.append("\n");

        // 4. <CanonicalHeaders> = <HeaderKey> + ":" + <HeaderValue>
        Map<String, Object> headers = new TreeMap<String, Object>();
        if (p_headers.size() > 0)
        {

            for (Map.Entry<String, Object> header : p_headers.entrySet())
            {
                String sKey = header.getKey();
                String sVal = header.getValue() == null ? "" : header.getValue().toString().trim();
                headers.put(sKey.toLowerCase(), sVal);
            }
        }

        if (headers.size() > 0)
        {
            for (Map.Entry<String, Object> hAttr : headers.entrySet())
            {
                sb.append(hAttr.getKey()).append(":").append((String) hAttr.getValue()).append("\n");
            }

        }
        // This extra newline closes the canonical headers block, leaving an empty line before the
        // signed header list.
        sb.append("\n");

        // 5. <SignedHeaders> = <HeaderKey1> + ";" + <HeaderKey2> + ... + <HeaderKeyN>
        if (headers.size() > 0)
        {
            int iKeyCount = 0;

            // The same list goes into the request and into p_sbSignedHeader, as in
            // "date;host;x-amz-date". The buffer is appended to, so it must be empty on entry.
            for (String sKey : headers.keySet())
            {
                if (iKeyCount++ > 0)
                {
                    sb.append(";");
                    p_sbSignedHeader.append(";");
                }

                sb.append(sKey);
                p_sbSignedHeader.append(sKey);
            }
        }
        sb.append("\n");

        // 6. <HexEncode(Hash(RequestPayload))>
        if (p_sHashedPayload != null)
        {
            sb.append(p_sHashedPayload);
        }

        return sb.toString();
    }

    /**
     * Hex SHA-256 of p_iLen bytes starting at p_iOffset; this is the lowercase hex form that
     * getAuthorizationHeader reads from x-amz-content-sha256.
     */
    public static String hashPayload(byte[] p_baData, int p_iOffset, int p_iLen)
    {
        byte[] baDigest = StringUtil.digest(p_baData, p_iOffset, p_iLen, payloadDigest);

        return Hex.encodeHexString(baDigest);
    }

    public static void addDateHeaders(Map<String, Object> headers)
    {
        Date dt;
        // An existing Date header is parsed back rather than replaced, so x-amz-date names the
        // same instant. For example, "Wed, 12 Jun 2013 18:34:36 GMT" gives x-amz-date
        // "20130612T183436Z".
        if (!headers.containsKey("Date"))
        {
            dt = new Date();
            headers.put("Date", DateUtil.format(dt, "EEE, d MMM yyyy HH:mm:ss z", Locale.US, TimeZone
                            .getTimeZone("GMT")));
        }
        else
        {
            dt = DateUtil.parse(headers.get("Date").toString(), "EEE, d MMM yyyy HH:mm:ss z", Locale.US, TimeZone
                            .getTimeZone("GMT"));
        }
        String requestDate = ((SimpleDateFormat) dateFormat.clone()).format(dt);
        headers.put("x-amz-date", requestDate);
    }

    /**
     * HMAC-SHA1 over data keyed by key, both converted with the platform default charset;
     * AwsV2Signer Base64-encodes the raw result.
     */
    static byte[] hmacSha1(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException
    {
        String HMAC_SHA1_ALGORITHM = "HmacSHA1";
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(signingKey);
        return mac.doFinal(data.getBytes());
    }
}
