package com.ixdaria.blockdb;

/**
 * An error of the block database: a config or data file that cannot be read, parsed or written.
 */
public class DbException extends Exception
{
  public DbException( String message )
  {
    super( message );
  }

  public DbException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
