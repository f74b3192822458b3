/*
 * Empty serializable base class with only a public no-argument constructor.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class SerializableBase implements Serializable
{
  public SerializableBase()
  {
  }
}
