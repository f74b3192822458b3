/*
 * Declares no fields or methods beyond the implicit default constructor.
 */
package com.ixdaria.backup.cmd;

public class EmptyPlaceholder
  {
  }
