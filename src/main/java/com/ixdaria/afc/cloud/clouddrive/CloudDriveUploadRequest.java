/*
 * Shapes REST calls to the CloudDrive file resource and authenticates with a bearer header instead
 * of a query parameter. A POST that carries a body becomes a multipart form: a JSON metadata field
 * built from the query parameters plus a content part holding the stream. A bodiless POST or a
 * PATCH sends that JSON alone, and other methods send no entity. prepare stores a fixed boundary
 * for multipart POSTs, which getContentType then advertises as multipart/form-data.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.JsonHelper;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestStorageService;
import com.sun.jersey.core.header.FormDataContentDisposition;
import com.sun.jersey.multipart.FormDataMultiPart;
import com.sun.jersey.multipart.file.StreamDataBodyPart;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

public class CloudDriveUploadRequest extends RestRequestBuilder {

    public CloudDriveUploadRequest(RestStorageService rs, Constant$RestRequest httpMethod, String accessToken,
    		String resourcePath, Map<String, Object> addHeaders, Map<String, Object> queryParams, InputStream sourceFile,
    		MediaType mediaType) {
    	super(rs, httpMethod, accessToken, resourcePath, addHeaders, queryParams, sourceFile, mediaType);
    
    	extraPath = "file";
    }
    
    @Override
    protected void prepare() {
    	if (method == Constant$RestRequest.POST && getBody() != null) {
    		setPayload("WebKitFormBoundary7MA4YWxkTrZu0gW");
    	}
    }

    @Override
    public boolean isAccessTokenInQuery() {
    	return false;
    }

    @Override
    public MediaType getContentType() {
    	// These methods use the default type regardless of payload; all other methods fall through
    	// to the boundary check below.
    	if ((method == Constant$RestRequest.POST && getBody() == null) || method == Constant$RestRequest.PUT || method == Constant$RestRequest.PATCH) {
    		return this.getDefaultMediaType();
    	}
    	
    	// The payload doubles as the multipart boundary, e.g. multipart/form-data;
    	// boundary=<payload>; without one the base type is used.
    	if (getPayload() == null) {
    		return super.getContentType();
    	} else {
    		Map<String, String> params = new HashMap<String, String>();
    		params.put("boundary", getPayload());

    		return new MediaType(MediaType.MULTIPART_FORM_DATA_TYPE.getType(),
    				 MediaType.MULTIPART_FORM_DATA_TYPE.getSubtype(), params);
    	}
    }
    
    protected String getFileName() {
    	// Requires a "name" query parameter; it becomes the filename of the uploaded part.
    	return queryParams.get("name").toString();
    }
    
    @Override
    protected void addMultipartPart(StreamDataBodyPart bodyPart) {
    	// Replaces the disposition the part was created with, so the form field is named
    	// "content", e.g. form-data; name="content"; filename="report.pdf".
    	bodyPart.setFormDataContentDisposition(new CloudDriveContentDisposition(
    			FormDataContentDisposition.name("content").fileName(getFileName()).build()));
    	
        MultivaluedMap<String, String> headers = bodyPart.getHeaders();
        // Both headers are written explicitly from the part, the disposition in the short
        // rendering of CloudDriveContentDisposition.
        headers.putSingle("Content-Disposition", bodyPart.getContentDisposition().toString());
        headers.putSingle("Content-Type", bodyPart.getMediaType().toString());
    }
    
	@Override
	protected String getAuthHeaderName() {
		return "Authorization";
	}
	
	@Override
	protected String getAuthHeaderValue() {
		return "Bearer " + getAccessToken();
	}

	protected StreamDataBodyPart createBodyPart() {
		return new StreamDataBodyPart(getExtraPath(), getBody(), getFileName(), MediaType.APPLICATION_OCTET_STREAM_TYPE);
	}

	protected String getMetadataJson() {
		return JsonHelper.toJson(queryParams);
	}

    @Override
    protected Object getRequestEntity() {
    	if (method == Constant$RestRequest.GET || method == Constant$RestRequest.DELETE) {
        	return null;
    		
    	} else if (method == Constant$RestRequest.POST && getBody() != null ) {
    		FormDataMultiPart multiPart = new FormDataMultiPart();
    		StreamDataBodyPart bodyPart = createBodyPart();
    		addMultipartPart(bodyPart);
    		
	    	// The metadata field is added before the file part, so it comes first in the form.
	    	multiPart.field("metadata", getMetadataJson(), MediaType.APPLICATION_JSON_TYPE);
	    	multiPart.bodyPart(bodyPart);
	    	
	    	return multiPart;
	    	
    	} else if ((method == Constant$RestRequest.POST && getBody() == null) || method == Constant$RestRequest.PATCH) {
    		return JsonHelper.toJson(queryParams);
    		
    	} else {
    		return null;
    	}
    }
}
