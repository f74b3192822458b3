package com.ixdaria.obs.core.bfs;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Pairs an HTTP request with an integer position; this class exposes neither field.
 */
public class RequestInfo
{
  private HttpServletRequest request;
  private int pos;
  
  public RequestInfo(HttpServletRequest req, int pos) { request = req; this.pos = pos; }
}
