package com.ixdaria.gsuite;

import java.util.Comparator;

/**
 * Orders StateEntry objects by type, then level, then order, then the mapped state priority, then
 * sortValue.
 */
class EntryComparator implements Comparator
{
	public int compareEntries(StateEntry o1, StateEntry o2)
	{
		if(o1.type < o2.type) return(-1);
		else if(o1.type > o2.type) return(1);
		else
		{
			if(o1.level < o2.level) return(-1);
			else if(o1.level > o2.level) return(1);
			else
			{
				if(o1.order < o2.order) return(-1);
				else if(o1.order > o2.order) return(1);
				else
				{
					// State codes not listed in the switch keep their own value as their priority.
					// For example, 3 ranks as 1, 0 ranks as 2, and 9 through 12 all rank as 8.
					byte s = o1.state;
					switch(s) // map the state to its sort priority
					{
						case 0: s = 2; break;
						case 3: s = 1; break;
						case 5: s = 4; break;
						case 6: s = 6; break;
						case 7: s = 7; break;
						case 9: s = 8; break;
						case 10: s = 8; break;
						case 11: s = 8; break;
						case 12: s = 8; break;
					}
					byte t = o2.state;
					switch(t) // map the state to its sort priority
					{
						case 0: t = 2; break;
						case 3: t = 1; break;
						case 5: t = 4; break;
						case 6: t = 6; break;
						case 7: t = 7; break;
						case 9: t = 8; break;
						case 10: t = 8; break;
						case 11: t = 8; break;
						case 12: t = 8; break;
					}
					// The mapped priorities are compared here, not the raw state codes.
					if(s < t) return(-1);
					else if(s > t) return(1);
					else
					{
						// A sortValue of -1 means the entry has no sortValue. Such entries are
						// equal to each other and follow all entries that have a sortValue.
						if(o1.sortValue != -1 && o2.sortValue != -1)
						{
							if(o1.sortValue < o2.sortValue) return(-1);
							else if(o1.sortValue > o2.sortValue) return(1);
							else return(0);
						}
						else if(o1.sortValue != -1) return(-1);
						else if(o2.sortValue != -1) return(1);
						else return(0);
					}
				}
			}
		}
	}
	
	/**
     * Compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.<p>
     *
     * In the foregoing description, the notation
     * <tt>sgn(</tt><i>expression</i><tt>)</tt> designates the mathematical
     * <i>signum</i> function, which is defined to return one of <tt>-1</tt>,
     * <tt>0</tt>, or <tt>1</tt> according to whether the value of
     * <i>expression</i> is negative, zero or positive.<p>
     *
     * The implementor must ensure that <tt>sgn(compare(x, y)) ==
     * -sgn(compare(y, x))</tt> for all <tt>x</tt> and <tt>y</tt>.  (This
     * implies that <tt>compare(x, y)</tt> must throw an exception if and only
     * if <tt>compare(y, x)</tt> throws an exception.)<p>
     *
     * The implementor must also ensure that the relation is transitive:
     * <tt>((compare(x, y)&gt;0) &amp;&amp; (compare(y, z)&gt;0))</tt> implies
     * <tt>compare(x, z)&gt;0</tt>.<p>
     *
     * Finally, the implementor must ensure that <tt>compare(x, y)==0</tt>
     * implies that <tt>sgn(compare(x, z))==sgn(compare(y, z))</tt> for all
     * <tt>z</tt>.<p>
     *
     * It is generally the case, but <i>not</i> strictly required that 
     * <tt>(compare(x, y)==0) == (x.equals(y))</tt>.  Generally speaking,
     * any comparator that violates this condition should clearly indicate
     * this fact.  The recommended language is "Note: this comparator
     * imposes orderings that are inconsistent with equals."
     *
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return a negative integer, zero, or a positive integer as the
     * 	       first argument is less than, equal to, or greater than the
     *	       second.
     * @throws ClassCastException the arguments' types prevent the objects
     * 		  from being compared by this Comparator.
     */
	public int compare(Object o1, Object o2)
	{
		// Any argument that is not a StateEntry makes this cast throw ClassCastException.
		return(compareEntries((StateEntry)o1,(StateEntry)o2));
	}
}
