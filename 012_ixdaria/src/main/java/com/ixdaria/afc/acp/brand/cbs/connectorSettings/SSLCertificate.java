/*
 * Pairs a certificate ID with its file list, treats two certificates as equal when both match, and
 * copies by filling a default instance.
 */
package com.ixdaria.afc.acp.brand.cbs.connectorSettings;

import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;

import java.util.List;
import java.util.Objects;

/**
 * An SSL certificate: an ID and its file list.
 */
public class SSLCertificate extends CustomFiles implements BrandSettings
{
	public SSLCertificate()
	{
		// The no-argument form takes a new ID from generateID and passes a null file list.
		this(generateID(), null);
	}

	public SSLCertificate(String aID, List aFileList)
	{
		super("com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate", true, aFileList);
		setID(aID, false);
	}

	public boolean equals(Object aObj)
	{
		if (!(aObj instanceof SSLCertificate))
			return false;

		SSLCertificate lSSLCertificate = (SSLCertificate)aObj;

		// Two SSLCertificate objects compare equal when their IDs and file lists are equal.
		return Objects.equals(getID(), lSSLCertificate.getID())
			&& Objects.equals(getFileList(), lSSLCertificate.getFileList());
	}

	public String toString()
	{
		return "SSL Certificate: ID = " + getID() + ", File List = " + ListUtil.listToString(getFileList());
	}

	public SSLCertificate copy(IKey aKey)
	{
		// A null key returns a clone built from a default instance; a key of any other type throws
		// IllegalArgumentException.
		if (aKey == null)
		{
			return (SSLCertificate)clone();
		}

		if (!(aKey instanceof SSLCertificate))
		{
			throw new IllegalArgumentException("[SSLCertificate.copy] Incompatible type, SSLCertificate object is required.");
		}

		return (SSLCertificate)super.copy(aKey);
	}

	public SSLCertificate clone()
	{
		return (SSLCertificate)clone(new SSLCertificate());
	}
}
