/*
 * Describes a network share as JSON: protocol value, path, mount options and optional login
 * credentials. The password is encrypted on write whenever an encryptor is given, and a type code
 * records whether it was, so reading decrypts only when that code says Enc_Pwd.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.obx.core.bset.pve.PveFieldEncryptor;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;
import com.ixdaria.obx.util.netshare.NoCredentials;

import org.json.JSONObject;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveNetShareConfig.Type;

public class PveNetShareConfig extends PveJsonObject
{
	public static final String CLASS_NAME = "com.ixdaria.obx.core.bset.pve.ws.entity.json.PveNetShareConfig";
	
	private final String TAG_PROTOCOL      = "prol";
	private final String TAG_PATH          = "path";
	private final String TAG_CREDS_ENABLE  = "cred";
	private final String TAG_CREDS_LOGIN   = "login";
	private final String TAG_CREDS_PWD     = "pwd";
	private final String TAG_CREDS_TYPE    = "type";
	private final String TAG_OPTIONS       = "opts";
	
	public PveNetShareConfig()
	{
		super();
	}

	public PveNetShareConfig(JSONObject o)
	{
		super(o);
	}
	
	public PveNetShareConfig(Protocol protocol, String path, NetShareCredentials creds, 
		String options, PveFieldEncryptor encryptor)
	{
		super();
		
		setProtocol(protocol);
		setPath(path);
		setNetShareCredentials(creds, encryptor);
		setOptions(options);
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getTypeName()
	{
		return "PveNetShareConfig";
	}
	
	public Protocol getProtocol()
	{
		// The protocol is stored by its value string and looked up again on read.
		return NetShareConstants$Protocol.getInstanceByValue(o.optString(TAG_PROTOCOL));
	}
	
	public void setProtocol(Protocol protocol)
	{
		o.put(TAG_PROTOCOL, protocol.getValue());
	}
	
	public String getPath()
	{
		return o.optString(TAG_PATH);
	}
	
	public void setPath(String path)
	{
		o.put(TAG_PATH, path);
	}
	
	public NetShareCredentials getNetShareCredentials(PveFieldEncryptor encryptor)
	{
		boolean create = o.optBoolean(TAG_CREDS_ENABLE);
		// Without the credential flag, including when it is absent, any stored login fields are
		// ignored and NoCredentials is returned.
		if (!create)
			return new NoCredentials();
		
		int type       = o.optInt(TAG_CREDS_TYPE);
		String login   = o.optString(TAG_CREDS_LOGIN);
		String pwd     = o.optString(TAG_CREDS_PWD);
		
		// If the stored password is marked encrypted but no encryptor is passed, the encrypted
		// text is returned unchanged as the password.
		if (type == Type.Enc_Pwd.ordinal() && encryptor != null)
			pwd = encryptor.decrypt(pwd);
				
		return new NetShareLoginCredentials(login, pwd);
	}
	
	public void setNetShareCredentials(NetShareCredentials creds, PveFieldEncryptor encryptor)
	{
		if (creds instanceof NetShareLoginCredentials) 
		{
			o.put(TAG_CREDS_ENABLE, true);
			
			int type       = Type.Pwd.ordinal();
			String pwd     = ((NetShareLoginCredentials) creds).getPassword();
			
			// The type starts as Pwd and switches to Enc_Pwd only when an encryptor is supplied,
			// so the stored code always matches the stored form.
			if (encryptor != null)
			{
				type = Type.Enc_Pwd.ordinal();
				pwd  = encryptor.encrypt(pwd);
			}
			
			o.put(TAG_CREDS_TYPE, type);
			o.put(TAG_CREDS_LOGIN, ((NetShareLoginCredentials) creds).getLogin());
			o.put(TAG_CREDS_PWD, pwd);
		}
		else
		{
			// Any other credential type, including null, clears the flag and removes the login
			// fields so no stale password stays in the object.
			o.put(TAG_CREDS_ENABLE, false);
			
			o.remove(TAG_CREDS_TYPE);
			o.remove(TAG_CREDS_LOGIN);
			o.remove(TAG_CREDS_PWD);
		}
	}
	
	public String getOptions()
	{
		return o.optString(TAG_OPTIONS);
	}
	
	public void setOptions(String options)
	{
		o.put(TAG_OPTIONS, options);
	}
}
