/*
 * Sort key for a membership row that pairs a contact group id with a contact resource name,
 * ordered by label and then by path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class MembershipKey
	implements SortKey
{
    private MembershipKey() {}
    
    private String label;
    private String path;

	/**
	 * @param label the contact group id
	 * @param path the contact's resource name
	 */
	public MembershipKey(String label, String path)
	{
		this.label = label;
		this.path = path;
	}
	
	public String getPath() { return path; }
	
	public int compareKeys(MembershipKey that)
	{
		// A null key sorts before this one.
		if (that == null)
			return 1;
		
		int i = StringUtil.compare(this.label, that.label);
    	if (i != 0)
    		return i;
    		
	    i = StringUtil.compare(this.path, that.path);
	    if (i != 0)
	    	return i;
		
		return 0;
	}
	
	@Override
	public int compareTo(Object k) { return compareKeys((MembershipKey)k); }
}
