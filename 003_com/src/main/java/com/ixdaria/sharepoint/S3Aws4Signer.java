/*
 * Produces version 4 Authorization values for S3, or for another named service. The derived
 * signing key and credential scope are cached in a SigningState that carries them from call to
 * call. Each getAuthorization call stamps the date headers and drops the cached key when the
 * request day changes. It then makes sure an x-amz-content-sha256 header exists and derives the
 * key again only when it is missing or was made for another region. Finally it hands everything to
 * AwsSignatureUtil.buildAuthorization. The signature covers the headers map, while requestHeaders
 * is consulted only for a precomputed payload hash.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;
import com.ixdaria.backup.cmd.CloudException2;

/**
 *
 * Computes the AWS signature version 4 authorization value for S3 requests.
 *
 */
public class S3Aws4Signer extends SignerBase {

    private Map headers;
    private Map queryParams;
    private SigningState signingState;
    /**
     * Third segment of the credential scope; "s3" unless the longer constructor names another
     * service.
     */
    private final String serviceName;

    public S3Aws4Signer(HttpMethod httpMethod,
                        Entity requestBody,
                        HashMap requestHeaders,
                        String awsAccessKeyID,
                        String secretKey,
                        String resourcePath,
                        Map headers,
                        Map queryParams,
                        SigningState signingState) {
        this(httpMethod,
             requestBody,
             requestHeaders,
             awsAccessKeyID,
             secretKey,
             resourcePath,
             headers,
             queryParams,
             signingState,
             "s3");
    }

    public S3Aws4Signer(HttpMethod httpMethod,
                        Entity requestBody,
                        HashMap requestHeaders,
                        String awsAccessKeyID,
                        String secretKey,
                        String resourcePath,
                        Map headers,
                        Map queryParams,
                        SigningState signingState,
                        String serviceName) {
        // resourcePath goes to the superclass in the request URL position, and getAuthorization
        // later passes that URL on to buildAuthorization.
        super(httpMethod,
              requestBody,
              requestHeaders,
              awsAccessKeyID,
              secretKey,
              resourcePath);
        this.headers = headers;
        this.queryParams = queryParams;
        this.signingState = signingState;
        this.serviceName = serviceName;
    }

    @Override
    public String getAuthorization() {
        // Order matters: the x-amz-date header must exist before updateDate reads it, the day
        // check must clear a stale key before updateSigningKey runs, and the content hash must be
        // in headers before buildAuthorization reads it.
        AwsSignatureUtil.addDateHeader(headers);
        updateDate((String) headers.get("x-amz-date").toString());
        addContentSha256(requestBody, requestHeaders, headers);
        updateSigningKey();

        return AwsSignatureUtil.buildAuthorization(signingState.getSigningKey(), accessKeyId, signingState.getCredentialScope(), httpMethod, requestUrl, headers, queryParams);
    }

    public void updateSigningKey() {
        // A null region in the state is replaced by CloudProvider.NULL_VALUE before the key
        // lookup.
        String signingKeyRegionName = (signingState.getRegion() != null) ? signingState.getRegion() : CloudProvider.NULL_VALUE;
        
        signingState.setSigningKey(getSigningKey(signingKeyRegionName,
                                                 secretKey));
    }

    public void updateDate(String x_amz_date) {
        // Keeps the yyyyMMdd part before "T" of a yyyyMMddTHHmmssZ value.
        String dateValue = x_amz_date.split("T")[0];

        // When the stored day is non-empty and differs, the cached key and scope date are cleared,
        // so the next derivation builds a scope for the new day; an empty stored day keeps the
        // cache.
        if (!"".equals(signingState.getRequestDate())
                                         && !signingState.getRequestDate().equals(dateValue)) 
        {
            signingState.setSigningKey((byte[]) null);
            signingState.setScopeDate(null);
        }

        signingState.setRequestDate(dateValue);
    }

    public byte[] getSigningKey(String regionNameOfSigningKey, 
                                String secretKey) {

        if (regionNameOfSigningKey == null)
            regionNameOfSigningKey = "us-east-1";

        // The key is derived again when none is cached or when it was made for another region;
        // otherwise the cached bytes are returned.
        if (signingState.getSigningKey() == null
                || !signingState.getRegion().equals(regionNameOfSigningKey)) 
        {
            // resolveCredentialScope also records the region in signingState, so a later call with
            // the same region reuses this key.
            signingState.setSigningKey(AwsSignatureUtil.deriveSigningKeyForScope(
                                 secretKey,
                                 resolveCredentialScope(regionNameOfSigningKey)));
        }

        return signingState.getSigningKey();
    }

    public String resolveCredentialScope(String regionNameOfScopeString) {
        boolean shouldRefreshScopeString = false;

        // A cleared scope date is refilled from the current time, which forces a new scope string.
        if (signingState.getScopeDate() == null) 
        {
            shouldRefreshScopeString = true;
            signingState.setScopeDate(LogPrefixProvider.format(new Date(),
                                                               "yyyyMMdd"));
        }

        if (regionNameOfScopeString == null)
           regionNameOfScopeString = "us-east-1";

        // The scope is rebuilt when the date was refilled or the region changed; otherwise the
        // cached string is returned unchanged. For example, moving from us-east-1 to eu-west-1 on
        // the same day rebuilds it with the new region.
        if (shouldRefreshScopeString) 
        {
            signingState.setRegion(regionNameOfScopeString);
        }
        else if (signingState.getRegion() == null
                || !signingState.getRegion().equals(regionNameOfScopeString)) 
        {
            shouldRefreshScopeString = true;
            signingState.setRegion(regionNameOfScopeString);
        }

        if (shouldRefreshScopeString) 
        {
            signingState.setCredentialScope(AwsSignatureUtil
                                                          .buildCredentialScope(
                                                                  serviceName,
                                                                  signingState.getRegion(),
                                                                  signingState.getScopeDate()));
        }
        return signingState.getCredentialScope();
    }

    @SneakyThrows
    public void addContentSha256(Entity requestBody, Map requestHeaders, Map headers) {
        try {
           byte[] requestContentBytes = null;
           String contentSha256 = null;
    
           if (requestBody != null) 
           {
               MediaType mt = requestBody.getMediaType();
    
               if (mt == null)
                   throw new CloudException2("[S3AWS4Manager.methodExecute] MediaType cannot be null when request entity is available");
    
               Object bodyContent = requestBody.getEntity();
    
               // The XML branch matches on type and subtype, ignoring parameters such as charset.
               // The octet-stream branch compares by reference, so only that MediaType constant
               // selects it; any other type falls through, and the payload is hashed as if it
               // were empty.
               if (MediaType.APPLICATION_XML_TYPE.getType().equalsIgnoreCase(mt.getType())
                       && MediaType.APPLICATION_XML_TYPE.getSubtype().equalsIgnoreCase(mt.getSubtype()))
               {
                   if (bodyContent instanceof String)
                   {
                       requestContentBytes = ((String) bodyContent).getBytes("UTF-8");
                   }
                   else
                   {
                       try {
                           JAXBContext jc = JAXBContext.newInstance(bodyContent.getClass());
                           Marshaller m = jc.createMarshaller();
                           StringWriter sw = new StringWriter();
                           m.marshal(bodyContent, sw);
                           
                           requestContentBytes = sw.getBuffer().toString().getBytes("UTF-8");
                       }
                       catch (JAXBException e) {
                           throw new Exception("Invalid input for MediaType " + MediaType.APPLICATION_XML);
                       }
                   }
               } else if (mt == MediaType.APPLICATION_OCTET_STREAM_TYPE) 
               {
                   if (!(bodyContent instanceof InputStream)) 
                   {
                       throw new Exception("Expect InputStream for MediaType "
                               + MediaType.APPLICATION_OCTET_STREAM);
                   }
    
                   // The stream is never read, so the precomputed header is the only source of the
                   // hash; when it is already lowercase neither map is written, so headers must
                   // already hold it for buildAuthorization.
                   Object oHash = requestHeaders.get("x-amz-content-sha256");
                   contentSha256 = (oHash == null) ? null : oHash.toString();
    
                   if (contentSha256 == null) 
                   {
                       throw new Exception("The SHA256 hash value is expected to be available in header already");
                   }
                   else 
                   {
                       String lowerCaseHash = contentSha256.toLowerCase();
                       
                       if (!contentSha256.equals(lowerCaseHash)) 
                       {
                           requestHeaders.put("x-amz-content-sha256", lowerCaseHash);
                           headers.put("x-amz-content-sha256", lowerCaseHash);
                       }
                   }
               }
           }
    
           // Reached for XML bodies, for no body, and for any media type matched by neither branch
           // above.
           if (contentSha256 == null)
           {
               if (requestContentBytes == null)
                   requestContentBytes = "".getBytes("UTF-8");
               
               contentSha256 = AwsSignatureUtil.hexHash(requestContentBytes,
                                                        0,
                                                        requestContentBytes.length);
               headers.put("x-amz-content-sha256", contentSha256);
           }
       }
       catch (Exception e) {
           String msg = "[S3AWS4Manager.methodExecute] Failed to prepare SHA256 hash of payload";
           e.printStackTrace();
           
           throw new CloudException2(msg,
                                     e);
       }
    }
}
