/*
 * Common base for the Teams listing iterators, binding FileAttributeIterator to TeamsAttribute
 * rows. The first constructor restores full iterator state for copies that read an existing table.
 * The second starts a fresh listing of a path with TeamsService.MIN_CACHED_ENTRIES. Attribute
 * copies go through TeamsAttribute's copy constructor.
 */
package com.ixdaria.afc.cloud.office365.teams;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

public abstract class TeamsAttributeIterator extends FileAttributeIterator implements TeamsConstant
{
	public TeamsAttributeIterator(String directoryName, String parentName, String absolutePath, TeamsService teamsService, Class<TeamsAttribute> entryClass, boolean sorted, boolean unique, TemporaryTable<TeamsAttribute> table, RowIterator<TeamsAttribute> dirIterator, boolean useAttributeCache)
	{
		super(directoryName, parentName, absolutePath, teamsService, entryClass, sorted, unique, table, dirIterator, useAttributeCache);
	}

	public TeamsAttributeIterator(String path, TeamsService teamsService, boolean sorted, boolean unique, Class<TeamsAttribute> entryClass)
	{
		super(path, teamsService, sorted, unique, entryClass, TeamsService.MIN_CACHED_ENTRIES);
	}

	public TeamsAttribute copyAttribute(TeamsAttribute attr)
	{
		return new TeamsAttribute(attr);
	}

	@Override
	public FileAttribute copyAttribute(FileAttribute attr)
	{
		// Narrows the generic override; an attribute of any other class throws ClassCastException.
		return copyAttribute((TeamsAttribute)attr);
	}
}
