/*
 * Holds the OAuth scope lists and API host names used for Google Workspace access, and fetches the
 * signed-in user's profile. fetchUserInfo creates an HTTP transport from the connection settings
 * and refreshes the user credentials to get an access token. It then sends a GET with a bearer
 * header to the OpenID Connect userinfo endpoint and parses the body as JSON. The transport is
 * shut down afterwards, even on failure.
 */
package com.ixdaria.gsuite;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.UserCredentials;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class GoogleUserInfo
{
	// OAuth scopes for accessing the Google Workspace services
	public static final List defaultScopes = Arrays.asList
	(
		"https://www.googleapis.com/auth/userinfo.email",
		"https://www.googleapis.com/auth/userinfo.profile",
		"https://www.googleapis.com/auth/admin.directory.user.readonly",
		"https://www.googleapis.com/auth/admin.directory.group.readonly",
		"https://www.googleapis.com/auth/admin.directory.orgunit.readonly",
		"https://www.googleapis.com/auth/admin.directory.domain.readonly",
		"https://mail.google.com/",
		"https://www.googleapis.com/auth/drive",
		"https://www.googleapis.com/auth/calendar",
		"https://www.googleapis.com/auth/tasks",
		"https://www.googleapis.com/auth/contacts"
	);

	/**
	 * The default scopes followed by the three chat scopes, in that order.
	 */
	public static final List allScopes = (List)Stream.concat( defaultScopes.stream(), Stream.of
	(
		"https://www.googleapis.com/auth/chat.spaces",
		"https://www.googleapis.com/auth/chat.memberships",
		"https://www.googleapis.com/auth/chat.messages"
	)).collect( Collectors.toList() );

	public static final List userInfoScopes = Arrays.asList
	(
		"https://www.googleapis.com/auth/userinfo.profile",
		"https://www.googleapis.com/auth/userinfo.email",
		"https://www.googleapis.com/auth/admin.directory.user.readonly",
		"https://www.googleapis.com/auth/cloud-platform"
	);

	public static final List emailScopes = Arrays.asList
	(
		"https://www.googleapis.com/auth/userinfo.email",
		"https://mail.google.com/"
	);
	public static final List googleApiHosts = Arrays.asList
	(
		"admin.googleapis.com",
		"drive.googleapis.com",
		"gmail.googleapis.com",
		"calendar-json.googleapis.com",
		"tasks.googleapis.com",
		"people.googleapis.com",
		"chat.googleapis.com",
		"meet.googleapis.com"
	);

	/**
	 * Set difference: returns the scopes not in removedScopes as an array. Duplicates collapse,
	 * and the order is that of the hash set, not the input. Neither list may be null.
	 */
	public static String[] subtractScopes( List scopes, List removedScopes )
	{
		HashSet set = new HashSet( scopes );
		removedScopes.forEach( s -> set.remove( s ) );
		return (String[]) set.toArray( new String[0] );
	}

	/**
	 * SneakyThrows lets checked exceptions from refreshIfExpired, such as IOException, escape
	 * without a throws clause.
	 */
	@SneakyThrows
	public static AccessToken refreshAndGetAccessToken( UserCredentials userCredentials )
	{
		if( userCredentials == null )
			throw new IllegalArgumentException( "[GwsAuthHelper.getAccessToken] userCredentials is null" );

		// Refreshes only when the library judges the token expired; otherwise the current token is
		// kept and returned.
		userCredentials.refreshIfExpired();

		AccessToken token = userCredentials.getAccessToken();
		if( token == null )
			throw new AuthConfigException( "[GwsAuthHelper.getAccessToken] token is null after refresh" );

		return token;
	}

	public static JSONObject fetchUserInfo( UserCredentials userCredentials, ConnectionSettings connsettings ) throws IOException
	{
		HttpTransport httpTransport = null;

		try
		{
			// Created per call; the finally block shuts it down whether the token refresh and
			// request succeed or fail.
			httpTransport = JsonHttpUtil.createHttpTransport( connsettings );

			AccessToken accessToken = refreshAndGetAccessToken( userCredentials );

			return requestUserInfo( httpTransport, accessToken.getTokenValue() );
		}
		finally
		{
			if( httpTransport != null )
				httpTransport.shutdown();
		}
	}

	private static JSONObject requestUserInfo( HttpTransport httpTransport, String sAccessToken ) throws IOException
	{
		HttpRequestFactory requestFactory = httpTransport.createRequestFactory();

		HttpRequest request = requestFactory.buildGetRequest(
			new GenericUrl( "https://openidconnect.googleapis.com/v1/userinfo" ));

		HttpHeaders headers = request.getHeaders();
		// The header object is taken from the request, given the bearer token and set back, so the
		// other headers it already held are kept.
		headers.setAuthorization( "Bearer " + sAccessToken );
		request.setHeaders( headers );

		HttpResponse response = request.execute();

		try
		{
			// By default execute has already thrown HttpResponseException for a non-success
			// status, so only successful bodies reach here. The disconnect in finally releases the
			// connection even if the body is not valid JSON.
			return new JSONObject( response.parseAsString() );
		}
		finally
		{
			response.disconnect();
		}
	}
}
