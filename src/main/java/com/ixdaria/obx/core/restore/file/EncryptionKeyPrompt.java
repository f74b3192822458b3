package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.io.InvalidDataException;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.backup.cmd.CloudOperationException;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.ui.EncryptingKeyRequestController;

import java.io.IOException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.xerial.snappy.SnappyIOException;

/**
 * Handles encryption key prompting for restore operations.
 * <p>
 * A key is first looked up in the restore context. If none is usable, the user is asked for a key through the key request
 * dialog until a usable key is found, or the user skips or cancels the request.
 */
public class EncryptionKeyPrompt
{
	/**
	 * Holds the last resolved key and is passed back to the restore context on each lookup, so a
	 * key found once is tried first next time.
	 */
	private CryptoInfo		key;
	/**
	 * Once set by a skip-all answer it stays set, so every later request fails at once without
	 * showing a dialog.
	 */
	private boolean			skipAll;
	private RestoreContext	restorer;

	/**
	 * Candidates built from the last user input; they are pushed into the restore context before
	 * the next prompt so other lookups can use them.
	 */
	private List<CryptoInfo> keyCandidates;

	/**
	 * Constructs an instance of this class.
	 * 
	 * @param restorer The {@link RestoreContext} instance
	 */
	public EncryptionKeyPrompt(RestoreContext restorer)
	{
		this.key = null;
		this.skipAll = false;
		this.restorer = restorer;
		this.keyCandidates = null;
	}

	/**
	 * Gets the key to be used, looking it up in the restore context if none has been resolved yet.
	 * 
	 * @return the key, or null if none is available
	 */
	public CryptoInfo getKey()
	{
		if (key == null)
		{
			key = restorer.resolveKey(null, null);
		}
		return key;
	}

	/**
	 * Build the incorrect key error message to be displayed to the user.
	 * 
	 * @param t Any object that extends {@link Throwable}
	 * @param customError A custom error message appended to the error message generated. If the <code>customError</code> is null,
	 *            then custom error will not be included in the final error message.
	 * @return If a shown exception is not decryption related, returns null, else a decryption related error message is returned.
	 */
	public String buildIncorrectKeyMessage(Throwable t, String customError)
	{
		// The message may be null; the checks below guard for that before calling string methods.
		String msg = t.getMessage();
		Throwable cause = t.getCause();
		String causeMsg = cause != null ? cause.getMessage() : null;

		if (causeMsg != null)
		{
			// An empty cause message is replaced by the simple class name of the cause.
			if ("".equals(causeMsg))
			{
				causeMsg = cause.getClass().getSimpleName();
			}

			msg += " (" + causeMsg + ")";
		}

		// Only these failure kinds are reported as a wrong key; any other throwable yields null so
		// the caller can treat it as a different error.
		if (t instanceof UtilException.NotInGZIPFormatException
				|| t instanceof SnappyIOException
				|| t instanceof InvalidDataException
				|| (t instanceof IOException && msg != null && (msg.contains("NotInGZipFormat") || msg.toLowerCase().contains("Not in GZIP format".toLowerCase()) || msg.contains("IncorrectKey")))
				|| t.getCause() instanceof IllegalBlockSizeException
				|| t.getCause() instanceof BadPaddingException)
		{
			// A NeedMoreKeyException keeps its own message, with any cause text added, instead of
			// the generic incorrect key text.
			return t instanceof UtilException.NeedMoreKeyException
					? msg
					: ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY", restorer.getCommandInfo().getLocale()) + (customError != null
					? " (" + customError + ")"
					: "");
		}

		return null;
	}

	/**
	 * Attempts to retrieve the key from the restore context. If no usable key is found, the user is prompted for a key until a
	 * usable key is found.
	 * 
	 * @param dialogTitle The title of the dialog
	 * @param key The key to add with
	 * @return The key to be used
	 * @throws UtilException.NotInGZIPFormatException if the user cancelled the request
	 * @throws CloudOperationException if the user skipped the request or no key can be prompted for
	 */
	public CryptoInfo resolveKey(String dialogTitle, CryptoInfo key)
			throws UtilException.NotInGZIPFormatException, CloudOperationException
	{
		// Attempt to look in the restore context or past keys to resolve a key.
		CryptoInfo resolvedKey;
		// The first lookup runs without the lock, so a key already known never waits on another
		// thread's dialog.
		if ((resolvedKey = restorer.resolveKey(this.key, key)) != null)
		{
			this.key = resolvedKey;
		}
		else if (restorer.keyPromptDisabled || skipAll)
		{
			// With prompting disabled or skip-all set, a missing key fails the request at once.
			throw new CloudOperationException(ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY", restorer.getCommandInfo().getLocale()));
		}
		else
		{
			String instructionMsg = ObxResources.resources.getMessage("PWDREQUEST_INSTRUCTION", restorer.getCommandInfo().getLocale());
			String option;

			// Keep prompting until a usable key is found.
			do
			{
				// Acquire Lock so that only one restore thread can show the dialog at a time.
				restorer.keyRequestLock.lock();
				try
				{
					if (keyCandidates != null)
					{
						// Updates the decryption keys of the restore context with the new key candidates.
						restorer.updateKeys(keyCandidates);
						keyCandidates = null;
					}

					// Look again under the lock, because another thread may have entered a usable
					// key while this one was waiting.
					if ((resolvedKey = restorer.resolveKey(this.key, key)) != null)
					{
						this.key = resolvedKey;
						break;
					}

					option = this.promptForOption(dialogTitle, instructionMsg);
					// Skip and skip-all both fail only this request with CloudOperationException;
					// skip-all also stops all later prompts.
					if ("EncryptingKeyRequestDialogController.SKIP_TYPE".equals(option)
							|| "EncryptingKeyRequestDialogController.SKIP_ALL_TYPE".equals(option))
					{
						if ("EncryptingKeyRequestDialogController.SKIP_ALL_TYPE".equals(option))
						{
							skipAll = true;
						}

						throw new CloudOperationException(ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY", restorer.getCommandInfo().getLocale()));
					}
					else if ("EncryptingKeyRequestDialogController.CANCEL_TYPE".equals(option))
					{
						// Cancel is raised as NotInGZIPFormatException, which callers read as a
						// wrong-key failure.
						throw new UtilException.NotInGZIPFormatException(ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY", restorer.getCommandInfo().getLocale()));
					}

					keyCandidates = restorer.createKeyCandidates(option);
					// An empty candidate list leaves the key null, so the loop shows the dialog
					// again.
					if (keyCandidates.isEmpty())
					{
						this.key = null;
					}
					else
					{
						this.key = keyCandidates.get(0);
						if (this.key != null)
						{
							resolvedKey = this.key;
							break;
						}
					}
				}
				finally
				{
					// Released in finally so a skip or cancel exception never leaves other restore
					// threads blocked.
					restorer.keyRequestLock.unlock();
				}
			}
			while (resolvedKey == null);
		}

		return resolvedKey;
	}

	/**
	 * Shows the prompting dialog for the user to choose the next action in terms of prompting for the encryption key.
	 * 
	 * @param dialogTitle The title of the input dialog
	 * @param instructionMsg The instruction message
	 * @return the key entered by the user, "EncryptingKeyRequestDialogController.SKIP_TYPE",
	 *         "EncryptingKeyRequestDialogController.SKIP_ALL_TYPE" or "EncryptingKeyRequestDialogController.CANCEL_TYPE"
	 */
	private String promptForOption(String dialogTitle, String instructionMsg)
	{
		String sRet = null;

		// Skip-all is checked again here because another answer may have set it while this thread
		// waited for the lock.
		if (skipAll)
		{
			sRet = "EncryptingKeyRequestDialogController.SKIP_ALL_TYPE";
		}
		else if (restorer.keyRequestDialog != null)
		{
			restorer.showKeyRequestDialog(dialogTitle, instructionMsg);
			EncryptingKeyRequestController.OPTION resultOption = restorer.getKeyRequestOption();
			if (resultOption == EncryptingKeyRequestController.OPTION.OK)
			{
				sRet = restorer.keyRequestDialog.getInput();
			}
			else if (resultOption == EncryptingKeyRequestController.OPTION.SKIP)
			{
				sRet = "EncryptingKeyRequestDialogController.SKIP_TYPE";
			}
			else if (resultOption == EncryptingKeyRequestController.OPTION.SKIP_ALL)
			{
				sRet = "EncryptingKeyRequestDialogController.SKIP_ALL_TYPE";
			}
			else
			{
				sRet = "EncryptingKeyRequestDialogController.CANCEL_TYPE";
			}
		}
		else
		{
			// Without a dialog the request counts as skipped, so a non-interactive restore fails
			// the file instead of waiting.
			restorer.eventListener.logInfo("No Input Dialog Show");
			sRet = "EncryptingKeyRequestDialogController.SKIP_TYPE";
		}

		return sRet;
	}
}
