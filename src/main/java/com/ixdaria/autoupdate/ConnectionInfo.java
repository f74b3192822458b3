/*
 * Holds a connection's name, url, user, token and enabled flag, trimming each string. A null
 * string argument throws NullPointerException.
 */
package com.ixdaria.autoupdate;

public class ConnectionInfo
{
  private String name, url, user, token;
  private boolean enabled;
  
  public ConnectionInfo( String name, String url, String user, String token, boolean enabled)
  {
    this.name = name.trim(); 
    this.url = url.trim();
    this.user = user.trim();
    this.token = token.trim(); 
    this.enabled = enabled;
  }
  
  
}
