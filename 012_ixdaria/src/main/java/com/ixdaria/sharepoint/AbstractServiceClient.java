/*
 * Base REST client that keeps an ObsConfig and an AliyunStore context and builds a base URL from
 * the config's scheme, endpoint and port. createRequest prepares the header map before wrapping
 * the call data in a RestRequest: truncateLongValues shortens two known header values and encodes
 * every header value in place. getAccount hands the same config back as the account, so getConfig
 * and getAccount return one object.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import jakarta.ws.rs.core.MediaType;

/**
 * OBS service client.
 * 
 * 
 */
public abstract class AbstractServiceClient extends RestService implements ObsTaskListener
{
  private final ObsConfig config;

  private final AliyunStore context;

  private final String baseUrl;

  /**
   * Constructor.
   * 
   * @param authenticator
   * @param config
   * @param context
   */
  public AbstractServiceClient(Authenticated authenticator, ObsConfig config, AliyunStore context)
  {
    super(authenticator, config, false, true);

    this.config = config;
    this.context = context;
    this.baseUrl = getScheme() + config.getEndpoint() + ":" + config.getPort();
  }

  /**
   * Gets the configuration of the OBS service client.
   * 
   * 
   */
  public ObsConfig getConfig()
  {
    return this.config;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected BaseRestRequest createRequest(final HttpMethod method, final String path,
      final String directDownloadUrl, final Map queryParams, final Map headers,
      final InputStream stream, final MediaType mediaType, final File file)
  {
    // The header map is changed in place before the request is built, so the caller's map holds
    // the shortened and encoded values afterward.
    truncateLongValues(headers);
    return new RestRequest(this, method, path, directDownloadUrl, queryParams, headers, stream, mediaType);
  }

  public String getScheme()
  {
    return config.isSecure() ? "https://" : "http://";
  }

  /**
   * Truncates long values from headers.
   * 
   * @param headers
   *          Headers.
   */
  protected static void truncateLongValues(Map headers)
  {
    // The size check guards the division below. The 8192-character budget is split evenly over all
    // headers, not only over the two that may be truncated.
    if (headers.size() > 0)
    {
      // Calculate truncate length
      final int truncateLen = 8192 / headers.size();
      // Truncate values to truncate length
      for (String name : new String[]
      { RequestHeader.LastMessage.getHeaderName(), RequestHeader.CurrentFile.getHeaderName() })
      {
        Object headerValue = headers.get(name);
        if (headerValue instanceof String)
        {
          String value = (String) headerValue;
          if (value.length() > truncateLen)
          {
            final int tenDots = 4;
            // With four headers, truncateLen is 2048 and each kept end is (2048 - 4) / 2 = 1022
            // characters, so the result is 1022 + 3 + 1022 = 2047 characters. Only LastMessage and
            // CurrentFile values that are Strings are shortened.
            final int truncatedValueLength = (truncateLen - tenDots) / 2;
            String truncatedValue = value.substring(0, truncatedValueLength) + "..." + value.substring(value.length() - truncatedValueLength, value.length());
            headers.put(name, truncatedValue);
          }
        }
      }
    }

    for (Iterator i = headers.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry e = (Map.Entry) i.next();
      String key = (String) e.getKey();

      // Encode each header value
      String value = HeaderUtil.encodeHeaderValue(key, e.getValue().toString());
      // This runs over every header, whether truncated or not. Each value must be non-null because
      // toString is called on it, and setValue swaps in the encoded string through the entry.
      e.setValue(value);
    }
  }

  @Override
  public MediaType getDefaultMediaType()
  {
    return null;
  }

  /**
   * Gets configuration.
   * 
   */
  @Override
  public CloudConfigBase getAccount()
  {
    // Returns the ObsConfig itself, so the account and getConfig are the same object.
    return getConfig();
  }
}
