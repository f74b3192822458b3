/*
 * Ties this package's row values to the base value interface without adding members.
 */
package com.ixdaria.afc.db.bdb2;

public interface IBptree$IValue extends com.ixdaria.afc.db.bdb.IBptree$IValue
  {
  }
