// Written for this build: the managed metadata scope (term group, term set or term) a term store listing runs under, members taken from TermStoreApi/TermBase/ClientActionRunner.
package com.ixdaria.sharepoint;

/**
 * The parent a term store call lists the children of. Its id and name are the scope's own; the
 * term set id is the scope's null id (a term set is its own, a term carries its term set's, a
 * group has none). The owner group text tells the owning group's kind as the terms read it back
 * in isEnabled/isVisible: "isg" under the System group, "iscg" under a site collection group,
 * otherwise empty; terms and term sets pass on the text they were given.
 */
public class ListFilter
{
	private final ODataEntity scope;

	public ListFilter(ODataEntity scope)
	{
		this.scope = scope;
	}

	public ODataEntity getScope()
	{
		return scope;
	}

	public String getOwnerId()
	{
		return scope.getId();
	}

	public String getOwnerName()
	{
		return scope.getName();
	}

	public String getTermSetId()
	{
		return scope.getNullId();
	}

	public String getOwnerGroup()
	{
		if (scope instanceof TermBase)
		{
			return ((TermBase) scope).getOwnerGroup();
		}
		if (scope.isEnabled())
		{
			return "isg";
		}
		return scope.isVisible() ? "iscg" : "";
	}
}
