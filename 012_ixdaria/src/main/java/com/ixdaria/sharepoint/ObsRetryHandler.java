/*
 * Retry policy for the ObsManager. Unless retry-always is set, only failures whose direct cause is
 * an HTTP 555 ServiceException are retried. Before such a retry, a new session key is created from
 * a six-digit one-time code.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryCallable;

import java.util.concurrent.Callable;

public class ObsRetryHandler extends AliyunStore {

  public ObsRetryHandler(final ObsManager cm, final BackupSession session,
      final boolean ignoreAwsSpecificException) {
    super(cm, session, ignoreAwsSpecificException);

  }

  @Override
  public boolean shouldRetry(final Throwable t) {
    if( isRetryAlways() ) {
      return true;
    }

    final Throwable cause = t.getCause();
    if( cause instanceof ServiceException ) {
      final ServiceException ase = (ServiceException) cause;
      return ObsManager.isHttp555(ase);

    }
    return false;
  }

  @Override
  protected void handleRetry(final String prefix, final Throwable cause, final int retry,
      final long waitMs, final Callable recover) throws Exception {
    // On an HTTP 555 error, renew the session key before retrying.
    final Throwable rootCause = cause != null ? cause.getCause() : null;
    if( rootCause instanceof ServiceException ) {
      final ServiceException ase = (ServiceException) rootCause;

      if( ObsManager.isHttp555(ase) ) {
        ObsManager habc = (ObsManager) manager;
        ObsConfig habc_config = habc.getConfig();

        if( !"".equals(habc_config.getBucketName()) ) {
          try {
            // The same timestamp feeds both the code and the session key request, so the two
            // agree. %06d zero-pads the code, so 4213 becomes 004213.
            long time = System.currentTimeMillis();
            final int otp = TotpUtil.generateOtp(habc_config.getBucketName(), time);
            habc.createSessionKey(habc_config.getBucket(), habc_config.getAccessKey(),
                habc_config.getEndpoint2(), String.format("%06d", otp), time);

            // After a successful renewal the wait is skipped, except in debug mode, where the
            // normal retry path still runs.
            if( !ObsManager.DEBUG_MODE ) {
              return;
            }
          } catch( Throwable e ) {
            throw new BackupException2(e.getMessage(), e);
          }
        }
      }
    }

    // A RetryCallable receives the attempt count, wait time and message and then performs the
    // recovery itself; any other callable is left uncalled and the superclass wait is used.
    if( recover instanceof RetryCallable ) {
      ((RetryCallable) recover).setRetryCount(retry);
      ((RetryCallable) recover).setWaitTime(waitMs);
      ((RetryCallable) recover).setMessage(cause.getMessage());
      recover.call();
    } else {
      super.waitForRetry(prefix, cause, retry, waitMs);
    }

  }

}
