/*
 * Holds at most one filter item per filter TYPE, in slots indexed by the type's ordinal. Sets
 * compare by content, which lets the registry reuse a number.
 */
package com.ixdaria.afc.bfs.db.sqlite.filter;

import java.util.Arrays;

public class SqlFilterSet2 implements Constant
	{
		private final FilterItem filters[] = new FilterItem[Constant.TYPE.COUNT.ordinal()];
		
		public FilterItem[] getFilters()
			{
				return filters;
			}
		
		public FilterItem getFilter(int index)
			{
				return (index < 0 || index >= filters.length) ? null : filters[index];
			}
		
		/**
		 * Null items and types outside the slot range are ignored. A later item of the same type
		 * replaces the earlier one.
		 */
		public void setFilter(FilterItem item)
			{
				int index = (item != null) ? item.getType().ordinal() : -1;
				
				if(index >= 0 && index < filters.length)
					{
						filters[index] = item;
					}
			}
		
		/**
		 * Sets are equal when their hash codes match, or when their slots hold equal items at the
		 * same positions.
		 */
		@Override
		public boolean equals(Object obj)
			{
				if(!(obj instanceof SqlFilterSet2))
					{
						return false;
					}
				else if(hashCode() == obj.hashCode())
					{
						return true;
					}
				else
					{
						SqlFilterSet2 o = (SqlFilterSet2)obj;
						
						return Arrays.equals(filters, o.filters);
					}
			}
		
		public String toString()
			{
				return "[SqlFilter]"
							+ " filters: " + Arrays.asList(filters)
							;
			}
	}
