package com.ixdaria.backup.cmd;

public class PathEntry
{
	/** the source path */
	String source = "";
	
	/** the destination path; the source path is used when empty */
	String target = "";
	
	/** the label of the node; it can be * */
	String label = "";
	
	public PathEntry(String source, String target, String label)
	{
		super();
		
		this.source = source;
		this.target = target;
		this.label = label;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public String getSource()
	{
		return source;
	}

	public String getTarget()
	{
		// An empty target means the entry restores to its source path.
		if ("".equals(target))
		{
			return source;
		}
		return target;
	}

	public String getLabel()
	{
		return label;
	}
}
