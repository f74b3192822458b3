/*
 * A FileAttribute for Graph items that carries an arbitrary element object next to the name, type
 * and size the base class holds.
 */
package com.ixdaria.afc.cloud.microsoft.graph;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.ani.db.tmp.Column;

public class GraphAttribute extends FileAttribute<GraphAttribute>
{
	@Column
	private Object element = null;

	public GraphAttribute()
	{
		super();
	}
	
	public GraphAttribute(Object element, String name, FileSystemObjectType type, long size)
	{
		super(name, type, -1, size, -1); // lastModified and crc unknown (-1), as FileAttribute(name, type) has them
		
		this.element = element;
	}
	
	// Copy constructor
	public GraphAttribute(GraphAttribute attr)
	{
		super(attr);
		
		// Only the reference is copied, so the copy and the original share one element.
		element = attr.element;
	}

	@Override
	public GraphAttribute copy()
	{
		return new GraphAttribute(this);
	}

	public Object getElement()
	{
		return element;
	}
	
	public void setElement(Object element)
	{
		this.element = element;
	}
}
