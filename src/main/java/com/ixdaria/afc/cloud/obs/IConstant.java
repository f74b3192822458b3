package com.ixdaria.afc.cloud.obs;

/**
 * Constants of the backup server (OBS) cloud.
 */
public interface IConstant
{
	/**
	 * The authenticator app of a user's two-step verification: one of the mobile apps of the
	 * product (IXDARIA, CBK) or a third-party TOTP app.
	 */
	enum AuthenticatorType
	{
		IXDARIA,
		CBK,
		THIRD_PARTY;

		/**
		 * Whether the named authenticator (an AuthenticatorType name, as stored in the settings)
		 * is one of the product's own mobile apps, which take push requests.
		 */
		public static boolean isIxdariaMobile(String type)
		{
			return IXDARIA.name().equals(type) || CBK.name().equals(type);
		}
	}

	/**
	 * The jobs that the server runs for a backup set in place of the client.
	 */
	enum OffloadedServerJobType
	{
		BACKUP,
		DATA_INTEGRITY_CHECK,
		SPACE_FREEING_UP,
		RESTORE_DRILL
	}
}
