/*
 * Sends one HTTP GET to the given URL with the given parameters through HttpClient2, so it can run
 * off the caller's thread. An IOException is only printed; other exceptions are not caught here.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.net.HttpClient2;

import java.io.IOException;
import java.util.HashMap;

class ServerConfig$4
  implements Runnable
{
  final HttpClient2 httpClient;
  final String url;
  final HashMap params;
  
  ServerConfig$4(HttpClient2 httpClient, String url, HashMap params)
  {
    this.httpClient = httpClient;
    this.url = url;
    this.params = params;
  }
  
  @Override
  public void run()
  {
    try
    {
      this.httpClient.doGetUrl(this.url, this.params, true);
    }
    catch (IOException tmpException)
    {
      tmpException.printStackTrace();
    }
  }
}
