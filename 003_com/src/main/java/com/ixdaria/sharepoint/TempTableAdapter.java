/*
 * Supplies temp-table logging options from the owning CacheManager: summary is always on, timing
 * and usage tracing follow their own owner flags, and the other checks follow the owner's debug
 * flag. SQL is logged under the "tmpTBL" tag.
 */
package com.ixdaria.sharepoint;

class TempTableAdapter implements CacheLogOptions
{
	final CacheManager owner;

	TempTableAdapter(CacheManager owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean isTimed()
	{
		return owner.isTimed();
	}

	@Override
	public boolean isSummaryEnabled()
	{
		return true;
	}

	@Override
	public boolean isCalcUsage()
	{
		return owner.isDebug();
	}

	@Override
	public boolean isTraceSwap()
	{
		return owner.isDebug();
	}

	@Override
	public boolean isTraceUsage()
	{
		return owner.isTraceUsage();
	}

	@Override
	public boolean isDebugEnabled()
	{
		return owner.isDebug();
	}

	@Override
	public boolean isVerbose()
	{
		return owner.isDebug();
	}

	@Override
	public void logSqlStatement(String sql)
	{
		owner.log("tmpTBL", sql, false);
	}

}
