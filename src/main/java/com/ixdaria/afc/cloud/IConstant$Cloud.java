/*
 * Lists the storage destinations and answers questions about each one: whether the current locale
 * hides it, whether it supports an immutability policy, and whether it has no transfer cost.
 * isExcluded reads SystemInfo.locale on every call, so its answer follows the locale in effect at
 * that moment.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.ani.util.LocaleUtil;

public enum IConstant$Cloud
{
	/**
	 * Each trailing number is the constant's ordinal. A constant inserted anywhere except after
	 * GWS shifts every later ordinal.
	 */
	Local,                  // 0
	GCS,                    // 1
	S3,                     // 2
	SFTP,                   // 3
	FTP,                    // 4
	CTYun,                  // 5
	SCP,                    // 6
	Dropbox,                // 7
	AWSCompatible,          // 8
	NTT,                    // 9
	Azure,                  // 10
	GDrive,                 // 11
	Pooled,                 // 12
	OneDrive,               // 13
	OpenStack,              // 14
	Rackspace,              // 15
	OBS,                    // 16
	RPS,                    // 17
	OneDrive4Biz,           // 18
	Aliyun,                 // 19
	CloudDrive,             // 20
	Exchange,               // 21
	ExchangeServer,         // 22
	Backblaze,              // 23
	Wasabi,                 // 24
	Office365,              // 25
	GWS, ;

	/**
	 * Aliyun is shown only under a Simplified or Traditional Chinese locale. CTYun is shown under
	 * those locales or when the ctyunVisible property is "true". Under an English locale without
	 * that property, both return true and every other constant returns false.
	 */
	public boolean isExcluded()
	{
		if (this == Aliyun)
		{
			if (LocaleUtil.isSimplifiedChinese(SystemInfo.locale) || LocaleUtil.isTraditionalChinese(SystemInfo.locale))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else if (this == CTYun)
		{
			if (LocaleUtil.isSimplifiedChinese(SystemInfo.locale) || LocaleUtil.isTraditionalChinese(SystemInfo.locale)
				|| IConstant.ctyunVisible)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Whether the cloud storage supports an immutability policy
	 */
	public boolean isImmutabilitySupported()
	{
		return (this == Azure || this == Backblaze || this == GCS || this == OBS || this == S3 || this == AWSCompatible
				|| this == Wasabi);
	}

	/**
	 * Compares against name() exactly, so "S3" gives S3 while "s3" or null gives null instead of
	 * throwing.
	 */
	public static IConstant$Cloud parse(String sCloud)
	{
		for (IConstant$Cloud value : values())
		{
			if (value.name().equals(sCloud))
			{
				return value;
			}
		}

		return null;
	}

	/**
	 * True for Local, SFTP, FTP, Dropbox, GDrive, OneDrive and OneDrive4Biz, and false for every
	 * other destination.
	 */
	public boolean isNoTransferCost()
	{
		return this == Local || this == SFTP || this == IConstant$Cloud.FTP || this == Dropbox || this == GDrive || this == OneDrive
				|| this == OneDrive4Biz;
	}
}
