/*
 * Chains several ResultSetIterators into one, yielding the rows of each in list order and passing
 * over null entries. current points at the member in use. hasNext moves current forward when a
 * member runs dry, and close closes every non-null member.
 */
package com.ixdaria.afc.bfs;

import java.sql.ResultSet;
import java.util.List;

public class CombinedResultSetIterator extends ResultSetIterator
{
	private List<ResultSetIterator> iterators;
	private ResultSetIterator current = null;
	
	public CombinedResultSetIterator(List<ResultSetIterator> iterators)
	{
		// The nulls leave the inherited result set empty; every iteration call is overridden to
		// work through current instead.
		super(null, null, null);
		this.iterators = iterators;
		for(ResultSetIterator itr : iterators)
		{
			if(itr == null) 
			{
				continue;
			}
			current = itr;
			break;
		}
	}
	
	@Override
	public boolean hasNext()
	{
		if (current == null)
			return false;
		
		try
		{
			if (current.hasNext())
				return true;
			
			// Searches forward from the list position of current and recurses into the next
			// non-null member, so empty members are skipped as well; for example, with [A empty,
			// null, B] it moves from A past the null to B.
			for (int i = iterators.indexOf(current) + 1; i < iterators.size(); i++)
			{
				ResultSetIterator itr = iterators.get(i);
				
				if (itr == null)
					continue;
				
				current = itr;
				return hasNext();
			}
			
			return false;
		}
		catch (Throwable ex)
		{
			String errMsg = "[ResultSetIterator.Combined.hasNext] "
					+ "Throwable=" + ex.getMessage() + ". "
					+ this.toString();
			throw new RuntimeException(errMsg, ex);
		}
	}
	
	@Override
	public ResultSet nextResultSet() 
	{
		if (current == null)
			return null;
		
		return current.nextResultSet();
	}
	
	@Override
	public void remove()
	{
		String errMsg = "[ResultSetIterator.Combined.remove] "
				+ "This method should never be called";
		throw new RuntimeException(errMsg);
	}
	
	@Override
	public void close()
	{
		for(ResultSetIterator itr : iterators)
		{
			if(itr == null)
			{
				continue;
			}
			
			itr.close();
		}
		current = null;
	}
	
	@Override
	public String toString()
	{
		return "[ResultSetIterator.Combined.toString] currentItr=" + current;
	}
	
	@Override
	public String getJobName()
	{
		return (current != null)? current.getJobName() : null;
	}
	
	@Override
	public Object next()
	{
		return nextResultSet();
	}
}
