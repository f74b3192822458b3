/*
 * Gives subclasses of the base delta unit a public no-argument constructor.
 */
package com.ixdaria.cbs;

/**
 * Abstract DeltaUnit class.
 */
public abstract class AbstractDeltaUnit extends com.ixdaria.afc.delta.DeltaUnit {

  public AbstractDeltaUnit()
  {
    super();
  }
}
