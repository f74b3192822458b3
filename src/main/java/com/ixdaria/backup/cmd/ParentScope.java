// Written for this build, in no file: the v10 name of the parent a term store listing runs under
// (flattened form: built com.ixdaria.sharepoint.ListFilter), as renronor ManagedMetadataUtils
// builds it from a term group.
package com.ixdaria.backup.cmd;

import com.ixdaria.sharepoint.ListFilter;
import com.ixdaria.sharepoint.ODataEntity;

/**
 * The group, term set or term whose children are listed; owner id/name and term set id as in
 * ListFilter.
 */
public class ParentScope extends ListFilter
{
	public ParentScope(ODataEntity scope)
	{
		super(scope);
	}
}
