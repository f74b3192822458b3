/*
 * Extends the backup file filter with a cloud source type. The source type decides how entry names
 * are formatted for matching and takes part in equality and toString. It also narrows the Exchange
 * MAPI check when a mail user is set.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.StringUtil;

import java.util.Locale;

public class CloudFileFilter extends BackupFileFilter
{
	protected String cloudSrcType = null;
	
	public CloudFileFilter(boolean isEnabled, String filter, String filterType1, String filterType2, Locale requestedLocale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
	{
		super(isEnabled, filter, filterType1, filterType2, requestedLocale, bSetType, bSetVersion, mailMode);
		
		this.cloudSrcType = cloudSrcType;
	}

	@Override
	protected boolean isExchangeMapi()
	{
		boolean b = super.isExchangeMapi();
		if (mailUser == null)
			return b;
		
		// With a mail user set, an EWS protocol turns off the MAPI handling that the base class
		// would otherwise report.
		return b && !"EWS".equals(exchangeProtocol);
	}
	
	@Override
	protected String getEntryName(FilterableFile f)
	{
		// Entry names are matched only after CloudStorage formats them for the cloud source type.
		return CloudStorage.formatEntryName(cloudSrcType, super.getEntryName(f));
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof CloudFileFilter))
			return false;
		
		// Base-class fields must match before the source type is compared; StringUtil.isEqual is
		// used for the source type.
		if (!super.equals(o))
			return false;
		
		CloudFileFilter that = (CloudFileFilter)o;
		
		if (!StringUtil.isEqual(this.cloudSrcType, that.cloudSrcType))
			return false;
		
		return true;
	}
	
	/**
	 * The bSetVersion and mailMode labels print the mailUser and exchangeProtocol fields.
	 */
	@Override
	public String toString()
	{
		StringBuilder s = new StringBuilder();
			s.append("[FileFilter]")
			 .append(" useFilter=")
			 .append(enabled)
			 .append(", applyToDir=")
			 .append(isMatchDirs())
			 .append(", applyToFile=")
			 .append(isMatchFiles())
			 .append(", pattern=")
			 .append(pattern)
			 .append(", type=")
			 .append(matchType)
			 .append(", target=")
			 .append(fileType)
			 .append(", locale=")
			 .append(getLocale())
			 .append(", bSetType=")
			 .append(getBackupType())
			 .append(", bSetVersion=")
			 .append(mailUser)
			 .append(", mailMode=")
			 .append(exchangeProtocol)
			 .append(", cloudSrcType=")
			 .append(cloudSrcType);
		
		return s.toString();
	}
}
