/*
 * Supplies settings shared by the product editions: fixed name and version strings, branded names
 * for related apps, a data path built from each subclass's data directory, and option lists. A
 * static initializer builds the cloud list once from the inherited cloudTypes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.Branding;
import com.ixdaria.cloudbacko.core.ObcRes;

public abstract class ProductBase extends com.ixdaria.core.ProjectConstant
{
	public final static String productCode = StringUtil.StringReplace(" o b c ", " ", "");

	@Override
	public String getName()
	{
		return "Brightvault";
	}

	@Override
	public String getVersion()
	{
		return "10.1.6.0";
	}

	@Override
	public String getMajorVersion()
	{
		return "10";
	}

	@Override
	public String getJavaVersion()
	{
		return "1.6.0";
	}

	/**
	 * The resource is read either way but used only under customized branding and when non-blank,
	 * and then it is returned trimmed. getMobileAppName follows the same rule with its own key.
	 */
	public static String getCbsName()
    {
        String sName = ObcRes.resources.getMessage("CBS_NAME");

        if (Branding.isCustomized())
        {
            String sBrandName = sName;

            if (sBrandName != null && !"".equals(sBrandName.trim()))
            {
                return sBrandName.trim();
            }

        }

        return "BrightvaultCBS";
    }

	public static String getMobileAppName()
	{
		String sName = ObcRes.resources.getMessage("MOBILE_APP_NAME");

		if (Branding.isCustomized())
		{
			String sBrandName = sName;

			if (sBrandName != null && !"".equals(sBrandName.trim()))
			{
				return sBrandName.trim();
			}
		}

		return "BrightvaultMobile";
	}

	public String getFilePath()
	{
		// "6/file/" is appended straight after the data directory, so "acb" gives
		// "/obs/acb6/file/" and "obm" gives "/obs/obm6/file/".
		return new StringBuilder().append("/obs/").append(getDataDir()).append("6/file/").toString();
	}

	protected final static OptionItem[] cloudOptions;

	static
	{
		OptionItem[] cloudTypes = com.ixdaria.core.ProjectConstant.cloudTypes;
		// Slot 0 is reserved for the server option, so three inherited cloud types give four
		// entries, with those types in slots 1 to 3. A null cloudTypes gives only the server
		// entry. The superclass is initialized before this block runs.
		OptionItem[] o = new OptionItem[1 + (cloudTypes == null ? 0 : cloudTypes.length)];

		o[0] = new OptionItem(IConstant$Cloud.OBS.name(), ObcRes.resources.getMessage("CBS_NAME"));

		if (cloudTypes != null)
		{
			for (int i = 0; i < cloudTypes.length; i++)
			{
				o[i + 1] = cloudTypes[i];
			}
		}

		cloudOptions = o;
	}

	protected final static OptionItem[] encryptionTypes =
	{
		new OptionItem("DEFAULT"),
		new OptionItem("PASSWORD"),
		new OptionItem("CUSTOM")
	};

	@Override
	public OptionItem[] getCloudTypes()
	{
	    return cloudOptions;
	}

	@Override
	public OptionItem[] getSupportedCloudTypes()
    {
		return encryptionTypes;
    }

	@Override
	public boolean isServerEdition()
	{
		return true;
	}

	@Override
	public boolean isCloudEnabled()
	{
	    return true;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}
}
