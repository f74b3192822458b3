/*
 * Returns the describe() text of its TextSource from toString().
 */
package com.ixdaria.cbs;

public class TextWrapper
{
  private TextSource source;
  
  @Override
  public final String toString()
  {
    return source.describe();
  }
}
