/*
 * A server-stored profile whose credentials come from a local logon file instead of constructor
 * arguments. The logon file holds four comma-joined fields (language, user ID, password,
 * encryption key), scrambled and encrypted with a fixed key. The constructor loads that file and
 * then reads the profile from the server; any failure is ignored, which can leave a partly filled
 * object. Server commands are built from this profile, and local migration is turned off, so read
 * always goes to the server. Writing with writeLastAccessTime also rewrites the logon file.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.EncryptOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.LocaleResourceBundle;
import com.ixdaria.backup.cmd.GetProfileCmd;
import com.ixdaria.backup.cmd.LogActivityCmd;
import com.ixdaria.backup.cmd.SetProfileCmd;
import com.ixdaria.backup.cmd.HomeUserGetProfileCmd;
import com.ixdaria.backup.cmd.HomeUserLogActivityCmd;
import com.ixdaria.backup.cmd.HomeUserSetProfileCmd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HomeUserProfile extends FreeUserProfile
{
	protected String cbfPassword;
	
	protected HomeUserProfile()
	{
	}
	
	public HomeUserProfile(ProjectInfo pi, File file)
	{
		this();
		
		this.pi	= pi;
		this.profileFile	= file;
		
		try
		{
			// The logon file must be read first, because it supplies the user ID and key that
			// read() needs.
			readLogonInfo();
			read();
		}
		catch(Throwable t)
		{
			
		}
	}
	
	@Override
	public HomeUserProfile clone()
	{
		return (HomeUserProfile)clone(new HomeUserProfile());
	}

	@Override
	public HomeUserProfile copy(IKey key)
	{
		if(key == null)
		{
			return this.clone();
		}
		else if(key instanceof HomeUserProfile)
		{
			HomeUserProfile	k = (HomeUserProfile)key;
			
			super.copy(k);
			
			k.cbfPassword	= cbfPassword;
			
			return k;
		}
		else
		{
			throw new IllegalArgumentException("[HomeUserProfile.copy] Incompatible type, HomeUserProfile object is required.");
		}
	}
	
	@Override
	protected LogActivityCmd createLogActivityCmd()
	{
		return new HomeUserLogActivityCmd(this);
	}
	
	@Override
	protected GetProfileCmd createGetProfileCmd()
	{
		// Server mode is passed only when project info exists and reports it.
		return new HomeUserGetProfileCmd(this, pi != null && pi.isServerMode());
	}
	
	@Override
	protected SetProfileCmd createSetProfileCmd()
	{
		return new HomeUserSetProfileCmd(this);
	}
	
	public void setCbfEncryptKey(String cbfEncryptKey)
	{
		setPassword(cbfEncryptKey);
	}
	
	@Override
	protected boolean migrateLocal()
	{
		// Returning false makes the inherited read skip the local-file step and always fetch from
		// the server.
		return false;
	}
	
	public String getCbfPassword()
	{
		return cbfPassword;
	}
	
	@Override
	public String getLanguage()
	{
		String lang = super.getLanguage();
		
		// An empty or missing profile language falls back to the resource bundle's language.
		return lang != null && !"".equals(lang) ? lang : LocaleResourceBundle.getLanguage();
	}
	
	protected String[] decode(String str)
	{
		return StringUtil.split(StringUtil.unscramble(str), ",");
	}
	
	protected String encode(String[] s)
	{
		return StringUtil.scramble(StringUtil.merge(s, ","));
	}
	
	public void setCbfAuthorizationCode(String cbfAuthorizationCode)
	{
		// The code is trimmed before the empty check, so a blank code is rejected as well.
		if(cbfAuthorizationCode == null || "".equals(cbfAuthorizationCode = cbfAuthorizationCode.trim()))
		{
			throw new IllegalArgumentException("[HomeUserProfile.setCbfAuthorizationCode] CBF Authorization Code is NULL.");
		}
		
		// After unscrambling, the code must split into exactly two non-empty parts. For example,
		// "u,p" sets user ID "u" and password "p", while "u,p,x" is rejected.
		String[] codes = decode(cbfAuthorizationCode);
		
		if(codes == null || codes.length != 2)
		{
			throw new RuntimeException("[HomeUserProfile.setCbfAuthorizationCode] Invalid CBF Authorization Code: " + cbfAuthorizationCode);
		}
		
		if(codes[0] == null || "".equals(codes[0]))
		{
			throw new RuntimeException("[HomeUserProfile.setCbfAuthorizationCode] Invalid CBF User ID: " + codes[0]);
		}
		
		if(codes[1] == null || "".equals(codes[1]))
		{
			throw new RuntimeException("[HomeUserProfile.setCbfAuthorizationCode] Invalid CBF Password: " + codes[1]);
		}
		
		cbfUserId	= codes[0];
		cbfPassword	= codes[1];
	}
	
	@Override
	public synchronized void read()
	{
		// Reset so the name is updated only when this read actually loads a profile.
		loadedSuccessfully = false;
		
		super.read();
		
		if(loadedSuccessfully)
		{
			// The display name is the first name, or the email when no first name is given.
			setName(firstName != null && !"".equals(firstName) ? firstName : email);	
		}
	}
	
	@Override
	public synchronized boolean write(boolean writeLastAccessTime) throws IOException
    {
		boolean b = super.write(writeLastAccessTime);
		
		// The logon file and settings files are rewritten only when the access time is written as
		// well.
		if(writeLastAccessTime)
		{
			writeLogonInfo();
			writeSettingFiles();
		}
		
		return b;
    }
	
	@Override
	public void writeSettingFiles()
	{
		try
		{
			// Logon errors are ignored here so that the inherited settings files are still
			// written.
			writeLogonInfo();
		}
		catch(Throwable t)
		{
			
		}
		
		super.writeSettingFiles();
	}

	protected void readLogonInfo() throws IOException
	{
		File file = pi == null ? null : pi.getCbhLogonFile();
		
		// A missing logon file leaves the fields unchanged without an error.
		if(file != null && file.exists())
		{
			StringBuffer buf	= new StringBuffer();
			InputStream in		= new FileInputStream(file);
			
			
			try
			{
				in = new DecryptInputStream(in, "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=");
				
				int c;
				// Each byte is appended as one char, so the text is read byte by byte without
				// charset decoding.
				while((c = in.read()) != -1)
					buf.append((char)c);
			}
			finally
			{
				in.close();
			}
			
			String cbfEnc		= buf.toString();
			String[] cbfInfo	= decode(cbfEnc);
			
			// Exactly four fields are required, in the order language, user ID, password,
			// encryption key; any other count throws.
			if(cbfInfo != null && cbfInfo.length == 4)
			{
				setLanguage(cbfInfo[0]);
				cbfUserId	= cbfInfo[1];
				cbfPassword	= cbfInfo[2];
				setPassword(cbfInfo[3]);
			}
			else
			{
				throw new RuntimeException("[HomeUserProfile.readLogonInfo] Invalid Logon Info: " + cbfEnc);
			}
		}
	}
		
	public void writeLogonInfo() throws IOException
	{
		File file = pi == null ? null : pi.getCbhLogonFile();
		
		// Nothing is written until both the user ID and the password are non-empty.
		if(file != null && cbfUserId != null && !"".equals(cbfUserId) && cbfPassword != null && !"".equals(cbfPassword))
		{
			String[] cbfInfo = new String[4];
			
			cbfInfo[0] = getLanguage();
			cbfInfo[1] = cbfUserId;
			cbfInfo[2] = cbfPassword;
			cbfInfo[3] = getPassword();
			
			String cbfEnc	= encode(cbfInfo);
			
			// The parent folders are created before writing, because FileOutputStream does not
			// create them.
			FileUtil.ensureParentDirExistence(file);
			
			OutputStream out = new FileOutputStream(file);
			
			try
			{
				out = new EncryptOutputStream(out, "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=");
				
				out.write(cbfEnc.getBytes());
			}
			finally
			{
				out.close();
			}
		}
	}
}
