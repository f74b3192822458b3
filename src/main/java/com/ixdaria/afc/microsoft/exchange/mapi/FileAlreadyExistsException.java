/*
 * Reports an already-existing file from a message copy, always with one fixed message.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

public class FileAlreadyExistsException extends MapiException
{
  public FileAlreadyExistsException()
  {
    super("Get STG_E_FILEALREADYEXISTS when using IMSG->CopyTo()");
  }
}
