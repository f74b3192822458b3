/*
 * Finds the decryption key for restored files by asking the context for a matching key, and shows
 * the context's key dialog when none is found. describeKeyError sorts a failure into a key error,
 * which gets a localized message, or any other error, which gets null. requestKey first checks
 * without the lock. It then loops under context.lock, where it rechecks, prompts, and stores the
 * keys found from the user's input. cachedKey, pendingKeys and skipAll carry over between calls.
 * Once skipAll is set, every later request fails without prompting.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.io.InvalidDataException;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.CmdFailedException;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.io.IOException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import lombok.SneakyThrows;

import org.xerial.snappy.SnappyIOException;

public class KeyRequestHandler
{
	private FileRestoreOption context;

	/**
	 * The key that last satisfied a request, passed to pickFile as the first argument; it is
	 * cleared when the user's input finds no keys.
	 */
	private CryptoInfo cachedKey = null;
	private boolean skipAll = false;
	/**
	 * Keys found from the last input. They are handed to the context at the start of the next loop
	 * pass, which may come in a later requestKey call if this one ended with a key.
	 */
	private List<CryptoInfo> pendingKeys = null;

	public KeyRequestHandler(FileRestoreOption context)
	{
		this.context = context;
	}

	public CryptoInfo getCachedKey()
	{
		if (cachedKey == null)
		{
			// Looked up lazily with no hints; a null result is not cached, so the next call asks
			// the context again.
			cachedKey = context.pickFile(null, null);
		}

		return cachedKey;
	}

	public String describeKeyError(Throwable t, String p)
	{
		// return null if it is not a key error, otherwise a string describing the error
		String msg = t.getMessage();

		// The cause's message is appended in parentheses, e.g. "Read failed" with cause "Bad pad"
		// gives "Read failed (Bad pad)". An empty cause message is replaced by the outer
		// exception's simple class name.
		if (t.getCause() != null && t.getCause().getMessage() != null)
		{
			msg = msg + " (" + ("".equals(t.getCause().getMessage()) ? t.getClass().getSimpleName() : t.getCause().getMessage()) + ")"; // show original error message
		}

		// An error counts as a key error when it is one of the three listed types, or an
		// IOException whose message holds one of the markers (the GZIP phrase matched in any
		// case), or when its cause is a cipher block-size or padding failure.
		if (t instanceof UtilException.NotInGZIPFormatException || t instanceof SnappyIOException || t instanceof InvalidDataException ||
			(
				t instanceof IOException &&
					(
						msg != null &&
							(
								msg.contains("NotInGZipFormat") ||
									msg.toLowerCase().contains("Not in GZIP format".toLowerCase()) ||
									msg.contains("IncorrectKey")
							)
					)
			)
				||
				t.getCause() instanceof IllegalBlockSizeException
				|| t.getCause() instanceof BadPaddingException)
		{
			// NeedMoreKeyException keeps the combined message. Every other key error gets the
			// localized incorrect-key text, with p added in parentheses when p is given.
			return t instanceof UtilException.NeedMoreKeyException ? msg : ObxMessages.MessageBundle.getMessage("RESTORER_INCORRECT_KEY", context.getOwner().getLocale()) + (p != null ? " (" + p + ")" : "");
		}
		else
		{
			return null;
		}
	}

	@SneakyThrows
	public CryptoInfo requestKey(String p, CryptoInfo key)
	{
		CryptoInfo pickedKey = context.pickFile(cachedKey, key); // returns the file that contains the input key
		if (pickedKey == null)
		{
			// After a cancel or a skip-all there is no prompt, and the request fails at once.
			if (context.cancelled || skipAll)
			{
				throw new CmdFailedException(ObxMessages.MessageBundle.getMessage("RESTORER_INCORRECT_KEY", context.getOwner().getLocale()));
			}

			String intsr = ObxMessages.MessageBundle.getMessage("PWDREQUEST_INSTRUCTION", context.getOwner().getLocale());

			// Each pass holds context.lock for its whole body, so only one thread prompts at a
			// time. The loop ends only with a key or with a thrown exception.
			for (;;)
			{
				context.lock.lock();
				try
				{
					if (pendingKeys != null)
					{
						// Keys found from the previous input are registered with the context
						// before the recheck and the next prompt.
						context.addFiles(pendingKeys);
						pendingKeys = null;
					}

					// another thread may have filled up the key meanwhile, so check again before asking for user input
					CryptoInfo foundKey = context.pickFile(cachedKey, key);
					if (foundKey != null)
					{
						cachedKey = foundKey;
						pickedKey = foundKey;
						break; // we are satisfied with the key
					}

					// The result is either one of the three marker strings or the text the user
					// typed.
					String option = showKeyDialog(p, intsr);
					if ("EncryptingKeyRequestDialogController.SKIP_TYPE".equals(option))
					{
						throw new CmdFailedException(ObxMessages.MessageBundle.getMessage("RESTORER_INCORRECT_KEY", context.getOwner().getLocale()));
					}

					if ("EncryptingKeyRequestDialogController.CANCEL_TYPE".equals(option))
					{
						// Cancel throws the not-in-GZIP type, which describeKeyError counts as a
						// key error, while skip and skip-all throw CmdFailedException.
						throw new UtilException.NotInGZIPFormatException(ObxMessages.MessageBundle.getMessage("RESTORER_INCORRECT_KEY", context.getOwner().getLocale()));
					}

					if ("EncryptingKeyRequestDialogController.SKIP_ALL_TYPE".equals(option))
					{
						skipAll = true;
						throw new CmdFailedException(ObxMessages.MessageBundle.getMessage("RESTORER_INCORRECT_KEY", context.getOwner().getLocale()));
					}

					// The typed input is used to look up keys. An empty result clears cachedKey
					// and prompts again.
					pendingKeys = context.findFiles(option);
					if (pendingKeys.isEmpty())
					{
						cachedKey = null; // have to ask another key for this iteration
						continue;
					}

					cachedKey = pendingKeys.get(0); // just try the first one
					if (cachedKey == null)
					{
						// A null first entry prompts again, and the next pass still registers the
						// whole list with the context.
						continue; // just try again
					}
					pickedKey = cachedKey;
				}
				finally
				{
					context.lock.unlock();
				}
				// Reached only after input yields a key, with the lock already released by the
				// finally block.
				break;
			}
		}
		else
		{
			// A key found without prompting becomes the cached key for the next request.
			cachedKey = pickedKey;
		}

		return pickedKey;
	}

	private String showKeyDialog(String p, String intsr)
	{
		if (skipAll)
		{
			return "EncryptingKeyRequestDialogController.SKIP_ALL_TYPE";
		}

		// With no dialog configured, a "No Input Dialog Show" complete event is fired and the
		// request is treated as a skip.
		if (context.encryptingKeyRequest == null)
		{
			context.restoreEvent.fireComplete("No Input Dialog Show");

			return "EncryptingKeyRequestDialogController.SKIP_TYPE";
		}
		else
		{
			context.showEncryptKeyDialog(p, intsr);

			// The chosen option is read from the context after the dialog has been shown.
			EncryptingKeyRequestController.OPTION opt = context.getEncryptKeyOption();

			if (opt == EncryptingKeyRequestController.OPTION.OK)
			{

				return context.encryptingKeyRequest.getInput();
			}
			else if (opt == EncryptingKeyRequestController.OPTION.SKIP)
			{
				return "EncryptingKeyRequestDialogController.SKIP_TYPE";
			}
			else if (opt == EncryptingKeyRequestController.OPTION.SKIP_ALL)
			{
				return "EncryptingKeyRequestDialogController.SKIP_ALL_TYPE";
			}
			else
			{ // opt == EncryptingKeyRequestController.OPTION.CANCEL
				// Any option other than OK, SKIP or SKIP_ALL, including null, is treated as a
				// cancel.
				return "EncryptingKeyRequestDialogController.CANCEL_TYPE";
			}
		}
	}
}
