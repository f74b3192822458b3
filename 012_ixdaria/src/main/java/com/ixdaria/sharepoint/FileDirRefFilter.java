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

		// This is a plain prefix test: with "/a/b" as reference, "/a/bc" is accepted as well as
		// "/a/b/c".
		return wholePath != null
						&& wholePath.startsWith(fileDirRef)
						&& !wholePath.equals(fileDirRef);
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
