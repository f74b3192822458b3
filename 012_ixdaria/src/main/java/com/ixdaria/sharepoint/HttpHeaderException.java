/*
 * I/O failure from HTTP header handling; the message gets a fixed prefix, and the code stays -1
 * unless one is given.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class HttpHeaderException extends IOException
{
  private int code;

  public HttpHeaderException()
  {
    this("Unknown exception");
  }

  public HttpHeaderException(String paramString) {
    this(-1, paramString);
  }

  public HttpHeaderException(int paramInt, String paramString) {
    super("[Http.HttpHeaderExpt] " + paramString);
    this.code = paramInt;
  }
}
