/*
 * Matches list items whose file reference lies strictly below the folder held in fileDirRef.
 * fetchFilteredPage also uses it, and its subclass TitleItemFilter, to narrow a server query to
 * that base folder. A null or empty fileDirRef matches nothing.
 */
package com.ixdaria.sharepoint;

public class FileDirRefItemFilter extends ItemFilter
{
	protected String fileDirRef;

	public String getFileDirRef()
	{
		return fileDirRef;
	}

	@Override
	public boolean matches(SharePointListItem oItem)
	{
		if( fileDirRef == null || "".equals( fileDirRef ) ) return false;

		// With fileDirRef "/a/b", "/a/b/c" matches, while "/a/bc" and "/a/b" itself do not. A
		// prefix already ending in "/" skips the separator check.
		String sFileRef = ( oItem == null ) ? null : oItem.getFileRef();
		// The prefix must end at a path separator; the folder's own path does not match.
		return sFileRef == null ? false : sFileRef.startsWith( fileDirRef ) && !sFileRef.equals( fileDirRef )
			&& ( fileDirRef.endsWith( "/" ) || sFileRef.charAt( fileDirRef.length() ) == '/' );
	}

	/**
	 * ItemFilter.copy ends in Object.clone, so fields are copied shallowly. copy and clone both
	 * end up here.
	 */
	protected FileDirRefItemFilter cloneFilter() throws CloneNotSupportedException
	{
		return (FileDirRefItemFilter)super.copy();
	}

	@Override
	public String toString()
	{
		return "ItemFilter.FileDirRef{sFileDirRef=" + fileDirRef + "}";
	}

	@Override
	protected ItemFilter copy() throws CloneNotSupportedException
	{
		return cloneFilter();
	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return cloneFilter();
	}
}
