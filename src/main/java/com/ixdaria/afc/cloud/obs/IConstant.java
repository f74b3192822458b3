package com.ixdaria.afc.cloud.obs;

/**
 * Constants of the backup server (OBS) cloud.
 */
public interface IConstant
{
	/** The build's own debug switch for the OBS manager; off in this build (the system property com.ixdaria.afc.cloud.debug turns debugging on). */
	boolean DEBUG_FLAG = false;

	/**
	 * HTTP status codes that the backup server (OBS) answers with: the standard ones and the
	 * server's own 5xx codes, which the OBS manager tells apart (quota, login, two-step
	 * verification and other refusals).
	 */
	int HTTP_CODE_404 = 404;
	int HTTP_CODE_409 = 409;
	int HTTP_CODE_507 = 507;
	int HTTP_CODE_509 = 509;
	int HTTP_CODE_512 = 512;
	int HTTP_CODE_515 = 515;
	int HTTP_CODE_516 = 516;
	int HTTP_CODE_518 = 518;
	int HTTP_CODE_519 = 519;
	int HTTP_CODE_530 = 530;
	int HTTP_CODE_531 = 531;
	int HTTP_CODE_541 = 541;
	int HTTP_CODE_542 = 542;
	int HTTP_CODE_543 = 543;
	int HTTP_CODE_547 = 547;
	int HTTP_CODE_555 = 555;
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
		RESTORE_DRILL;

		/** The job type as the run-job rows and job ids carry it: the constant's name. */
		public String getName()
		{
			return name();
		}
	}

	/** The kind of a mobile authentication device the server records a login for: a TOTP authenticator or the mobile app. */
	enum DeviceType
	{
		TOTP,
		APP
	}
}
