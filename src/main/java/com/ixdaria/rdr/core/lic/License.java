package com.ixdaria.rdr.core.lic;

/**
 * A parsed redirector (RDR) licence: type, quotas, expiry and support dates, and the token the
 * licence server binds it to. This build holds no licence key decoder, so every factory refuses
 * with {@link Expt} ("not licensed"): no licence object is made, and the checks that read one
 * (LicenseCheck, InstanceCheck, Config.parseLicense) take their failure path.
 */
public class License
{
	/** Quota value of a licence without a limit. */
	public static final long UNLIMITED = -1L;

	/** Grace period after a token mismatch (another RDR using the same licence), in ms. */
	private static final long MISMATCH_GRACE_PERIOD = 7L * 24 * 60 * 60 * 1000;

	/** Key format version of the last licence key decoded; 0 while none was. */
	private static int lKeyVersion = 0;

	/** Licensee of the last licence made; null while none was. */
	private static String lastLicenseeName = null;

	private final String licenseeName;
	private final String productKey;
	private final String productName;
	private final int type;
	private final long userQuota;
	private final long instanceQuota;
	private final long expiryDate;
	private final long supportExpiryDate;
	private final long alsCurrentTime;
	private final boolean skipAlert;
	private String token;
	private long rdrMismatchTime = -1L;
	private boolean infoCorrect = true;

	private License(String licenseeName, String productKey, String productName, int type, long userQuota,
		long instanceQuota, long expiryDate, long supportExpiryDate, long alsCurrentTime, boolean skipAlert, String token)
	{
		this.licenseeName = licenseeName;
		this.productKey = productKey;
		this.productName = productName;
		this.type = type;
		this.userQuota = userQuota;
		this.instanceQuota = instanceQuota;
		this.expiryDate = expiryDate;
		this.supportExpiryDate = supportExpiryDate;
		this.alsCurrentTime = alsCurrentTime;
		this.skipAlert = skipAlert;
		this.token = token;
		lastLicenseeName = licenseeName;
	}

	/** Licence check failure. Unchecked: the licence getters of LicenseParam declare none. */
	public static class Expt extends RuntimeException
	{
		private static final long serialVersionUID = 1L;

		public Expt(String message)
		{
			super(message);
		}
	}

	/** Licence key of the format before v4.6, which this version does not take. */
	public static class Pre46Expt extends Expt
	{
		private static final long serialVersionUID = 1L;

		public Pre46Expt(String message)
		{
			super(message);
		}
	}

	/** Fails closed: no licence key decoder in this build. */
	public static License getInstance(String licenseeName, String productKey)
	{
		throw new Expt(LicConstant.LICENSE_ERROR + ": licence of '" + licenseeName + "' cannot be verified (not licensed)");
	}

	/** Fails closed: no licence key decoder in this build. */
	public static License getInstance(String licenseeName, String productKey, String licenseKey)
	{
		return getInstance(licenseeName, productKey);
	}

	/** Fails closed: no licence key decoder in this build. */
	public static License getInstance(String licenseeName, String productKey, String licenseKey, boolean isReviveOld, String randomKey)
	{
		return getInstance(licenseeName, productKey);
	}

	/** Fails closed: no product key decoder in this build. */
	public static License getLicenseFromProductKey(String licenseeName, String productKey)
	{
		return getInstance(licenseeName, productKey);
	}

	public static int getLKeyVersion()
	{
		return lKeyVersion;
	}

	public static String getLicenseeName()
	{
		return lastLicenseeName;
	}

	public String getProductKey()
	{
		return productKey;
	}

	public String getProductName()
	{
		return productName;
	}

	public int getType()
	{
		return type;
	}

	public long getUserQuota()
	{
		return userQuota;
	}

	public long getInstanceQuota()
	{
		return instanceQuota;
	}

	public long getExpiryDate()
	{
		return expiryDate;
	}

	public long getSupportExpiryDate()
	{
		return supportExpiryDate;
	}

	/** Licence server time of the last licence update. */
	public long getALSCurrentTime()
	{
		return alsCurrentTime;
	}

	public boolean isSkipAlert()
	{
		return skipAlert;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	/** True when the licence server's response token is this licence's token. */
	public boolean verifyToken(String respToken)
	{
		return token != null && token.equals(respToken);
	}

	public boolean isMismatchTimeSet()
	{
		return rdrMismatchTime >= 0;
	}

	public void setRDRMismatchTime(long time)
	{
		this.rdrMismatchTime = time;
	}

	/** Throws once a token mismatch has lasted past the grace period. */
	public void checkMismatchAfterGracePeriod()
	{
		if (isMismatchTimeSet() && System.currentTimeMillis() - rdrMismatchTime > MISMATCH_GRACE_PERIOD)
		{
			throw new Expt(LicConstant.GRACE_PERIOD_EXPIRED_MSG + " " + LicConstant.GRACE_PERIOD_EXPIRED_DETAIL);
		}
	}

	public boolean isInfoCorrect()
	{
		return infoCorrect;
	}

	public void setInfoCorrect(boolean infoCorrect)
	{
		this.infoCorrect = infoCorrect;
	}

	/** Throws when the licence has expired. */
	public void checkLicTime(boolean skipAlert)
	{
		if (System.currentTimeMillis() > expiryDate)
		{
			throw new Expt(LicConstant.LICENSE_EXPIRED_MSG);
		}
	}

	/** Throws when the support (maintenance) period has ended. */
	public void checkSupportDate()
	{
		if (System.currentTimeMillis() > supportExpiryDate)
		{
			throw new Expt(LicConstant.SUPPORT_EXPIRED_MSG);
		}
	}

	/** Throws when the licence has no instance quota left. */
	public void checkLicInstanceQuota()
	{
		if (instanceQuota != UNLIMITED && instanceQuota <= 0)
		{
			throw new Expt(LicConstant.INSTANCE_QUOTA_EXCEEDED_MSG);
		}
	}

	/** Throws when the licence has no user quota left. */
	public void checkLicUserQuota()
	{
		if (userQuota != UNLIMITED && userQuota <= 0)
		{
			throw new Expt(LicConstant.USER_QUOTA_EXCEEDED);
		}
	}
}
