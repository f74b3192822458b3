/*
 * Abstract base whose subclasses supply their text through describe().
 */
package com.ixdaria.cbs;

public abstract class TextSource
{
  protected abstract String describe();
}
