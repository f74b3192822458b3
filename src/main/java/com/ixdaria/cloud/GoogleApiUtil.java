package com.ixdaria.cloud;

import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.api.client.json.JsonParser;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.ProxyConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLConnection;

/**
 * <p>
 * It support methods to create HTTP transport, JSON factory, etc.
 * </p>
 * 
 *
 */
public class GoogleApiUtil
{
    private static final JsonFactory JSON_FACTORY = createJsonFactory();

    /**
     * Builds an HTTP transport that goes direct when no proxy host is set, and otherwise through
     * an HTTP proxy at the configured host and port.
     */
    public static HttpTransport createHttpTransport(ProxyConfig config)
    {
        boolean isProxyBlankOrNull = false;
        String host = (config != null) ? config.getHost() : null;
        if (host == null || "".equals(host))
        {
            isProxyBlankOrNull = true;
        }

        NetHttpTransport transport;
        if (isProxyBlankOrNull)
        {
            transport = new NetHttpTransport.Builder().build();
        }
        else
        {
            // Throws NumberFormatException when a proxy host is set but the port is not numeric.
            int port = Integer.valueOf(config.getPort());
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
            transport = new NetHttpTransport.Builder().setProxy(proxy).build();
        }

        // turn off URLConnection's default use of caches
        try
        {
            // Changes a JVM-wide default through reflection, so every later URLConnection is
            // affected, not only this transport's.
            Field defaultUseCaches = URLConnection.class.getDeclaredField("defaultUseCaches");
            defaultUseCaches.setAccessible(true);
            defaultUseCaches.setBoolean(null, false);
        }
        catch (Throwable t)
        {
        }
        return transport;
    }

    public static HttpTransportFactory createTransportFactory(ProxyConfig config)
    {
        // Each call of the factory builds a new transport from the captured config.
        return () -> createHttpTransport(config);
    }

    public static JsonFactory createJsonFactory()
    {
        return new JacksonFactory();
    }

    /**
     * Creates a request initializer that sets credentials and other request attributes, such as HTTP connection timeout
     * and read timeout.
     */
    public static HttpRequestInitializer createRequestInitializer(GoogleCredentials creds)
    {
        return new CredentialsInitializer(creds);
    }

    /**
     * As above; a resumable upload's requests also retry with exponential back-off, reporting to the job's listener.
     */
    public static HttpRequestInitializer createRequestInitializer(GoogleCredentials creds, CloudOptions listener)
    {
        return new CredentialsInitializer(creds, listener);
    }

    /**
     * Parses JSON into the given class using the shared Jackson factory; null or empty input is
     * rejected before parsing.
     */
    public static <T> T parseJsonObject(String sJson, Class<T> tClass)
    {
        final String ERR_MSG_PREFIX = "[Util.parseJsonObject] ";
        if (sJson == null || sJson.isEmpty())
        {
            throw new IllegalArgumentException(ERR_MSG_PREFIX + "sJson is null or empty");
        }
        if (tClass == null)
        {
            throw new IllegalArgumentException(ERR_MSG_PREFIX + "tClass is null");
        }
        try
        {
            return JSON_FACTORY.fromString(sJson, tClass);
        }
        catch (IOException e)
        {
            // The failure message includes the full JSON text.
            throw new RuntimeException(ERR_MSG_PREFIX + "Failed to parse into " + tClass.getName() + ". json="
                                       + sJson, e);

        }
    }

    /** The same transport as createHttpTransport (the name the afc.cloud.google callers use). */
    public static HttpTransport createTransport(ProxyConfig config)
    {
        return createHttpTransport(config);
    }

    /** The shared Jackson factory that the parse methods use. */
    public static JsonFactory getJsonFactory()
    {
        return JSON_FACTORY;
    }

    public static String toJson(Object object) throws IOException
    {
        return JSON_FACTORY.toString(object);
    }

    /**
     * Parses a JSON array into a list of the given class; like parseJsonObject, null or empty
     * input is rejected and a parse failure is rethrown unchecked with the JSON text.
     */
    public static <T> List<T> parseJsonArray(String sJson, Class<T> tClass)
    {
        final String ERR_MSG_PREFIX = "[Util.parseJsonArray] ";
        if (sJson == null || sJson.isEmpty())
        {
            throw new IllegalArgumentException(ERR_MSG_PREFIX + "sJson is null or empty");
        }
        if (tClass == null)
        {
            throw new IllegalArgumentException(ERR_MSG_PREFIX + "tClass is null");
        }
        try (JsonParser parser = JSON_FACTORY.createJsonParser(sJson))
        {
            return (List<T>) parser.parseArray(List.class, tClass);
        }
        catch (IOException e)
        {
            throw new RuntimeException(ERR_MSG_PREFIX + "Failed to parse into List of " + tClass.getName() + ". json=" + sJson, e);
        }
    }

    /** Parses JSON read from the stream (UTF-8) into the given class; failures are rethrown unchecked. */
    public static <T> T parseJsonStream(InputStream in, Class<T> tClass)
    {
        final String ERR_MSG_PREFIX = "[Util.parseJsonStream] ";
        if (in == null || tClass == null)
        {
            throw new IllegalArgumentException(ERR_MSG_PREFIX + "in or tClass is null");
        }
        try
        {
            return JSON_FACTORY.fromInputStream(in, StandardCharsets.UTF_8, tClass);
        }
        catch (IOException e)
        {
            throw new RuntimeException(ERR_MSG_PREFIX + "Failed to parse into " + tClass.getName(), e);
        }
    }

    /** Parses UTF-8 JSON bytes into the given class, as parseJsonObject does for a string. */
    public static <T> T parseJsonBytes(byte[] json, Class<T> tClass)
    {
        if (json == null || json.length == 0)
        {
            throw new IllegalArgumentException("[Util.parseJsonBytes] json is null or empty");
        }
        return parseJsonObject(new String(json, StandardCharsets.UTF_8), tClass);
    }
}
