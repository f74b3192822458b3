/*
 * Stores a user profile on a remote service instead of in a local file. The constructor checks the
 * user ID and session key, records them with the URL and encryption password, and then calls read.
 * read first tries to migrate an existing local profile file by loading it through the parent and
 * uploading it. Otherwise it fetches a Base64 profile, decrypts it with either the user's password
 * or a fixed default key, gunzips it and parses it. write runs the same pipeline in reverse and
 * uploads the result, and subclasses swap the server commands by overriding the create*Cmd factory
 * methods.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.EncryptOutputStream;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.SftpUtil;
import com.ixdaria.sharepoint.SharedRandom;
import com.ixdaria.sharepoint.StringBasedCmd;
import com.ixdaria.sharepoint.LogActivityCmd;
import com.ixdaria.sharepoint.GetProfileCmd;
import com.ixdaria.sharepoint.SetProfileCmd;
import com.ixdaria.sharepoint.AppEdition;
import com.ixdaria.sharepoint.ProjectInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class FreeUserProfile extends UserProfile implements SharedRandom
{
	/**
	 * The URL, user ID and session key are passed unchanged to every command the factory methods
	 * build.
	 */
	protected java.net.URL url;
	protected String cbfUserId;
	protected String cbfSessionKey;
	
	/**
	 * These are filled from the server response at the end of a successful read. copy() does not
	 * carry them over.
	 */
	protected String firstName;
	protected String lastName;
	protected String cbfEmail;
	protected String cbfSocialMediaID;
	
	protected FreeUserProfile()
	{
		super();
	}
	
	public FreeUserProfile(
		ProjectInfo sProjectInfo, File sProfileFile, URL sUrl, String sCbfUserId, 
		String sEncryptKey, String sCbfSessionKey)
	{
		this();
		
		// Both null and empty values are rejected.
		if (sCbfUserId == null || "".equals(sCbfUserId))
		{
			throw new IllegalArgumentException("[FreeUserProfile] sCbfUserId cannot be null.");
		}
		
		if (sCbfSessionKey == null || "".equals(sCbfSessionKey))
		{
			throw new IllegalArgumentException("[FreeUserProfile] sCbfSessionKey cannot be null.");
		}
		
		projectInfo = sProjectInfo;
		profileFile = sProfileFile;
		url = sUrl;
		cbfUserId = sCbfUserId;
		// The password has to be set before read(), which uses it to choose between the user's key
		// and the default key.
		setPassword(sEncryptKey);
		cbfSessionKey = sCbfSessionKey;
		read();
	}

	@Override
	public FreeUserProfile clone()
	{
		return (FreeUserProfile) clone(new FreeUserProfile());
	}

	@Override
	public FreeUserProfile copy(IKey sObjectToCopy)
	{
		if (sObjectToCopy == null)
		{
			return clone();
		}
		
		if (!(sObjectToCopy instanceof FreeUserProfile))
		{
			throw new IllegalArgumentException("[FreeUserProfile.copy] Incompatible type, FreeUserProfile object is required.");
		}
		
		FreeUserProfile lCopy = (FreeUserProfile) sObjectToCopy;
		super.copy(lCopy);
		lCopy.url = url;
		lCopy.cbfUserId = cbfUserId;
		lCopy.cbfSessionKey = cbfSessionKey;
		return lCopy;
	}
	
	/**
	 * Commands in this class receive only this hash, never the key itself. read compares the
	 * server's CustomEncrypt value against it.
	 */
	protected static String hashEncryptKey(String sEncryptKey)
	{
		if (sEncryptKey == null)
		{
			throw new IllegalArgumentException("[FreeUserProfile.hashEncryptKey] sEncryptKey cannot be null.");
		}
		
		return StringUtil.hash(sEncryptKey);
	}
	
	protected LogActivityCmd createLogActivityCmd()
	{
		return new LogActivityCmd(url, cbfUserId, cbfSessionKey);
	}
	
	/**
	 * Any Throwable raised while reporting is swallowed, so a failed log call never reaches the
	 * caller.
	 */
	public synchronized void logActivity(String sXml) 
	{		
		try
		{
			createLogActivityCmd().reportLogEvent(sXml);	
		}
		catch (Throwable sExp)
		{
		}
	}
	
	/**
	 * Returns true only when a local profile file loads through UserProfile.read. That file is
	 * deleted only if write() reports success. Upload failures are ignored and still return true,
	 * so read() then skips the server fetch.
	 */
	protected boolean migrateLocal()
	{
		File lProfileFile = getFile();
		
		if (lProfileFile == null)
		{
			return false;
		}

		// The flag is cleared so that a value left over from an earlier load cannot count as
		// success here.
		loadedSuccessfully = false;
		
		try
		{
			super.read();	
		}
		catch (Throwable sExp)
		{
		}
		
		if (loadedSuccessfully)
		{
			// local profile exists
			try 
			{ 
				if (write())
				{
					lProfileFile.delete();
				}
			}
			catch (Throwable sExp) {}
			
			return true;
		}
		
		return false;
	}
	
	protected GetProfileCmd createGetProfileCmd()
	{
		return new GetProfileCmd(url, cbfUserId, cbfSessionKey);
	}
	
	@Override
	public synchronized void read()
	{
		try
		{
			if (migrateLocal())
			{
				return;
			}
			
			GetProfileCmd lCmd = createGetProfileCmd();
			
			JSONObject lJSONResponse; 
			String lEncryptKeyJSON;
			String lEncryptKey = getPassword();
			// A null, empty or default-key password counts as no custom key, so the server is sent
			// "N" instead of a hash.
			boolean lIsEncryptKeyEmptyJSON = lEncryptKey == null || "".equals(lEncryptKey) || "3uZq9xNgYHFyoooQHlhfPsBncHdVfWY2k+O0fG5leoD=".equals(lEncryptKey);
			
			try
			{
				lJSONResponse = lCmd.getProfile(lIsEncryptKeyEmptyJSON? "N": hashEncryptKey(lEncryptKey));
			}
			catch (StringBasedCmd sExp)
			{
				// If the fetch throws StringBasedCmd, the current in-memory state is uploaded and
				// read returns without parsing anything.
				write(false);
				
				return;
			}
			
			// A null response, or an empty Profile field below, becomes an exception that the
			// outer catch rethrows.
			if (lJSONResponse == null)
			{
				throw new Exception("Server Error: jsonResponse is null.");
			}

			String lProfileBase64 = lJSONResponse.getString("Profile");
			
			if (lProfileBase64 == null || "".equals(lProfileBase64))
			{
				throw new java.lang.Exception("Server Error: sProfileBase64 is null.");
			}
			
			InputStream lIn;
			lIn = new ByteArrayInputStream(SftpUtil.decodeBase64(lProfileBase64));
			try
			{			
				lEncryptKeyJSON = lJSONResponse.getString("CustomEncrypt");
				
				// "N" from the server selects the default key. Otherwise the server's value must
				// equal the hash of the local password, or the read fails before decrypting. For
				// example, a local password whose hash differs from CustomEncrypt raises the
				// Unexpected value error.
				if ("N".equals(lEncryptKeyJSON))
				{
					lEncryptKey = "3uZq9xNgYHFyoooQHlhfPsBncHdVfWY2k+O0fG5leoD=";
				}
				else if (lEncryptKey != null && !"".equals(lEncryptKey) && hashEncryptKey(lEncryptKey).equals(lEncryptKeyJSON))
				{
					// keep the password as the decryption key
				}
				else
				{
					throw new java.lang.Exception("Server Error: Unexpected CUSTOM_ENCRYPT_JSON_KEY value: " + lEncryptKeyJSON);
				}	
				
				// The layers mirror write: Base64 decode, then decrypt, then gunzip, and
				// read(InputStream) parses the result.
				lIn = new DecryptInputStream(lIn, lEncryptKey, AppEdition.CIPHER_MODE);
				lIn = new GZIPInputStream(lIn);
				read(lIn);
			}
			finally
			{
				// The stream is closed even when parsing throws.
				lIn.close();
				lIn = null;
			}
			
			// These run only after the profile has parsed. JSONObject.get throws when a key is
			// absent, which fails the whole read.
			firstName = (String) lJSONResponse.get("FirstName");
			lastName = (String) lJSONResponse.get("LastName");
			cbfEmail = (String) lJSONResponse.get("Email");
			cbfSocialMediaID = (String) lJSONResponse.get("SocialMediaID");
		}
		catch (Throwable sExp)
		{
			// Any checked exception is rethrown unchanged, even though read() declares none.
			throw sneakyThrow(sExp);
		}
	}

	protected SetProfileCmd createSetProfileCmd()
	{
		return new SetProfileCmd(url, cbfUserId, cbfSessionKey);
	}
	
	@Override
	public synchronized boolean write(String sFileName, boolean sEncrypt, boolean sOverwrite) throws IOException
	{
		String lEncryptKey = getPassword();
		// Here only a null or empty password counts as no key. A password equal to the default key
		// is hashed and sent as CustomEncrypt, unlike in read.
		boolean lIsEncryptKeyEmptyJSON = lEncryptKey == null || "".equals(lEncryptKey);
		
		ByteArrayOutputStream lByteArrayOut = new ByteArrayOutputStream();
		OutputStream lOut = lByteArrayOut;
		try
		{
			// Bytes are gzipped first and then encrypted into the in-memory buffer. The buffer is
			// read only after the finally block has closed the chain, so all compressed output is
			// included.
			lOut = new EncryptOutputStream(lOut, lIsEncryptKeyEmptyJSON? "3uZq9xNgYHFyoooQHlhfPsBncHdVfWY2k+O0fG5leoD=": lEncryptKey, AppEdition.CIPHER_MODE);
			lOut = new GZIPOutputStream(lOut);
			write(lOut);
		}
		finally
		{
			lOut.close();
			lOut = null;
		}
		
		String lProfileBase64 = SftpUtil.encodeBase64(lByteArrayOut.toByteArray());
		
		// Returns true whenever the upload call returns. Failures surface only as exceptions.
		createSetProfileCmd().setProfile(lProfileBase64, lIsEncryptKeyEmptyJSON? "N": hashEncryptKey(lEncryptKey));
		return true;
	}
	
	public String getCbfUserId()
	{
	    return cbfUserId;
	}
	
	public String getCbfEmail()
	{
	    return cbfEmail;
	}
	
	public String getCbfSocialMediaID()
	{
		return cbfSocialMediaID;
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable sThrown) throws T
	{
		// The cast to the type variable is unchecked, so the original throwable propagates as it
		// is. The declared RuntimeException return lets callers write throw sneakyThrow(e).
		throw (T) sThrown;
	}
    
}
