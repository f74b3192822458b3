package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.s3.S3Constant;
import com.ixdaria.afc.util.DateUtil;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs with Signature V4, reusing the derived key and signing key held in a SigningKeyCache
 * across calls.
 */
public class SignatureV4Signer extends AwsSignableRequest
{
    /** The region signed when none is cached yet (us-east-1, the default region this class names below; S3Constant has no DEFAULT_REGION). */
    private static final String DEFAULT_REGION = "us-east-1";

    private Map<String, Object> headers;
	private Map<String, Object> queryParams;
	private SigningKeyCache signingCache;
	private final String serviceName;
	
	public SignatureV4Signer(Constant$RestRequest request, Entity<?> entity, HashMap<String, Object> requestHeaders, String accessKey, String secretKey, String host, Map<String, Object> headers, Map<String, Object> queryParams, SigningKeyCache signingCache)
	{
		// The service name defaults to "s3".
		this(request, entity, requestHeaders, accessKey, secretKey, host, headers, queryParams, signingCache, "s3");
	}
    
    public SignatureV4Signer(Constant$RestRequest request, Entity<?> entity, HashMap<String, Object> requestHeaders, String accessKey, String secretKey, String host, Map<String, Object> headers, Map<String, Object> requestParams, SigningKeyCache signingCache, String serviceName)
    {
        super(request, entity, requestHeaders, accessKey, secretKey, host);
    	this.headers = headers;
    	this.queryParams = requestParams;
    	this.signingCache = signingCache;
    	this.serviceName = serviceName;
    }
    
    @Override
    public String sign() throws InvalidKeyException, IOException
    {
    	// The order matters. x-amz-date must exist before the date check, and the date check may
    	// clear the cached key before it is rebuilt. The payload hash must be in headers before
    	// the authorization is built over them.
    	SignatureUtil.addDateHeaders(headers);
        updateRequestDate(headers.get("x-amz-date").toString());
    	setPayloadHash(entity, requestHeaders, headers);
        updateSigningKey();
        
    	return(SignatureUtil.getAuthorizationHeader(signingCache.getSigningKey(), accessKey, signingCache.getDerivedKey(), request, host, headers, queryParams));
    }

    /**
     * Updates the cached signing key for the cached region, or the default region if none is cached.
     */
    public void updateSigningKey() throws CloudServiceException
    {
    	// Falls back to S3Constant.DEFAULT_REGION when no region is cached yet.
    	String currentRegion = signingCache.getRegion() != null ? signingCache.getRegion() : DEFAULT_REGION;
    	signingCache.setSigningKey(this.getSigningKey(currentRegion, secretKey));
    }
    
    /**
     * This method resets the signing key and key date caches if the cached request date differs from the date of the request.
     * @param xAmzDate Date and time of request to extract the date.
     */
    public void updateRequestDate(String xAmzDate)
    {
        // Keeps only the part before "T", so "yyyyMMdd'T'HHmmss'Z'" yields yyyyMMdd.
        String reqDate = xAmzDate.split("T")[0];
    	// An empty cached date means no earlier request, so nothing is cleared. A new day clears
    	// the signing key and key date so both are rebuilt.
    	if (!"".equals(signingCache.getRequestDate()) && !signingCache.getRequestDate().equals(reqDate))
    	{
    		signingCache.setSigningKey((byte[]) null);
    		signingCache.setKeyDate(null);
    	}
    	
    	signingCache.setRequestDate(reqDate);
    }
    
    /**
     * <pre>
     * Generates AWS APIs signing key based on combination of region name + key date + service name. 
     * The cached key is only re-generated if there is no key yet or the region has changed. 
     * </pre>
     * @param region Amazon S3 service region.
     * @param secret User Secret Key to generate signing key.
     * @return byte array of the signing key.
     */
    public byte[] getSigningKey(String region, String secret) throws CloudServiceException
    {
    	String derivedKey = null;
    	
    	if (region == null)
    	{
    		// region is null, use the default us-east-1 region
    		region = "us-east-1";
    	}
    	
        // Rebuilt only when there is no key or the cached region differs. deriveRegionKey stores
        // the new region in the cache.
        if (signingCache.getSigningKey() == null || !signingCache.getRegion().equals(region))
        {
    		//the following algorithm is to generate and sign the key using the secret key passed in.
    		derivedKey = this.deriveRegionKey(region);
    		signingCache.setSigningKey(SignatureUtil.deriveSigningKey(secret, derivedKey));
        }
        
        return (signingCache.getSigningKey());
    }
    
    /**
     * This method generates key signing key based on the key date and region name. It checks if the current region has been changed,
     * if it does, regenerate key with the new region name and based on the key date.
     * @param region Amazon S3 service region.
     * @return The derived key.
     */
    public String deriveRegionKey(String region)
    {
    	boolean needKeyGen = false;
    	
    	// The key date comes from the current clock at first derivation, not from x-amz-date. It
    	// stays until updateRequestDate clears it.
    	if (signingCache.getKeyDate() == null)
    	{
			// init the start of the key generation date
			needKeyGen = true;
    		signingCache.setKeyDate(DateUtil.formatDate(new Date(), "yyyyMMdd"));
    	}
    	
    	if (region == null)
    	{
    		region = "us-east-1";
    	}
	        
    	// The derived key is regenerated when the key date was just initialised or the region
    	// changed. The cached region is updated in both cases.
    	if (!needKeyGen)
    	{
    		if (signingCache.getRegion() == null || !signingCache.getRegion().equals(region))
    		{
    			needKeyGen = true;
    			signingCache.setRegion(region);
    		}
    	}
    	else
    	{
    		signingCache.setRegion(region);
    	}
    	
    	if (needKeyGen)
    	{
    		//this is to derive the key by getting a series of encoded key with layer of the necessary signing information
    		signingCache.setDerivedKey(SignatureUtil.credentialScope(this.serviceName, signingCache.getRegion(), signingCache.getKeyDate()));
    	}
    	    	
    	return (signingCache.getDerivedKey());
    }
    
    /**
     * This method generates a sha256 hash based on the payload of the request and stores it in the x-amz-content-sha256 header.
     * @param entity The data of the content body data of the request.
     * @param requestHeaders The headers of the request.
     * @param headers Same headers from the request.
     * @throws CloudException
     */
    public void setPayloadHash(Entity<?> entity, Map<String, Object> requestHeaders, Map<String, Object> headers) throws CloudException
    {
        String payloadHash = null;
        
    	try
		{  
           	// extract and prepare the media type to construct the SHA256 hash value
           	// with payload required to generate the signature
	        byte[] dataToSign = null;
			if (entity != null)
			{
	           	String fileBase64HashString = null;
	        	MediaType mediaType = entity.getMediaType();
		        if (mediaType == null)
		        {
		        	throw(new CloudException("[S3AWS4Manager.methodExecute] MediaType cannot be null when request entity is available"));
		        }

		        Object requestEntity = entity.getEntity();
	        	// XML matches on type and subtype, so an equal instance or one with a charset
	        	// parameter is hashed too. Any other media type falls through with no data, so the
	        	// empty-body hash is signed.
	        	if (MediaType.APPLICATION_XML_TYPE.getType().equalsIgnoreCase(mediaType.getType())
	        			&& MediaType.APPLICATION_XML_TYPE.getSubtype().equalsIgnoreCase(mediaType.getSubtype()))
	        	{
	        		// extract xml content to sign
		        	if (requestEntity instanceof String)
		        	{
		        		// The hashed bytes must match the UTF-8 bytes actually sent.
		        		dataToSign = ((String)requestEntity).getBytes("UTF-8");
		        	}
		        	else
		        	{
		                // marshal the JAXB object to XML
		                JAXBContext jaxbContext = null;
		                Marshaller jaxbMarshaller = null;
		                try
		                {
			                // The object is marshalled with default settings. The signature only
			                // holds if the body is sent as these same bytes.
			                jaxbContext = JAXBContext.newInstance(requestEntity.getClass());
			                jaxbMarshaller = jaxbContext.createMarshaller();
	
					    	StringWriter strWriter = new StringWriter();
					    	jaxbMarshaller.marshal(requestEntity, strWriter);
					    	dataToSign = strWriter.getBuffer().toString().getBytes("UTF-8");
		                }
		                catch (JAXBException e)
		                {
		                    throw new Exception("Invalid input for MediaType " + MediaType.APPLICATION_XML);
		                }
		        	}
	        	}
	        	else if (mediaType == MediaType.APPLICATION_OCTET_STREAM_TYPE)
	        	{
		        	// The stream is never read here. The caller must already have put its hash in
		        	// requestHeaders.
		        	if (requestEntity instanceof InputStream)
		        	{
		        		// if uploading of file is required, check if the sha256 hash value was already in the headers
		        		fileBase64HashString = requestHeaders.get("x-amz-content-sha256") == null ? null : requestHeaders.get("x-amz-content-sha256").toString();

		        		if (fileBase64HashString == null)
		        		{	
		        			throw(new Exception("The SHA256 hash value is expected to be available in header already"));
		        		}
		        		
		        		payloadHash = fileBase64HashString;
		        		
		        		// normalise the hash value to lower case
		        		String payloadHashString = fileBase64HashString.toLowerCase();
		        		// Lowercased hex is written to both maps. payloadHash keeps the original
		        		// value but only serves to skip the computation below.
		        		if (!fileBase64HashString.equals(payloadHashString))
		        		{
				        	requestHeaders.put("x-amz-content-sha256", payloadHashString);
				        	headers.put("x-amz-content-sha256", payloadHashString);
		        		}
		        	}
		        	else
		        	{
			        	throw(new Exception("Expect InputStream for MediaType " + MediaType.APPLICATION_OCTET_STREAM));
		        	}
	        	}
			}
			
			// Compute the SHA256 hash value for any body payload included in the request.
			// If is already available, there is no need to pull the full data stream.
	        if (payloadHash == null)
	        {
	        	// A request with no entity, or with an unhandled media type, signs the hash of the
	        	// empty string.
	        	if (dataToSign == null)
	        	{
	        		// if no content has yet been extracted, override it with Empty String
	        		dataToSign = "".getBytes("UTF-8");
	        	}
	        	
	        	headers.put("x-amz-content-sha256", SignatureUtil.hashPayload(dataToSign, 0, dataToSign.length));
        	
	        }
		}
		catch (Exception e)
		{
			// CloudExceptions thrown above are also caught here and wrapped a second time.
			e.printStackTrace();

			// Repackage the exception to use the standard CloudException
	        throw(new CloudException("[S3AWS4Manager.methodExecute] Failed to prepare SHA256 hash of payload", e));
		}
    }
}
