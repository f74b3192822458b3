/*
 * Request type that CloudDriveStorageService uses; it picks the form of the body from the HTTP
 * method. POST or PUT with stream data becomes multipart/form-data, holding a JSON metadata field
 * plus the file part. POST without data, and PATCH, send the parameter map as JSON, while GET and
 * DELETE send no body. prepare records the multipart boundary that getBodyMediaType later places
 * in the content type, and every request carries a Bearer token.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.file.StreamDataBodyPart;

public class CloudDriveMultipartRequest extends RestRequest {

	public CloudDriveMultipartRequest(RestService service, HttpMethod method, String endpoint, String contentType,
		Map headers, Map queryParams, InputStream requestData, MediaType mediaType)
	{
		super(service, method, endpoint, contentType, headers, queryParams, requestData, mediaType);

		this.body = "file";
	}

	@Override
	protected void prepare()
	{
		if ((method == HttpMethod.POST || method == HttpMethod.PUT) && buildBodyEntity() != null) {

			// The tag set here is what getBodyMediaType returns as the boundary parameter.
			setRequestTag("WebKitFormBoundary7MA4YWxkTrZu0gW");

		}

	}

	@Override
	public boolean isQueryRequest()
	{
		return false;
	}

	@Override
	public MediaType getBodyMediaType()
	{
		// && binds tighter than ||, so this reads (POST or PUT without data) or PATCH. Those cases
		// send JSON, not multipart.
		if ((method == HttpMethod.POST || method == HttpMethod.PUT) && buildBodyEntity() == null || method == HttpMethod.PATCH) return getServiceMediaType();

		if (getRequestTag() == null) return super.getBodyMediaType();

		Map params = new HashMap();

		params.put("boundary", getRequestTag());

		return new MediaType(MediaType.MULTIPART_FORM_DATA_TYPE.getType(), MediaType.MULTIPART_FORM_DATA_TYPE.getSubtype(), params);
	}

	protected String getFileName()
	{
		// Reads the name entry of queryParams; a map without that entry throws
		// NullPointerException.
		return queryParams.get("name").toString();
	}

	@Override
	protected void addPart(StreamDataBodyPart bp)
	{
		// Replaces the part's disposition with the form field content and the file name. It then
		// copies the disposition and media type into the part headers explicitly.
		bp.setFormDataContentDisposition(new FormDataDisposition(
															FormDataContentDisposition.name("content").fileName(getFileName()).build()));

		MultivaluedMap headers = bp.getHeaders();

		headers.putSingle("Content-Disposition", bp.getContentDisposition().toString());

		headers.putSingle("Content-Type", bp.getMediaType().toString());
	}

	@Override
	protected String getAuthHeaderName()
	{
		return "Authorization";
	}

	@Override
	protected String getAuthHeaderValue()
	{
		return "Bearer " + getAccessToken();
	}

	protected StreamDataBodyPart createFilePart()
	{
		return new StreamDataBodyPart(getBodyString(), (InputStream) buildBodyEntity().getEntity(), getFileName(),
			MediaType.APPLICATION_OCTET_STREAM_TYPE);
	}

	protected String getMetadataJson()
	{
		return JsonUtils.toJson(queryParams);
	}

	@Override
	protected Entity buildEntity()
	{
		if (method == HttpMethod.GET || method == HttpMethod.DELETE) return null;

		if ((method == HttpMethod.POST || method == HttpMethod.PUT) && buildBodyEntity() != null) {

			FormDataMultiPart formPart = new FormDataMultiPart();

			StreamDataBodyPart bp = createFilePart();

			addPart(bp);

			// The metadata field is added before the file part, so it comes first in the body.
			formPart.field("metadata", getMetadataJson(), MediaType.APPLICATION_JSON_TYPE);

			formPart.bodyPart(bp);

			return Entity.entity(formPart, formPart.getMediaType());
		}

		// PUT without data falls through to null.
		if ((method == HttpMethod.POST && buildBodyEntity() == null) || method == HttpMethod.PATCH) return Entity.json(JsonUtils.toJson(queryParams));

		return null;
	}

}
