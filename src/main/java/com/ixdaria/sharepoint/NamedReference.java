/*
 * Serializable pairing of a name string with a ResourceFlag, both read-only through getters.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

/**
 * Named reference.
 * 
 * 
 */
public class NamedReference implements Serializable
{
  private String name;

  private ResourceFlag reference;

  public String getName()
  {
    return name;
  }

  public ResourceFlag getReference()
  {
    return reference;
  }
}
