/*
 * Keeps one Version sub-key per client platform under a single key. The string constructor creates
 * five Versions, labelled win, mac, linux, synology and qnap, all carrying the same version text.
 * The five-argument constructor adds them in that order, and the accessors then read or replace
 * them by ID or as a list filtered to Version.
 */
package com.ixdaria.afc.acp.brand.obc;

import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.S;

import java.util.List;

public class ClientVersions extends Key implements BrandSettings
{
  /**
   * The default instance uses an empty version string for every platform, and clone starts from
   * it.
   */
  public ClientVersions()
  {
    this( "" );
  }

  public ClientVersions(String version)
  {
    this( new Version( "win", version ),
          new Version( "mac", version ),
          new Version( "linux", version ),
          new Version( "synology", version ),
          new Version( "qnap", version ) );
  }

  /**
   * The fourth argument receives the synology Version when called from the string constructor.
   */
  public ClientVersions(Version win, Version mac, Version linux, Version nas, Version qnap)
  {
    super( "com.ixdaria.afc.acp.brand.obc.ClientVersions" );

    addSubKey( win );
    addSubKey( mac );
    addSubKey( linux );
    addSubKey( nas );
    addSubKey( qnap );
  }

  public List getVersions()
  {
    return getSubKeys( Version.class );
  }

  public void setVersions( List versions )
  {
    setSubKeys( versions, Version.class );
  }

  public Version getVersion( String osName )
  {
    return (Version)getSubKeyByID( osName, Version.class );
  }

  public void setVersion( Version version, String osName )
  {
    setSubKey( version, osName );
  }
  
  public String toString()
  {
    return "Client Versions:" + S.a( getVersions() );
  }

  public ClientVersions clone()
  {
    return (ClientVersions)clone( new ClientVersions() );
  }
  
  public ClientVersions copy(IKey key)
  {
    // A null key yields a clone; a key of any other type raises IllegalArgumentException.
    if (key == null) return clone();
    
    if (!(key instanceof ClientVersions))
      throw new IllegalArgumentException("[ClientVersions.copy] Incompatible type, ClientVersions object is required.");
    
    return (ClientVersions)super.copy(key);
  }
}
