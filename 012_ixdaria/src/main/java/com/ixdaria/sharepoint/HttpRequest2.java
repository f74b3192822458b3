/*
 * Holds a request URL and a header map on top of an AccessToken, which is built from an
 * OpenStackManager's configured user name and password. Every header lookup goes through the map
 * given to setHeaders, and each returns null while that map is unset. getContentType reads the
 * header whose key is the current name. getFileName caches the part of that header value after its
 * last slash. createForVersion picks one of two credential subclasses by version number.
 */
package com.ixdaria.sharepoint;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public class HttpRequest2 extends AccessToken implements ApiConstants
{
  private URL url;
  private Map headers = null;
  private String contentType = null;
  private String name = null;
  private Set headerNames = null;

  protected HttpRequest2( OpenStackManager provider, URL url )
  {
    this( provider, url, null );
  }

  protected HttpRequest2( OpenStackManager provider, URL url, String bucketOwner )
  {
    super( provider, provider.getConfig().getUserName(), provider.getConfig().getPassword(), bucketOwner );

    this.url = url;
  }

  /**
   * Version 3 and above, e.g. 3.0, gives V2Credentials; anything lower, e.g. 2.9, gives
   * OpenStackV2Credentials.
   */
  public static HttpRequest2 createForVersion( OpenStackManager manager, float fVersion ) throws MalformedURLException
  {
    return ( fVersion >= 3 ) ? new V2Credentials( manager ) : new OpenStackV2Credentials( manager );
  }

  public OpenStackConfig getSession()
  {
    return getHost2 ().getConfig();
  }

  public OpenStackManager getHost2()
  {
    return (OpenStackManager) super.getProvider();
  }

  public String getHeader( String sName )
  {
    return headers != null ? ( String ) headers.get( sName ) : null;
  }

  public String getHeaderValue( String sHeaderName )
  {
    return ( sHeaderName == null ) ? null : getHeader( sHeaderName );
  }

  public String getContentType()
  {
    return getHeaderValue( getName() );
  }

  protected void setHeaders( Map headers )
  {
    this.headers = headers;
  }

  public final URL getUrl()
  {
    return url;
  }

  /**
   * Once the result is non-null it is kept, even if the headers or the name change later. For
   * example, "image/png" yields "png", and a value with no slash is returned whole because
   * lastIndexOf gives -1.
   */
  public String getFileName()
  {
    if ( contentType == null )
    {
      String enc = getContentType();

      if ( enc != null )
      {
        contentType = enc.substring( enc.lastIndexOf( "/" ) + 1 );
      }
    }

    return contentType;
  }

  public final String getName()
  {
    return name;
  }

  protected void setName( String name )
  {
    this.name = name;
  }

  /**
   * The key copy is made on the first call that finds headers, and later calls return that same
   * set.
   */
  public Set getHeaderNames()
  {
    Set set = null;

    if ( headers != null )
    {
      if ( headerNames == null )
      {
        headerNames = new HashSet();
        headerNames.addAll( headers.keySet() );
      }

      set = headerNames;
    }

    return set;
  }

  @Override
  public AbstractCachedCloudManager getProvider()
  {
    return getHost2 ();
  }
}
