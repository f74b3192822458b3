/*
 * Wraps a subclass's action() so that a failure is rethrown as RetryableException when its
 * message, or its direct cause's message, contains a listed connectivity text. All other failures
 * pass through unchanged, except that non-Exception throwables are wrapped in an Exception.
 * isIgnorableError applies the same matching against a separate list.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.RetryTask;
import com.ixdaria.afc.util.RetryableException;
import lombok.SneakyThrows;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Runs action() and turns MAPI connectivity failures into RetryableException so callers can
 * tell them apart from other errors.
 */
public abstract class MAPICallback extends RetryTask
{
   // List of error messages due to connectivity problems
   private static final List mapiErrorMessages = Arrays.asList("MAPI_E_NETWORK_ERROR",
                                                               "Unspecified error",
                                                               "MAPI_E_FAILONEPROVIDER");

   // List of error messages that should be ignored
   private static final List ignorableErrorMessages = Arrays.asList("Unspecified error",
                                                                    "MAPI_E_FAILONEPROVIDER",
                                                                    "Unknown trust provider");
   
   public abstract Object action() throws MSExMessageExpt;

   @Override
   @SneakyThrows
   public Object call()
   {
      try
      {
         return action();
      }
      catch (Throwable t)
      {
         String sErrMsg = t.getMessage();
         Throwable cause = t.getCause();
         String sErrCauseMsg = cause != null ? cause.getMessage() : null;

         if (MAPIExMessageBackupManager.debugEnabled)
         {
            MAPIExMessageBackupManager.logMessage("MAPICallback.call",
                                                  "sErrMsg=" + sErrMsg + " ,sErrCauseMsg=" + sErrCauseMsg);
            t.printStackTrace();
         }

         // Patterns are tried in list order, and for each one the throwable's own message is
         // checked before its cause's; only one cause level is examined. For example, "open
         // failed: MAPI_E_NETWORK_ERROR" throws a RetryableException carrying that message.
         for (Iterator iter = mapiErrorMessages.iterator(); iter.hasNext();)
         {
            String sMAPIErrMsg = (String) iter.next();
            if (sErrMsg != null && sErrMsg.contains(sMAPIErrMsg))
            {
               throw new RetryableException(sErrMsg, t);
            }
            else if (sErrCauseMsg != null && sErrCauseMsg.contains(sMAPIErrMsg))
            {
               throw new RetryableException(sErrCauseMsg, t);
            }
         }

         // Errors and other non-Exception throwables are wrapped, so the thrown type is always an
         // Exception.
         if (t instanceof Exception)
         {
            throw (Exception) t;
         }

         throw new Exception(t);
      }
   }

   /**
    * Returns true if either message contains any ignorable text. "Unspecified error" and
    * "MAPI_E_FAILONEPROVIDER" are in both lists, so such errors are retryable in call() and also
    * ignorable here.
    */
   protected boolean isIgnorableError(Throwable t)
   {
      String sErrMsg = t.getMessage();
      Throwable cause = t.getCause();
      String sErrCauseMsg = cause != null ? cause.getMessage() : null;

      for (Iterator iter = ignorableErrorMessages.iterator(); iter.hasNext();)
      {
         String sMAPIErrMsg = (String) iter.next();
         if (sErrMsg != null && sErrMsg.contains(sMAPIErrMsg))
         {
            return true;
         }
         else if (sErrCauseMsg != null && sErrCauseMsg.contains(sMAPIErrMsg))
         {
            return true;
         }
      }
      return false;
   }
}
