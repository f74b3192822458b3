/*
 * HTTP verbs that a request can be built with.
 */
package com.ixdaria.sharepoint;

public enum HttpMethod
{
  GET, POST, PUT, DELETE, MOVE, HEAD, PATCH;
  
}
