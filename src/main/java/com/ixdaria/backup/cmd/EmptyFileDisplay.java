/*
 * A NodeDisplay with no members of its own, relying only on the interface's defaults.
 */
package com.ixdaria.backup.cmd;

public class EmptyFileDisplay implements NodeDisplay
  {
  }
