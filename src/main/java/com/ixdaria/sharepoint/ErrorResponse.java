/*
 * Holds an error code, message and log reference; toString prints each one as a labelled line and
 * shows null values as "null".
 */
package com.ixdaria.sharepoint;

public class ErrorResponse
{
  private String code;
  private String message;
  private String logref;

  public String getCode()
  {
    return code;
  }

  public String getMessage()
  {
    return message;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("code: " + code + '\n');
    sb.append("message: " + message + '\n');
    sb.append("logref: " + logref + '\n');
    return sb.toString();
  }
}
