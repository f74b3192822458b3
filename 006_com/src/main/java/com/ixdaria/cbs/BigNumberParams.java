/*
 * Extends NumericParams with six getters, getValue1 to getValue6, each returning a BigInteger that
 * implementing classes must supply.
 */
package com.ixdaria.cbs;

import java.math.BigInteger;

public abstract interface BigNumberParams
  extends NumericParams
{
  public abstract BigInteger getValue1();
  
  public abstract BigInteger getValue2();
  
  public abstract BigInteger getValue3();
  
  public abstract BigInteger getValue4();
  
  public abstract BigInteger getValue5();
  
  public abstract BigInteger getValue6();
}
