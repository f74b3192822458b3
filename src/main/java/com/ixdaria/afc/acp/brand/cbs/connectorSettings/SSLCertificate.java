/*
 * Extends the CustomFiles list of FileBean entries with an ID stored under "id", which
 * ConnectorSettings uses to find, deduplicate and remove certificates. Equality needs both the
 * same ID and CustomFiles equality, and cloning copies through CustomFiles into a target that must
 * itself be an SSLCertificate.
 */
package com.ixdaria.afc.acp.brand.cbs.connectorSettings;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Objects;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class SSLCertificate extends CustomFiles implements IConstant
{
	public SSLCertificate()
	{
		// Defaults to an empty ID and an empty file list.
		this("", new ArrayList<FileBean>());
	}

	public SSLCertificate(String id, ArrayList<FileBean> fileBeans)
	{
		super("com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate", true, fileBeans);
		
		setID(id);
	}

	public void setID(String id)
	{
		updateValue("id", id);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate");
		}
	}
	
    public boolean equals(Object obj)
	{
		if (!(obj instanceof SSLCertificate))
			return false;
		
		SSLCertificate that = (SSLCertificate)obj;
	
		// Objects.equals lets two null IDs compare equal without a NullPointerException.
		return Objects.equals(getID(), that.getID()) && super.equals(obj);
	}
    
    public String toString()
    {
    	return "SSL Certificate: "
    			+ "ID = " + getID() + ", "
    			+ "File List = " +ListUtil.toDisplayString(getFileList());
    }

	public SSLCertificate clone()
	{
		return clone(new SSLCertificate());
	}

	@Override
	public SSLCertificate clone(CustomFiles rtnCustomFiles)
	{
		if (rtnCustomFiles == null)
		{
			return clone();
		}
		else if (!(rtnCustomFiles instanceof SSLCertificate))
		{
			throw new IllegalArgumentException("[SSLCertificate.clone] Incompatible type, SSLCertificate object is required.");
		}
		
		super.clone(rtnCustomFiles);

		
		return (SSLCertificate)rtnCustomFiles;
	}
}
