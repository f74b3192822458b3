/*
 * Token one level deeper than the previous token it is given, so chaining from a FullToken gives
 * depth 2, then 3; the previous token must not be null.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

public class IncrementalToken extends ChangeToken
{
  public IncrementalToken(String name, ChangeToken lastChangeToken)
  {
    this(1l, name, lastChangeToken.depth + 1);
  }

  IncrementalToken(long version, String name, long depth)
  {
    super(version, name, depth);
  }

  @Override
  protected String getTokenType()
  {
    return "IncToken";
  }
}
