// Written for this build: the file reference ConfigEntry (the joined flattened AbstractVm) keeps in its sorted fileRefs set; in no file (the flattened copy names it DiskFileName). Members from those callers only.
package com.ixdaria.afc.vmware;

/**
 * A file of a VM (its configuration file or a disk) by path. The entries of a VM are kept in a
 * sorted set, so they order by path.
 */
public class DiskEntry implements Comparable<DiskEntry>
{
	private final String path;

	/** The file the entry was found from; for an entry made from its path alone, the file itself. */
	private final String parentPath;

	public DiskEntry(String path)
	{
		this.path = path;
		this.parentPath = path;
	}

	/**
	 * An entry with the path it was found from given apart (010 GuestVM: a disk's datastore path and
	 * the resolved path its .vmx value names, which GuestVM.toVMFile / ConfigEntry.resolveFileInfo
	 * read back as getParentPath).
	 */
	public DiskEntry(String path, String parentPath)
	{
		this.path = path;
		this.parentPath = parentPath;
	}

	public String getPath()
	{
		return path;
	}

	public String getParentPath()
	{
		return parentPath;
	}

	@Override
	public int compareTo(DiskEntry other)
	{
		return path.compareTo(other.path);
	}
}
