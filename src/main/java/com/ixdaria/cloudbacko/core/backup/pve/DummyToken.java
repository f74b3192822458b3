/*
 * Placeholder token with version 1 and depth 0; its toJson output parses back as an
 * UnclassifiedToken, not a DummyToken.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

public class DummyToken extends ChangeToken
{
  public DummyToken(String name)
  {
    super(1l, name, 0l);
  }

  @Override
  protected String getTokenType()
  {
    return "DummyToken";
  }
}
