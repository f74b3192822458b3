/*
 * Adapts the Exchange manager's retry callbacks to the owning backup action: cancellation follows
 * the owner, retries log as messages and errors log as failures.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.exchange.mapi.RetryListener;

class MapiCallbackLogger implements RetryListener
{
  final ExchangeMailBackupAction owner ;

  MapiCallbackLogger( ExchangeMailBackupAction owner )
  {
    this.owner = owner;
  }

  @Override
  public boolean isCancelled()
  {
    return owner.isCancelled();
  }

  @Override
  public void reportRetry( String message )
  {
    owner.logger.logMessage( message );
  }
  @Override
  public void reportError( String message )
  {
    owner.logger.logFailure( message );
  }
}
