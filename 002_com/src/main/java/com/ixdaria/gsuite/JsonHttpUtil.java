/*
 * Helpers that build the HTTP and JSON plumbing for the Google API clients. They provide a
 * transport honoring an optional HTTP proxy, a factory that builds one transport per call, a
 * request initializer that adds credentials, and Jackson-based JSON conversion. One shared
 * JsonFactory serves toJson and both parse methods.
 */
package com.ixdaria.gsuite;

import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLConnection;
import java.util.List;

public class JsonHttpUtil
{
	private static final JsonFactory jsonFactory = createJsonFactory();

	public static HttpTransport createHttpTransport( ConnectionSettings cs )
	{
		String strProxyHost = ( cs != null ) ? cs.getProxyHost() : null;
		
		NetHttpTransport transport;

		// The non-short-circuit & still works because both sides are null-safe, so a proxy is used
		// only for a non-null, non-empty host.
		if( ( strProxyHost != null ) & ( !"".equals( strProxyHost ) ) )
		{
			int   iProxyPort = Integer.valueOf( cs.getProxyPort() );
			Proxy proxy      = new Proxy( Proxy.Type.HTTP, new InetSocketAddress( strProxyHost, iProxyPort ) );

			transport = new NetHttpTransport.Builder().setProxy( proxy ).build();
		}
		else
			transport = new NetHttpTransport.Builder().build();

		try
		{
			// Disable the default caching of URLConnection
			Field field = URLConnection.class.getDeclaredField( "defaultUseCaches" );
			field.setAccessible( true );
			field.setBoolean( null, false );
		}
		catch( Throwable t ) {}

		return transport;
	}
	
	public static HttpTransportFactory createTransportFactory( ConnectionSettings cs )
	{
		// Each call of the factory builds a new transport with the same settings.
		return ()->createHttpTransport( cs );
	}

	public static JsonFactory createJsonFactory()
	{
		return new JacksonFactory();
	}

	public static HttpRequestInitializer createRequestInitializer( GoogleCredentials creds )
	{
		// Same as the logging variant, with no reporter.
		return createLoggingRequestInitializer( creds, null );
	}

	public static HttpRequestInitializer createLoggingRequestInitializer( GoogleCredentials creds, ErrorReporter reporter )
	{
		return new ResumableUploadCredentials( creds, reporter );
	}

	public static String toJson( Object object ) throws IOException
	{
		return jsonFactory.toString( object );
	}

	/**
	 * Parses a JSON array into a list of tClass elements. Null or empty input and a null class are
	 * rejected up front, and parse errors are rethrown unchecked with the input text in the
	 * message.
	 */
	public static List parseJsonArray( String sJson, Class tClass )
	{
		String sMethod = "[Util.parseJsonArray] ";

		if( sJson == null || sJson.isEmpty() )
			throw new IllegalArgumentException( sMethod + "sJson is null or empty" );

		if( tClass == null )
			throw new IllegalArgumentException( sMethod + "tClass is null" );

		// Try-with-resources closes the parser on success and on failure.
		try( JsonParser parser = jsonFactory.createJsonParser( sJson ) )
		{
			return (List)parser.parseArray( List.class, tClass );
		}
		catch( IOException ioe )
		{
			throw new RuntimeException( sMethod + "Failed to parse into List of " + tClass.getName() + ". json=" + sJson, ioe );
		}
	}

	public static Object parseJsonObject( String sJson, Class tClass )
	{
		String sMethod = "[Util.parseJsonObject] ";

		if( sJson == null || sJson.isEmpty() )
			throw new IllegalArgumentException( sMethod + "sJson is null or empty" );

		if( tClass == null )
			throw new IllegalArgumentException( sMethod + "tClass is null" );

		try
		{
			return jsonFactory.fromString( sJson, tClass );
		}
		catch( IOException ioe )
		{
			throw new RuntimeException( sMethod + "Failed to parse into " + tClass.getName() + ". json=" + sJson, ioe );
		}
	}
}
