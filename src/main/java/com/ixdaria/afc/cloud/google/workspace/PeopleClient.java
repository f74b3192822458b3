/*
 * Reads one person and downloads photos through the People API service, sending each call through
 * the inherited execute under a call name. getPerson asks for a fixed field mask and the
 * READ_SOURCE_TYPES sources. downloadPhoto runs fetchPhotoStream, which sends a plain GET built by
 * the service's own request factory, the same one used for the API calls.
 */
package com.ixdaria.afc.cloud.google.workspace;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.ixdaria.afc.util.RetryController;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Person;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;

public class PeopleClient extends GoogleServiceBase<PeopleService> implements ReadSourceTypes {

	public PeopleClient(PeopleService p_oPeopleService, RetryController p_oRetryController, boolean p_shouldRetry, CloudOptions p_oOption) {
		super(p_oPeopleService, p_oRetryController, p_shouldRetry, p_oOption);
	}

	@Override
	protected String getName() {
		return "PeopleService";
	}

	/**
	 * The id is prefixed with "people/" to form the resource name, so callers pass the bare id.
	 */
	public Person getPerson(String p_sUserId) {
		return execute("getPerson", () -> {
			return service.people().get("people/" + p_sUserId)
					.setPersonFields("addresses,ageRanges,biographies,birthdays,calendarUrls,clientData,coverPhotos,emailAddresses,events,externalIds,genders,imClients,interests,locales,locations,memberships,metadata,miscKeywords,names,nicknames,occupations,organizations,phoneNumbers,photos,relations,sipAddresses,skills,urls,userDefined")
					.setSources(READ_SOURCE_TYPES)
					.execute();
		});
	}

	@SneakyThrows
	public InputStream downloadPhoto(final String p_sUrl) {
		// The handler marks 404 as a status that yields null, and that null becomes a
		// CloudException below, so callers get either a stream or an exception; the stream is
		// handed to the caller unclosed.
		InputStream oStream = execute("downloadPhoto", () -> this.fetchPhotoStream(p_sUrl), (p_oHandler) -> p_oHandler.setNullStatusCodes(404));
		if (oStream == null) {
			throw new CloudException("Photo not found for download, url:" + p_sUrl);
		}
		return oStream;
	}

	private InputStream fetchPhotoStream(String p_sUrl) throws IOException {
		final GenericUrl url = new GenericUrl(p_sUrl);
		final HttpRequest request = this.service.getRequestFactory().buildGetRequest(url);

		try {
			return request.execute().getContent();
		} catch (HttpResponseException e) {
			// keep only the first line of the error message
			String sErrorMsg =e.getMessage();
			if(sErrorMsg != null) {
				int iEnterIdx = sErrorMsg.indexOf("\n");
				// A newline at index 0 is not cut, since the check needs iEnterIdx > 0; the whole
				// message is kept then.
				sErrorMsg = iEnterIdx > 0 ? sErrorMsg.substring(0, iEnterIdx) : sErrorMsg;
			}

			// Rebuilds the exception with the same status, headers, attempt count and content, so
			// only the message differs.
			throw new HttpResponseException.Builder(e.getStatusCode(), e.getStatusMessage(), e.getHeaders())
					.setMessage(sErrorMsg)
					.setAttemptCount(e.getAttemptCount())
					.setContent(e.getContent())
					.build();
		}
	}
}
