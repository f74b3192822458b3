/*
 * Keeps the user profile on a remote server instead of in a local file, reached through commands
 * that carry the server URL, user ID and session key. The constructor checks the credentials,
 * stores the password used as the profile key, and calls read(). read first tries to move any
 * local profile file to the server. Otherwise it downloads the profile, decodes it from Base64,
 * decrypts it and un-gzips it. write reverses that path and uploads the result. Checked exceptions
 * escape read and write unchecked because of @SneakyThrows.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.EncryptOutputStream;
import com.ixdaria.afc.social.cbf.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.GetProfileCmd;
import com.ixdaria.backup.cmd.ProfileNotExistException;
import com.ixdaria.backup.cmd.LogActivityCmd;
import com.ixdaria.backup.cmd.SetProfileCmd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class FreeUserProfile extends UserProfile implements IConstant
{
	protected URL serverUrl;
	
	protected String cbfUserId;
	protected String cbfSessionKey;
	
	protected String firstName;
	protected String lastName;
	protected String email;
	protected String socialMediaId;
	
	protected FreeUserProfile()
	{
	}
	
	public FreeUserProfile(ProjectInfo pi, File file, URL serverUrl, String cbfUserId, String password, String cbfSessionKey)
	{
		this();
		
		// Both user ID and session key must be non-empty, because every server command is built
		// from them.
		if(cbfUserId == null || "".equals(cbfUserId))
		{
			throw new IllegalArgumentException("[FreeUserProfile] sCbfUserId cannot be null.");
		}
		if(cbfSessionKey == null || "".equals(cbfSessionKey))
		{
			throw new IllegalArgumentException("[FreeUserProfile] sCbfSessionKey cannot be null.");
		}
		
		this.pi	= pi;
		this.profileFile	= file;
		
		this.serverUrl	= serverUrl;
	
		this.cbfUserId		= cbfUserId;
		
		setPassword(password);
		
		this.cbfSessionKey	= cbfSessionKey;
		
		// Runs only after the URL, user ID, session key and password are set, since read builds
		// its command and decryption key from them.
		read();
	}
	
	@Override
	public FreeUserProfile clone()
	{
		return (FreeUserProfile)clone(new FreeUserProfile());
	}

	@Override
	public FreeUserProfile copy(IKey key)
	{
		if(key == null)
		{
			return this.clone();
		}
		else if(key instanceof FreeUserProfile)
		{
			FreeUserProfile	k = (FreeUserProfile)key;
			
			super.copy(k);
			
			// Name and email fields are not copied; they come back from the server on the next
			// read.
			k.serverUrl			= serverUrl;
			k.cbfUserId         = cbfUserId;
			k.cbfSessionKey     = cbfSessionKey;
			
			return k;
		}
		else
		{
			throw new IllegalArgumentException("[FreeUserProfile.copy] Incompatible type, FreeUserProfile object is required.");
		}
	}
	
	protected static String hashEncryptKey(String sEncryptKey)
	{
		if(sEncryptKey == null)
		{
			throw new IllegalArgumentException("[FreeUserProfile.hashEncryptKey] sEncryptKey cannot be null.");
		}
		
		// The hash is what the server compares with its stored "CustomEncrypt" value, so the raw
		// key is never sent.
		return StringUtil.hashPwd(sEncryptKey);
	}
	
	protected LogActivityCmd createLogActivityCmd()
	{
		return new LogActivityCmd(serverUrl, cbfUserId, cbfSessionKey);
	}
	
	public synchronized void logActivity(String log)
	{
		try
		{
			// Any failure is swallowed, so a logging error never stops the caller.
			createLogActivityCmd().logActivity(log);
		}
		catch(Throwable t)
		{
			
		}
	}

	// Moves a locally stored profile to the server and deletes the local file
	protected boolean migrateLocal()
	{
		File file = getFile();
		
		if(file != null)
		{
			// Cleared before the inherited file read, so a success flag from an earlier load
			// cannot cause a migration.
			loadedSuccessfully = false;
			
			try
			{
				super.read();
			}
			catch(Throwable t)
			{
				
			}
			
			if(loadedSuccessfully)
			{
				try
				{
					// The local file is deleted only after the upload reports true. The method
					// still returns true when the upload fails, so the server is not queried and
					// the file stays.
					if(this.write())
						file.delete();
				}
				catch(Throwable t)
				{
					
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	protected GetProfileCmd createGetProfileCmd()
	{
		return new GetProfileCmd(serverUrl, cbfUserId, cbfSessionKey);
	}
	
	@Override
	@SneakyThrows
	public synchronized void read()
	{
		if(!migrateLocal())
		{
		    GetProfileCmd getProfileCmd	= null;
			JSONObject jsonOut = null;
			String encProfileBase64 = null;
					
			getProfileCmd = createGetProfileCmd();
			
			String encrDecrKey = getPassword();
	
			// Without a custom key the built-in key is used and "N" is sent instead of a key hash
			boolean usePublicKey = true;
	
			if (encrDecrKey != null 
			&& !"".equals(encrDecrKey)
			&& !"3uJk0fDlPMFvqciXQkryCaUlzZrWzZC7h+V0fY2wwcI=".equals(encrDecrKey))
			{
				usePublicKey = false;
			}
	
			try
			{
				jsonOut = getProfileCmd.getProfile(usePublicKey ? 
												   "N" : 
												   hashEncryptKey(encrDecrKey));
			}
			catch(ProfileNotExistException pnee)
			{
				// If the server has no profile, the current in-memory state is uploaded to create
				// one.
				write(false);
				
				return;
			}
		
			if (jsonOut != null)
			{
				encProfileBase64 = jsonOut.getString("Profile");
				if (encProfileBase64 == null || "".equals(encProfileBase64))
				{
					throw new Exception("Server Error: sProfileBase64 is null.");
				}
				InputStream profileIn = new ByteArrayInputStream(Base64Codec.decode(encProfileBase64));
				
				try
				{
					String key = null;
					
					String customEncryptKey2 = jsonOut
					        					.getString("CustomEncrypt");
					
					// "N" means the profile was stored with the built-in key. Any other value must
					// equal the hash of the local password, or reading fails.
					if ("N".equals(customEncryptKey2))
					{
						key = "3uJk0fDlPMFvqciXQkryCaUlzZrWzZC7h+V0fY2wwcI=";
					}
					else
					{
						if ((encrDecrKey != null) && (!"".equals(encrDecrKey)) && (hashEncryptKey(encrDecrKey).equals(customEncryptKey2)))
						{
							key = encrDecrKey;
						}
						else
						{
							throw new Exception("Server Error: Unexpected CUSTOM_ENCRYPT_JSON_KEY value: " + customEncryptKey2);
						}
					}
					
					// Decryption is applied before gunzip, mirroring write, which gzips the data
					// and then encrypts it.
					profileIn = new DecryptInputStream(profileIn, key);
					profileIn = new GZIPInputStream(profileIn);
					
					read(profileIn);
				}
				finally
				{
					profileIn.close();
				}
				
				firstName = (String)jsonOut.get("FirstName");
				lastName = (String)jsonOut.get("LastName");
				email = (String)jsonOut.get("Email");
				socialMediaId = (String)jsonOut.get("SocialMediaID");
			}
			else
			{
				throw new Exception("Server Error: jsonResponse is null.");
			}
		}
	}
	
	protected SetProfileCmd createSetProfileCmd()
	{
		return new SetProfileCmd(serverUrl, cbfUserId, cbfSessionKey);
	}
	
	@Override
	@SneakyThrows
	public synchronized boolean write(String id, boolean writeLastAccessTime, boolean outputProfile)
	{
		// The id and flag parameters are not consulted; the whole profile is always serialized and
		// uploaded.
		SetProfileCmd setProfileCmd = null;
		String encProfileBase64 = null;
		
		String encrDecrKey = getPassword();
		
		boolean usePublicKey = true;
		
		if (encrDecrKey != null 
		&& !"".equals(encrDecrKey))
		{
			usePublicKey = false;
		}
		
		ByteArrayOutputStream profileOut = new ByteArrayOutputStream();
		OutputStream out = profileOut;
		
		try
		{
			out = new EncryptOutputStream(out, usePublicKey ? "3uJk0fDlPMFvqciXQkryCaUlzZrWzZC7h+V0fY2wwcI=" : encrDecrKey);
			out = new GZIPOutputStream(out);			
			write(out);
		} 
		finally
		{
			// Closing here flushes the GZIP trailer and the encryption stream, which must happen
			// before profileOut.toByteArray() is read.
			out.close();
		}

		encProfileBase64 = Base64Codec.encode(profileOut.toByteArray());

		setProfileCmd = createSetProfileCmd();
		
		// The key hash, or "N" for the built-in key, is sent with the data so that read can later
		// pick the matching decryption key.
		setProfileCmd.setProfile(encProfileBase64, usePublicKey ? "N" : hashEncryptKey(encrDecrKey));

		return true;
	}
	
	public String getCbfUserId()
	{
		return cbfUserId;
	}
	
	public String getCbfEmail()
	{
		return email;
	}
	
	public String getCbfSocialMediaID()
	{
		return socialMediaId;
	}
}
