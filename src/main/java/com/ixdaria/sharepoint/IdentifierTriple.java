/*
 * Serializable group of three Identifier values with getters only. With no setters or constructor
 * here, any unset value reads null.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class IdentifierTriple implements Serializable
{
  private Identifier primary;

  private Identifier secondary;

  private Identifier tertiary;

  public Identifier getPrimary()
  {
    return primary;
  }

  public Identifier getSecondary()
  {
    return secondary;
  }
  
  public Identifier getTertiary()
  {
    return tertiary;
  }
}
