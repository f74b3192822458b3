/*
 * Checks over Ajax whether an encryption key typed for a backup set matches the key stored for it,
 * and answers with either an error forward or no forward at all. The request names a user and
 * backup set, or carries the stored key and key type itself. With checkEncryptionEnabled set, it
 * only reports whether a key must be asked for. Otherwise it transforms the typed key the same way
 * the stored key was made and compares the two strings. Every failure is logged and returned as an
 * error forward carrying the exception message.
 */
package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.core.AppVersion;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/******************************************************************************
 * Action class for Backup Set test encryption key during run on client Backup job
 * <p>
 * This action class implements an Ajax fashion test encryption key during run-on-client Backup job.
 * The test result is either OK or error message.
 *****************************************************************************/
public class TestInputEncryptionKey extends StrutsAction
{
	public TestInputEncryptionKey()
	{
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		String username = null;
		String bsetID = null;
		String encryptionKeyInput = null;

		try
		{
			// A blank username skips the lookup, so the stored key and key type must then come
			// from the request parameters read further down.
			username = request.getParameter("username");
			bsetID = request.getParameter("bsetID");
			String checkEncryptionEnabled = request.getParameter("checkEncryptionEnabled");
			encryptionKeyInput = request.getParameter("encryptionKeyInput");

		  BackupSet bset = null;
		  if(username != null && !"".equals(username))
      {
			  try
        {
          // A missing user is turned into a localized message so the page can show it as the error
          // text.
          bset = ServerContext.getDbsManager().getUser(username).getBackupSet(bsetID);
        }
        catch(UserNotFoundException e)
        {
          throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.userProfile.resetPassword.NoSuchUser"));
        }
        
        if(bset == null)
        {
          throw new Exception(CoreMessages.MessageBundle.getMessage("BACKUPSET_NOT_FOUND", MessageLookup.getLanguage(request)));
        }
        
        // parseBoolean is true only for "true" in any case; a null or other value falls through to
        // the key comparison below. In this mode no typed key is compared.
        if(Boolean.parseBoolean(checkEncryptionEnabled))
        {
          EncryptionSettings encryptionSettings = bset.getEncryptionSettings();
  
          // Skip password checking for backup set of Server Backup Mode
          if(bset.isRunOnServer())
          {
            return ErrorForwards.successForward("");
          }
  
          // The session value is kept per backup set; for example, bsetID "123" reads attribute
          // "EncryptionKey_123".
          String encryptionKey = (String)session.getAttribute("EncryptionKey_" + bsetID);
          
          // Check encryption key is already defined in session. Case of BS is deleted in another page
          if(encryptionKey != null && !"".equals(encryptionKey))
          {
            return ErrorForwards.successForward("");
          }
  
          // Check whether encryption is enabled for this backup set
          if("".equals(encryptionSettings.getMode()) && "".equals(encryptionSettings.getAlgorithm()))
          {
            return ErrorForwards.successForward("");
          }
  
          // Check encryption key is defined
          if("".equals(encryptionSettings.getKey()))
          {
            throw new Exception(CoreMessages.MessageBundle.getMessage("ENCRYPTION_SETTINGS_NOT_DEFINED_MSG", MessageLookup.getLanguage(request)));
          }
          
          // No error after executing above cases, encryption is enabled and structure is correct 
          return null;
        }
      }
		  
		  String encryptionKey;
		  String encryptionKeyType;
		  // bset is non-null only when a username was given and the backup set was found.
		  if(bset != null)
		  {
		    EncryptionSettings encryptionSettings = bset.getEncryptionSettings();
		    encryptionKey = encryptionSettings.getKey();
		    encryptionKeyType = encryptionSettings.getKeyType();
		  }
		  else
		  {
        encryptionKey = request.getParameter("encryptionKey");
        encryptionKeyType = request.getParameter("encryptionKeyType");
		  }

			String encrytedEncryptionKeyInput = "";
			// HASH keys are compared as SHA-2 hashes of the typed key.
			if (EncryptionSettings.KeyType.HASH.getType().equals(encryptionKeyType))
			{
				encrytedEncryptionKeyInput = StringUtil.hashPwdSHA2(encryptionKeyInput);
			}
			else if (EncryptionSettings.KeyType.ENCRYPT.getType().equals(encryptionKeyType))
			{
				// The check passes only when encrypting the typed key with these same arguments
				// yields exactly the stored string.
				encrytedEncryptionKeyInput = AppVersion.PLATFORM_UTIL.encrypt("NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", encryptionKeyInput, "420B12A3F0244A3BD394E3958DC17F5B", "D75CAB140A8859D5A88FC0F4B7BF374B");			
			}
			else
			{
				// Any other key type is rejected, including null when the request omits
				// encryptionKeyType.
				throw new Exception("Unknown key type: " + encryptionKeyType);
			}
			
			// This is an exact, case-sensitive string comparison.
			if (!encrytedEncryptionKeyInput.equals(encryptionKey))
			{
				throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.others.encryption.incorrectInput"));			
			}

		}
		catch (Exception e)
		{
			// Localized validation messages take this same path, so they are logged as
			// SystemConfigError before being sent back.
			DestinationManager.getLogger().logException("", e, SystemLog.Type.SystemConfigError);
			return ErrorForwards.errorForward(e.getMessage());
		}
		
		// A null forward tells the caller the typed key matched.
		return null;
	}

}
