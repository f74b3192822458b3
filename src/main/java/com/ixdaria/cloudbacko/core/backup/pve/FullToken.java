/*
 * Token of depth 1, from which IncrementalToken counts up; the public constructor fixes version 1.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

public class FullToken extends ChangeToken
{
  public FullToken(String name)
  {
    this(1l, name);
  }

  FullToken(long version, String name)
  {
    super(version, name, 1l);
  }

  @Override
  protected String getTokenType()
  {
    return "FullToken";
  }
}
