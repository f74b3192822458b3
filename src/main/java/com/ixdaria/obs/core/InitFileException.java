package com.ixdaria.obs.core;

/**
 * Exception raised by the initialization file processing.
 *
 */
public class InitFileException
  extends Exception
{

  public InitFileException()
  {
    this("Unspecified Exception !");
  }


  public InitFileException(String msg)
  {
    // Every message gets the prefix, e.g. "[InitFile.Expt]Unspecified Exception !".
    super("[InitFile.Expt]" + msg);
  }
}
