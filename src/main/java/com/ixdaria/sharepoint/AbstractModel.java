/*
 * Serializable base type whose protected constructor limits creation to subclasses.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public abstract class AbstractModel implements Serializable
{

  protected AbstractModel()
  {
  }
}
