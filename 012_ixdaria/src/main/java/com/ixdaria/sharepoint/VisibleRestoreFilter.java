/*
 * Resolver that rejects restore files its meta folder reports as invisible and renames visible
 * ones to their obFileName. Errors escape unwrapped through sneakyThrow.
 */
package com.ixdaria.sharepoint;

final class VisibleRestoreFilter extends RestoreFileResolver
{
	final boolean allowInvisible;

	final String restoreRoot;

	VisibleRestoreFilter(boolean allowInvisible, String restoreRoot)
	{
		this.allowInvisible = allowInvisible;
		this.restoreRoot = restoreRoot;
	}

	@Override
	protected FileNode wrapRestoreFile(FileNode file) 
	{
		try
		{
			// allowInvisible is negated when passed to the search filter.
			if (!MetaFolderFactory.forFile(file).isVisible(new SearchFilter(file.getPath(), !allowInvisible, false, restoreRoot)))
				throw new Exception("Invisible restore file \"" + file.getPath() + "\"");
			
			String obFileName = file.getObFileName();
			
			// The node is renamed in place only when obFileName is non-empty.
			if (obFileName != null && !"".equals(obFileName))
				file.setName(obFileName);
		}
		catch (Throwable t)
		{
			throw VisibleRestoreFilter.<RuntimeException>sneakyThrow(t);
		}
		
		return file;
	}

	/* Rethrows the original exception without wrapping it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// Type erasure makes this cast unchecked, so checked exceptions are rethrown without being
		// declared; the return type lets callers write throw in front of the call.
		throw (T) t;
	}
}
