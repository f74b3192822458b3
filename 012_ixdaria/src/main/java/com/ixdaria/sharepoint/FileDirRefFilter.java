package com.ixdaria.sharepoint;

/**
 * Accepts items strictly below the folder reference, never the folder itself.
 */
public class FileDirRefFilter extends ItemFilter
{

	protected String fileDirRef;

	public String getFileDirRef()
	{
		return fileDirRef;
	}

	@Override
	public boolean accept(Source2 item)
	{
		// A null or empty folder reference rejects every item rather than matching all of them.
		if (fileDirRef == null
			|| "".equals(fileDirRef))
		{
			return false;
		}

		// Handle sub-folder only
		String wholePath = (item != null) ? item.getFileRef() : null;

		// The prefix must end at a path separator: with "/a/b" as reference, "/a/b/c" is accepted
		// but "/a/bc" is not.
		return wholePath != null
						&& wholePath.startsWith(fileDirRef)
						&& !wholePath.equals(fileDirRef)
						&& (fileDirRef.endsWith("/") || wholePath.charAt(fileDirRef.length()) == '/');
	}

	protected FileDirRefFilter copyFilter()
		throws CloneNotSupportedException
	{
		FileDirRefFilter copyFilter = (FileDirRefFilter) super.shallowCopy();
		return copyFilter;
	}

	@Override
	public String toString()
	{
		return "ItemFilter.FileDirRef{sFileDirRef=" + fileDirRef + '}';
	}

	@Override
	protected ItemFilter shallowCopy()
		throws CloneNotSupportedException
	{
		return copyFilter();
	}

	@Override
	protected Object clone()
		throws CloneNotSupportedException
	{
		return copyFilter();
	}
}
