/*
 * Supplies the decryption key for a restore and asks the user for another one when a key proves
 * wrong. describeError decides whether an exception is a key problem. requestKey then resolves a
 * key through the RestoreTask, and only if that fails does it prompt through the task's dialog
 * while holding the task's keyLock. The current key, the key list from the last typed input and a
 * skip-all flag are kept in this object. Once skip-all is chosen, every later request aborts
 * without prompting.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.DecryptionException;
import com.ixdaria.ani.util.UnrecoverableException;
import com.ixdaria.ani.util.UnrecoverableMessageException;

import java.io.IOException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.xerial.snappy.SnappyIOException;

public class EncryptionKeyHandler
{
   private RestoreTask context;

   /**
    * Last key chosen, filled lazily by getKey or by requestKey; it is passed back to resolveKey as
    * the current key.
    */
   private DecryptKey key = null;

   /**
    * Set once the user picks skip-all; from then on requestKey aborts at once and promptForKey
    * never shows the dialog.
    */
   private boolean skipAll = false;
   
   /**
    * Keys listed from the last typed input; they are added to the context before the next prompt.
    */
   private List keys = null;
   
   public EncryptionKeyHandler(RestoreTask context)
   {
      this.context = context;
   }

   public DecryptKey getKey()
   {
      if(key == null)
      {
         key = context.resolveKey(null, null);
      }
      return key;
   }

   public String describeError(Throwable e, String path)
   {
      String msg = e.getMessage();
      Throwable t = e.getCause();
      // A cause with an empty message is named by its class, e.g. an IOException caused by
      // BadPaddingException("") gives "msg (BadPaddingException)".
      String cmsg = (t != null) ? t.getMessage() : null;
      if(cmsg != null)
      {
         if("".equals(cmsg))
         {
            cmsg = t.getClass().getSimpleName();
         }
         msg += " (" + cmsg + ")";
      }
      // Decryption, decompression and cipher failures count as key problems; a null return tells
      // the caller the error is not about the key.
      if(e instanceof UnrecoverableException || e instanceof SnappyIOException || e instanceof DecryptionException || (e instanceof IOException && (msg != null && (msg.contains("NotInGZipFormat") || msg.toLowerCase().contains("Not in GZIP format".toLowerCase()) || msg.contains("IncorrectKey")))) || e.getCause() instanceof IllegalBlockSizeException || e.getCause() instanceof BadPaddingException)
      {
         // An UnrecoverableMessageException keeps its own text; every other match gets the
         // localized incorrect-key message with the path appended in parentheses.
         return (e instanceof UnrecoverableMessageException) ? msg : ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY", context.getTaskInfo().getLocale()) + ((path != null) ? " (" + path + ")" : "");
      }
      return null;
   }

   public DecryptKey requestKey(String description, DecryptKey prevkey)
      throws UnrecoverableException,
         CommandAbortException
   {
      // First resolve, done without the lock; a hit is stored and returned without any prompt.
      DecryptKey k = context.resolveKey(this.key, prevkey);
      if(k == null)
      {
         if(context.autoSkip || skipAll)
         {
            throw new CommandAbortException(ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY", context.getTaskInfo().getLocale()));
         }
         String msg = ObxResources.resources.getMessage("PWDREQUEST_INSTRUCTION", context.getTaskInfo().getLocale());
         while(true)
         {
            // Resolving again under the lock means a key that became available while waiting is
            // used instead of prompting. The finally block releases the lock on every exit,
            // including the throws below.
            context.keyLock.lock();
            try
            {
               k = context.resolveKey(this.key, prevkey);
               if(k != null)
               {
                  this.key = k;
                  break;
               }
               if(keys != null)
               {
                  context.addKeys(keys);
               }
               String s = promptForKey(description, msg);
               // The answer is either one of these fixed strings or the typed input: skip aborts
               // this file, cancel is unrecoverable, and skip-all also sets skipAll.
               if("EncryptingKeyRequestDialogController.SKIP_TYPE".equals(s))
               {
                  throw new CommandAbortException(ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY", context.getTaskInfo().getLocale()));
               }
               if("EncryptingKeyRequestDialogController.CANCEL_TYPE".equals(s))
               {
                  throw new UnrecoverableException(ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY", context.getTaskInfo().getLocale()));
               }
               if("EncryptingKeyRequestDialogController.SKIP_ALL_TYPE".equals(s))
               {
                  skipAll = true;
                  throw new CommandAbortException(ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY", context.getTaskInfo().getLocale()));
               }
               keys = context.listFiles(s);
               // An empty list, or a null first entry, sends the loop back to prompt again.
               if(keys.isEmpty())
               {
                  this.key = null;
                  continue;
               }
               this.key = (DecryptKey) keys.get(0);
               if(this.key == null)
               {
                  continue;
               }
               break;
            }
            finally
            {
               context.keyLock.unlock();
            }
         }
      }
      else
      {
         this.key = k;
      }
      return key;
   }
   
   private String promptForKey(String path, String msg)
   {
      // With no dialog attached the answer is always skip, so this file is aborted instead of
      // waiting for input.
      if(skipAll)
      {
         return "EncryptingKeyRequestDialogController.SKIP_ALL_TYPE";
      }
      if(context.dialog == null)
      {
         context.reporter.logInfo("No Input Dialog Show");
         return "EncryptingKeyRequestDialogController.SKIP_TYPE";
      }
      context.requestEncryptKey(path, msg);
      // Any choice other than OK, SKIP or SKIP_ALL is treated as cancel.
      UserChoice choice = context.getDialogState();
      if(choice == UserChoice.OK)
      {
         return context.dialog.getInput();
      }
      else if(choice == UserChoice.SKIP)
      {
         return "EncryptingKeyRequestDialogController.SKIP_TYPE";
      }
      else if(choice == UserChoice.SKIP_ALL)
      {
         return "EncryptingKeyRequestDialogController.SKIP_ALL_TYPE";
      }
      else
      {
         return "EncryptingKeyRequestDialogController.CANCEL_TYPE";
      }
   }
}
