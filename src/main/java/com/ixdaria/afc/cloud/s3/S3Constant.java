package com.ixdaria.afc.cloud.s3;

import com.ixdaria.afc.cloud.restclient.RestConstant;

public interface S3Constant extends RestConstant
{
	/**
	 * Null marks a value that was never set; compare it by reference, not with equals.
	 */
	public static final String UNSET_VALUE = null;

	/**
	 * The Object Lock legal hold status of an object, as the service writes it in a LegalHold body.
	 */
	public enum LegalHoldStatus
	{
		ON("ON"), OFF("OFF");

		private final String value;

		LegalHoldStatus(String value)
		{
			this.value = value;
		}

		public String getValue()
		{
			return value;
		}
	}
}
