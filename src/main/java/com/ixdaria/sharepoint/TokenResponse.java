/*
 * Token response with access and refresh tokens, token type and lifetime; it never supplies an ID
 * token and returns null for it.
 */
package com.ixdaria.sharepoint;

public class TokenResponse implements Token
{
  private String accessToken;
  private String refreshToken;
  private String tokenType;
  private int expiresIn;

  @Override
  public int getExpiresIn()
  {
    return expiresIn;
  }

  @Override
  public String getAccessToken()
  {
    return accessToken;
  }

  @Override
  public String getRefreshToken()
  {
    return refreshToken;
  }

  @Override
  public String getIdToken()
  {
    return null;
  }

  @Override
  public String toString()
  {
    // Prints every field on its own labelled line, including both token values.
    StringBuilder sb = new StringBuilder();
    sb.append("token_type: " + tokenType + '\n');
    sb.append("expires_in: " + expiresIn + '\n');
    sb.append("access_token: " + accessToken + '\n');
    sb.append("refresh_token: " + refreshToken + '\n');
    return sb.toString();
  }
}
