/*
 * Pairs the upload and download bandwidth settings beans with Throttle objects built from them
 * once, in the constructor. A Throttle is always created, but its rate is set only when the
 * matching bean is non-null and enabled. Later changes to the returned beans do not alter the
 * throttles.
 */
package com.ixdaria.cbs.account;

import com.ixdaria.afc.io.Throttle;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean$BandwidthControlBean;

public class BandwidthPolicy
{
	private EditBandwidthControlSettingsBean$BandwidthControlBean uploadSettings;
	private EditBandwidthControlSettingsBean$BandwidthControlBean downloadSettings;

	private Throttle uploadLimit;
	private Throttle downloadLimit;

	public BandwidthPolicy()
	{
		// The default policy is built from two new beans, so whether it limits anything depends on
		// those beans' defaults.
		this(new EditBandwidthControlSettingsBean$BandwidthControlBean(), new EditBandwidthControlSettingsBean$BandwidthControlBean());
	}

	public BandwidthPolicy(EditBandwidthControlSettingsBean$BandwidthControlBean uploadSettings, EditBandwidthControlSettingsBean$BandwidthControlBean downloadSettings)
	{
		this.uploadSettings = uploadSettings;
		this.downloadSettings = downloadSettings;

		this.uploadLimit = createLimit(uploadSettings);
		this.downloadLimit = createLimit(downloadSettings);
	}

	private static Throttle createLimit(EditBandwidthControlSettingsBean$BandwidthControlBean settings)
	{
		Throttle limit = Throttle.create();

		if(settings != null && settings.isEnable())
		{
			limit.setRate(getTransferLimitBytes(settings));
		}

		return limit;
	}

	private static long getTransferLimitBytes(EditBandwidthControlSettingsBean$BandwidthControlBean settings)
	{
		if(settings != null && settings.isEnable())
		{
			// Units are powers of 1024: 5 with unit "M" gives 5 * 1024 * 1024 = 5242880 bytes. Any
			// unit other than K, M or G gives 0.
			if("K".equals(settings.getMaxTransferUnit()))
			{
				return settings.getMaxTransfer() * 1024L;
			}
			else if("M".equals(settings.getMaxTransferUnit()))
			{
				return settings.getMaxTransfer() * 1024L * 1024L;
			}
			else if("G".equals(settings.getMaxTransferUnit()))
			{
				return settings.getMaxTransfer() * 1024L * 1024L * 1024L;
			}
			else
			{
				return 0;
			}
		}
		else
		{
			return 0;
		}
	}

	public EditBandwidthControlSettingsBean$BandwidthControlBean getUploadSettings()
	{
		return uploadSettings;
	}

	public EditBandwidthControlSettingsBean$BandwidthControlBean getDownloadSettings()
	{
		return downloadSettings;
	}

	public Throttle getUploadLimit()
	{
		return uploadLimit;
	}

	public Throttle getDownloadLimit()
	{
		return downloadLimit;
	}
}
