/*
 * Specialises the server-stored profile for a login with a user ID and password. Those
 * credentials, the language and the encryption password are kept in a logon file encrypted with a
 * fixed key. That file is read in the constructor before the profile is fetched, and rewritten on
 * encrypted writes and setting-file writes. The command factories are overridden to build commands
 * from this object, and local-file migration is turned off. An authorization code can also supply
 * the user ID and password as an encoded comma-separated pair.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.EncryptOutputStream;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.Resource;
import com.ixdaria.sharepoint.LogActivityCmd;
import com.ixdaria.sharepoint.SetProfileCmd;
import com.ixdaria.sharepoint.HomeLogonCmd;
import com.ixdaria.sharepoint.ProfileLogActivityCmd;
import com.ixdaria.sharepoint.ProfileSetProfileCmd;
import com.ixdaria.sharepoint.GetProfileCmd;
import com.ixdaria.sharepoint.AppEdition;
import com.ixdaria.sharepoint.ProjectInfo;

import java.io.File;

public class HomeUserProfile extends FreeUserProfile 
{
	/**
	 * The login password used by the commands. It is separate from the profile encryption password
	 * the parent holds through setPassword.
	 */
	protected String cbfPassword;
	
	protected HomeUserProfile()
	{
		super();
	}

	/**
	 * Skips FreeUserProfile's argument checks. Any failure while reading the logon file or the
	 * profile is swallowed, which can leave the object only partly filled.
	 */
	public HomeUserProfile(ProjectInfo sProjectInfo, File sProfileFile)
	{
		this();
		
		projectInfo = sProjectInfo;
		profileFile = sProfileFile;
		try
		{
			readLogonInfo();
			read();
		}
		catch (Throwable sExp)
		{
		}
	}

	@Override
	public HomeUserProfile clone()
	{
		return (HomeUserProfile) clone(new HomeUserProfile());
	}

	@Override
	public HomeUserProfile copy(IKey sObjectToCopy)
	{
		if (sObjectToCopy == null)
		{
			return clone();
		}
		
		if (!(sObjectToCopy instanceof HomeUserProfile))
		{
			throw new IllegalArgumentException("[HomeUserProfile.copy] Incompatible type, HomeUserProfile object is required.");
		}
		
		HomeUserProfile lCopy = (HomeUserProfile) sObjectToCopy;
		super.copy(lCopy);
		// cbfPassword is copied in addition to the fields FreeUserProfile.copy sets.
		lCopy.cbfPassword = cbfPassword;
		return lCopy;
	}
		
	@Override
	protected LogActivityCmd createLogActivityCmd()
	{
		return new ProfileLogActivityCmd(this);
	}
	
	@Override
	protected GetProfileCmd createGetProfileCmd()
	{
		// Remote mode is passed only when projectInfo exists and reports it.
		return new HomeLogonCmd(this, projectInfo != null && projectInfo.isRemoteMode());
	}

	@Override
	protected SetProfileCmd createSetProfileCmd()
	{
		return new ProfileSetProfileCmd(this);
	}

	public void setCbfEncryptKey(String sEncryptKey)
	{
		setPassword(sEncryptKey);
	}
	
	/**
	 * Always false, so read() goes straight to the server and never loads or deletes a local
	 * profile file.
	 */
	@Override
	protected boolean migrateLocal() 
	{
		return false;
	}
	
	public String getCbfPassword()
	{
	    return cbfPassword;
	}

	@Override
	public String getLanguage()
	{
		String lLanguage = super.getLanguage();
		// Falls back to the Resource language when the profile's language is null or empty.
		return lLanguage == null || "".equals(lLanguage)? Resource.getLanguage(): lLanguage;
	}

	/**
	 * The inverse of encode: it decodes the string and splits it on commas. A value containing a
	 * comma would split into extra fields and fail the length checks in the callers.
	 */
	protected String[] decode(String sToBeDecoded)
	{
		sToBeDecoded = StringUtil.decodeString(sToBeDecoded);
		return StringUtil.split(sToBeDecoded, ",");
	}
	
	protected String encode(String[] sToBeEncoded)
	{
		String lEncoded = StringUtil.join(sToBeEncoded, ",");
		return StringUtil.encodeString(lEncoded);
	}
	
	public void setCbfAuthorizationCode(String sCbfAuthorizationCode)
	{
		// The code is trimmed before decoding. For example, a code that decodes to "id,pass" gives
		// user ID "id" and password "pass", while one field or three fields are rejected.
		if (sCbfAuthorizationCode == null || "".equals(sCbfAuthorizationCode = sCbfAuthorizationCode.trim()))
		{
			throw new IllegalArgumentException("[HomeUserProfile.setCbfAuthorizationCode] CBF Authorization Code is NULL.");
		}
		
		String[] lArr = decode(sCbfAuthorizationCode);
		
		if (lArr == null || lArr.length != 2)
		{
			throw new RuntimeException("[HomeUserProfile.setCbfAuthorizationCode] Invalid CBF Authorization Code: " + sCbfAuthorizationCode);
		}
		
		else
		if (lArr[0] == null || "".equals(lArr[0]))
		{
			throw new RuntimeException("[HomeUserProfile.setCbfAuthorizationCode] Invalid CBF User ID: " + lArr[0]);	
		}
		
		else
		if (lArr[1] == null || "".equals(lArr[1]))
		{
			throw new RuntimeException("[HomeUserProfile.setCbfAuthorizationCode] Invalid CBF Password: " +  lArr[1]);	
		}
		
		// The fields are assigned only after all three checks pass, so a rejected code leaves the
		// current credentials unchanged.
		cbfUserId = lArr[0];
		cbfPassword = lArr[1];
	}

	@Override
	public synchronized void read()
	{
		// Cleared so that setName runs only when this read actually loaded.
		loadedSuccessfully = false;
		super.read();
		
		// FreeUserProfile.read fills firstName and cbfEmail from the server response before this
		// check.
		if (loadedSuccessfully)
		{
			// set profile name
			setName(firstName != null && !"".equals(firstName)? firstName: cbfEmail);
		}
	}

	@Override
	public synchronized boolean write(boolean sEncrypt) throws java.io.IOException
	{
		// On an encrypted write, writeLogonInfo runs twice: once directly and again inside
		// writeSettingFiles. Only the second call's exceptions are swallowed.
		boolean lSuccess = super.write(sEncrypt);
		
		if (sEncrypt)
		{
			writeLogonInfo();
			writeSettingFiles();
		}
		
		return lSuccess;
	}
	
	@Override
	public void writeSettingFiles()
	{
		// Exceptions from the logon file are ignored so the parent's setting files are still
		// written.
		try
		{
			writeLogonInfo();
		}
		catch (Throwable sExp)
		{
		}
		
		super.writeSettingFiles();
	}
	
	protected void readLogonInfo() throws java.io.IOException
	{
			// Without projectInfo or an existing logon file there is nothing to load, and the
			// fields keep their current values.
			File lLogonFile = (projectInfo != null? projectInfo.getCbhLogonFile(): null);
		
		if (lLogonFile == null || !lLogonFile.exists())
		{
			return;
		}
		
		StringBuffer lBuffer = new StringBuffer();
		java.io.InputStream lIn = new java.io.FileInputStream(lLogonFile);
		try
		{
			lIn = new DecryptInputStream(lIn, "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", AppEdition.CIPHER_MODE);
			int lByte;
			char lChar;
			// Each byte is appended as a char, so only single-byte characters come back unchanged.
			// writeLogonInfo encodes with getBytes() in the platform charset.
			while ((lByte = lIn.read()) != -1)
			{
				lChar = (char) lByte;
				lBuffer.append(lChar);
			}
		}
		finally
		{
			lIn.close();
			lIn = null;
		}
		
		String lLogonInfo = lBuffer.toString();
		String[] lArr = decode(lLogonInfo);
		
		// The file must hold exactly four fields, in the order language, user ID, login password,
		// encryption password, matching writeLogonInfo.
		if (lArr == null || lArr.length != 4)
		{
			throw new RuntimeException("[HomeUserProfile.readLogonInfo] Invalid Logon Info: " + lLogonInfo);
		}
		
		setLanguage(lArr[0]);
		cbfUserId = lArr[1];
		cbfPassword = lArr[2];
		setPassword(lArr[3]);
	}
	
	public void writeLogonInfo() throws java.io.IOException
	{
		File lLogonFile = (projectInfo != null? projectInfo.getCbhLogonFile(): null);
		
		// Without a file target, a non-empty user ID and a non-empty login password, nothing is
		// written and any existing file stays as it is.
		if (lLogonFile == null || cbfUserId == null || "".equals(cbfUserId) || 
			cbfPassword == null || "".equals(cbfPassword))
		{
			return;	
		}
		
		String[] lArr = new String[4];
		lArr[0] = getLanguage();
		lArr[1] = cbfUserId;
		lArr[2] = cbfPassword;
		lArr[3] = getPassword();
		
		String lLogonInfo = encode(lArr);
		
		// Parent directories are created first so that FileOutputStream can open the file.
		com.ixdaria.afc.util.FileUtil.createParentDirectories(lLogonFile);
		
		java.io.OutputStream lOut = new java.io.FileOutputStream(lLogonFile);
		try
		{
			lOut = new EncryptOutputStream(lOut, "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", AppEdition.CIPHER_MODE);
			lOut.write(lLogonInfo.getBytes());
		}
		finally
		{
			lOut.close();
			lOut = null;
		}
	}
	
}
