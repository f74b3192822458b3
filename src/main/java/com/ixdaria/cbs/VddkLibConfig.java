/*
 * Holds the library path that VddkLib.connect applies before its first connection.
 */
package com.ixdaria.cbs;

public class VddkLibConfig {
  protected String path;
}
