/*
 * Checked exception of the PST layer that carries only a message; its constructor is protected.
 */
package com.ixdaria.afc.microsoft.pst;

public class PSTException
    extends Exception
{

  protected PSTException( String message )
  {
    super( message );
  }
}
