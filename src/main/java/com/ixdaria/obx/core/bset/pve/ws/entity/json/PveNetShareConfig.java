/*
 * Stores a network share's protocol, path, mount options and optional login as JSON. The password
 * can be encrypted with a ConfigFieldEncryptor, and a type ordinal records whether it was. The
 * same encryptor should be passed when reading the credentials back.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.obx.core.bset.pve.ConfigFieldEncryptor;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NoCredentials;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;

import org.json.JSONObject;

public class PveNetShareConfig extends PveJsonObject
{
	public static final String CLASS_NAME = PveNetShareConfig.class.getName();

	public static enum Type
	{
		Pwd,
		Enc_Pwd
	}

	private final String TAG_PROTOCOL     = "prol";
	private final String TAG_PATH         = "path";
	private final String TAG_CREDS_ENABLE = "cred";
	private final String TAG_CREDS_LOGIN  = "login";
	private final String TAG_CREDS_PWD    = "pwd";
	private final String TAG_CREDS_TYPE   = "type";
	private final String TAG_OPTIONS      = "opts";

	public PveNetShareConfig()
	{
		super();
	}

	public PveNetShareConfig(JSONObject pJsonObject)
	{
		super(pJsonObject);
	}

	public PveNetShareConfig(NetShareConstants$Protocol pProtocol, String pPath, NetShareCredentials pCredential, String pOptions, ConfigFieldEncryptor pCfe)
	{
		setProtocol(pProtocol);
		setPath(pPath);
		setNetShareCredentials(pCredential, pCfe);
		setOptions(pOptions);
	}

	@Override
	protected String getClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected String getShortName()
	{
		return PveNetShareConfig.class.getSimpleName();
	}

	public NetShareConstants$Protocol getProtocol()
	{
		// The protocol is kept as its string value and looked up again by that value.
		return NetShareConstants$Protocol.getInstanceByValue(json.optString(TAG_PROTOCOL));
	}

	public void setProtocol(NetShareConstants$Protocol pProtocol)
	{
		json.put(TAG_PROTOCOL, pProtocol.getValue());
	}

	public String getPath()
	{
		return json.optString(TAG_PATH);
	}

	public void setPath(String pPath)
	{
		json.put(TAG_PATH, pPath);
	}

	public NetShareCredentials getNetShareCredentials(ConfigFieldEncryptor pCfe)
	{
		// A missing "cred" key reads as false, so an object without credentials yields
		// NoCredentials.
		if (!json.optBoolean(TAG_CREDS_ENABLE))
		{
			return new NoCredentials();
		}

		int type   = json.optInt(TAG_CREDS_TYPE);
		String usr = json.optString(TAG_CREDS_LOGIN);
		String pwd = json.optString(TAG_CREDS_PWD);

		// Decryption runs only for Enc_Pwd (ordinal 1) when an encryptor is given. Otherwise the
		// stored text is returned unchanged, so a Pwd entry comes back exactly as written.
		if (type == Type.Enc_Pwd.ordinal() && pCfe != null)
		{
			pwd = pCfe.decrypt(pwd);
		}

		return new NetShareLoginCredentials(usr, pwd);
	}

	public void setNetShareCredentials(NetShareCredentials pMc, ConfigFieldEncryptor pCfe)
	{
		// Only NetShareLoginCredentials carry a login; any other kind, including null, takes the
		// else branch.
		if (pMc instanceof NetShareLoginCredentials)
		{
			json.put(TAG_CREDS_ENABLE, true);

			int type = Type.Pwd.ordinal();;
			String pwd = ((NetShareLoginCredentials)pMc).getPassword();

			// Passing an encryptor both encrypts the password and records Enc_Pwd, so
			// getNetShareCredentials knows to decrypt it.
			if (pCfe != null)
			{
				type = Type.Enc_Pwd.ordinal();
				pwd = pCfe.encrypt(pwd);
			}

			json.put(TAG_CREDS_TYPE, type);
			json.put(TAG_CREDS_LOGIN, ((NetShareLoginCredentials)pMc).getUsername());
			json.put(TAG_CREDS_PWD, pwd);
		}
		else
		{
			// Removing the three keys drops a login left by an earlier call, so switching to no
			// credentials leaves no stale password behind.
			json.put(TAG_CREDS_ENABLE, false);
			json.remove(TAG_CREDS_TYPE);
			json.remove(TAG_CREDS_LOGIN);
			json.remove(TAG_CREDS_PWD);
		}
	}

	public String getOptions()
	{
		return json.optString(TAG_OPTIONS);
	}

	public void setOptions(String pOptions)
	{
		json.put(TAG_OPTIONS, pOptions);
	}
}
