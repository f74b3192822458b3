/*
 * Token of unknown depth, which parse returns for depth 0, empty input or text that is not JSON.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

public class UnclassifiedToken extends ChangeToken
{
  public UnclassifiedToken(long version, String name, long depth)
  {
    super(version, name, depth);
  }

  @Override
  protected String getTokenType()
  {
    return "UnClassifyToken";
  }
}
