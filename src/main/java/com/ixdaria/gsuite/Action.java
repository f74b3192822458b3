/*
 * A single operation with no arguments and no result, for callers to supply as a step to run.
 */
package com.ixdaria.gsuite;

public
interface Action
{
  public
  void run();
}
