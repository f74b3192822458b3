package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.StringUtil;

import java.util.Locale;

public class FileFilter2 extends BackupFileFilter
{
	protected String cloudSrcType;

	public FileFilter2(boolean _useFilter, String _pattern, String _type, String _target, Locale _locale, String _bSetType, String _bSetVersion, String _mailMode, String _cloudSrcServerType)
	{
		super(_useFilter, _pattern, _type, _target, _locale, _bSetType, _bSetVersion, _mailMode);
		cloudSrcType = _cloudSrcServerType;
	}

	@Override
	protected boolean isExchangeMapi()
	{
		boolean isMailModeValid = super.isExchangeMapi();

		// without a backup set version, EWS data is not excluded
		if(mailUser == null)
			return isMailModeValid;

		// Once a backup set version is set, EWS mail mode is never valid.
		return isMailModeValid && !"EWS".equals(exchangeProtocol);
	}

	@Override
	protected String getEntryName(FilterableFile file)
	{
		// The item name is converted to a cloud path for cloudSrcType before matching.
		return CloudStorage.escapePathSegments(cloudSrcType, super.getEntryName(file));
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equal only when the base filter is equal and cloudSrcType matches, with nulls counted as
		// equal.
		if(!(obj instanceof FileFilter2))
			return false;

		if(!super.equals(obj))
			return false;

		FileFilter2 filter = (FileFilter2)obj;

		if(!StringUtil.isEqual(cloudSrcType, filter.cloudSrcType))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "[FileFilter] useFilter=" + enabled + ", applyToDir=" + isMatchDirs() + ", applyToFile=" + isMatchFiles() + ", pattern=" + pattern + ", type=" + matchType + ", target=" + fileType + ", locale=" + getLocale() + ", bSetType=" + getBackupType() + ", bSetVersion=" + mailUser + ", mailMode=" + exchangeProtocol + ", cloudSrcType=" + cloudSrcType;
	}
}
