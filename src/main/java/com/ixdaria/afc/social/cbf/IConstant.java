/*
 * Holds shared constants: one SecureRandom, one Base64Codec and enums whose ordinals the servlets
 * send as response and error codes and store as log type IDs.
 */
package com.ixdaria.afc.social.cbf;

import com.ixdaria.cbs.Base64Codec;

import java.security.SecureRandom;

public abstract interface IConstant
{
	public static final SecureRandom secureRandom = new SecureRandom();

	public static final Base64Codec helper = new Base64Codec();

	/**
	 * Clients receive these ordinals, from Unknown as 0 to IncorrectInstallPassword as 5, so
	 * reordering constants changes the codes clients see.
	 */
	public static enum ErrorType
	{
		Unknown, ProfileNotExist, IncorrectCustomEncryptKey, IncorrectSessionKey, ExceedMaxRetries, IncorrectInstallPassword;
	}

	/**
	 * Log rows store these ordinals, e.g. IncorrectSessionKey as 7 and IncorrectCustomEncryptKey
	 * as 6. Reordering or inserting constants changes how existing rows are counted by the retry
	 * checks.
	 */
	public static enum LogTypeID
	{
		Info, Warn, Error, Login, Logout, SaveProfile, IncorrectCustomEncryptKey, IncorrectSessionKey, ExceedMaxRetries, BackupActivity, RestoreActivity, GetProfile, IncorrectInstallPassword, CopyProfile;
	}

	public static enum ResponseStatus
	{
		Success, Error;
	}

	public static enum SocialMediaID
	{
		Facebook, Google, Microsoft, Twitter, SinaWeibo, TencentWeibo;
	}
}
