/*
 * Holds one column's display settings: the spec it refers to, visibility, an id flag, display
 * order, sort sequence and direction, group-by sequence and an optional grouping spec. Every
 * constructor chains down to the eight-argument one, which only stores the values it is given.
 * Unset sort and group sequences become Integer.MAX_VALUE, an unset sort order becomes UNDEFINED,
 * and an unset display order becomes 0. serialize writes the column as one empty Column element
 * that points to its spec by id instead of embedding it, and clone and equals share or compare the
 * spec objects by reference.
 */
package com.ixdaria.atl.jsp;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;

public class IConstant$Column
{
	/**
	 * serialize calls getID on this, so it must be non-null before serialize runs.
	 */
	private IConstant$ColumnSpec columnSpec;
	private boolean visible;
	private boolean id;
	private int displayOrder;
	/**
	 * When a constructor is not given these, they default to Integer.MAX_VALUE.
	 */
	private int sortSequence, groupBySequence;
	private IConstant$SortOrder sortOrder;
	/**
	 * This is null unless it is passed to the constructor at 22 or 39 or set later. serialize does
	 * not write it, but equals compares it.
	 */
	private IConstant$ColumnSpec groupColumnSpec;

	public IConstant$Column(IConstant$ColumnSpec columnSpec, boolean visible)
	{
		this(columnSpec, visible, false);
	}

	/**
	 * The other values are filled in as: id false, display order 0, no sort or group sequence
	 * (MAX_VALUE), and sort order UNDEFINED.
	 */
	public IConstant$Column(IConstant$ColumnSpec columnSpec, boolean visible, IConstant$ColumnSpec groupColumnSpec)
	{
		this(columnSpec, visible, false, 0, Integer.MAX_VALUE, IConstant$SortOrder.UNDEFINED, Integer.MAX_VALUE, groupColumnSpec);
	}

	public IConstant$Column(IConstant$ColumnSpec columnSpec, boolean visible, boolean id) { this(columnSpec, visible, id, Integer.MAX_VALUE, IConstant$SortOrder.UNDEFINED); }

	public IConstant$Column(IConstant$ColumnSpec columnSpec, boolean visible, boolean id, int sortSequence, IConstant$SortOrder sortOrder) { this(columnSpec, visible, id, sortSequence, sortOrder, Integer.MAX_VALUE); }

	/**
	 * Watch the overloads: (int, SortOrder, int) here means sortSequence, order, groupSequence,
	 * while (int, int, SortOrder) at 33 means displayOrder, sortSequence, order.
	 */
	public IConstant$Column(IConstant$ColumnSpec columnSpec, boolean visible, boolean id, int sortSequence, IConstant$SortOrder sortOrder, int groupSequence) { this(columnSpec, visible, id, 0, sortSequence, sortOrder, groupSequence); }

	public IConstant$Column(IConstant$ColumnSpec columnSpec, boolean visible, boolean id, int displayOrder, int sortSequence, IConstant$SortOrder sortOrder) {
		this(columnSpec, visible, id, displayOrder, sortSequence, sortOrder, Integer.MAX_VALUE);
	}

	public IConstant$Column(IConstant$ColumnSpec columnSpec, boolean visible, boolean id, int displayOrder, int sortSequence, IConstant$SortOrder sortOrder, int groupSequence) { this(columnSpec, visible, id, displayOrder, sortSequence, sortOrder, groupSequence, null); }

	public IConstant$Column(IConstant$ColumnSpec columnSpec, boolean visible, boolean id, int displayOrder, int sortSequence, IConstant$SortOrder sortOrder, int groupSequence, IConstant$ColumnSpec groupColumnSpec)
	{
		this.columnSpec = columnSpec;
		this.visible = visible;
		this.id = id;
		this.displayOrder = displayOrder;
		this.sortSequence = sortSequence;
		this.sortOrder = sortOrder;
		this.groupBySequence = groupSequence;
		this.groupColumnSpec = groupColumnSpec;
	}

	/**
	 * The attributes come out in a fixed order, and unset sequences are written as the literal
	 * 2147483647.
	 */
	public void serialize(XMLEventWriter xmlWriter)
			throws XMLStreamException
	{
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createStartElement("", "", "Column"));
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("column-spec-id", Long.toString(columnSpec.getID())));
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("visible", Boolean.toString(visible)));
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("id", Boolean.toString(id)));
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("display-order", Integer.toString(displayOrder)));
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("sort-sequence", Integer.toString(sortSequence)));
		// The sort order is written as its enum ordinal, so reordering the constants of
		// IConstant$SortOrder changes what gets written. sortOrder must also be non-null here.
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("sort-order", Integer.toString(sortOrder.ordinal())));
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createAttribute("group-sequence", Integer.toString(groupBySequence)));
		xmlWriter.add(IConstant.XML_EVENT_FACTORY.createEndElement("", "", "Column"));
	}

	public IConstant$ColumnSpec getColumnSpec() { return columnSpec; }

	public boolean isVisible() { return visible; }

	public boolean isId() { return id; }

	public int getDisplayOrder() { return displayOrder; }

	public int getSortSequence() { return sortSequence; }

	public IConstant$SortOrder getSortOrder() { return sortOrder; }

	public void setColumnSpec(IConstant$ColumnSpec columnSpec) { this.columnSpec = columnSpec; }

	public void setVisible(boolean b) { visible = b; }

	public void setId(boolean b) { this.id = b; }

	public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }

	public void setSortSequence(int sortSequence) { this.sortSequence = sortSequence; }

	public void setSortOrder(IConstant$SortOrder sortOrder) { this.sortOrder = sortOrder; }

	public int getGroupBySequence() { return groupBySequence; }

	public void setGroupBySequence(int groupBySequence) { this.groupBySequence = groupBySequence; }

	public IConstant$ColumnSpec getGroupColumnSpec() { return groupColumnSpec; }

	public void setGroupColumnSpec(IConstant$ColumnSpec groupColumnSpec) { this.groupColumnSpec = groupColumnSpec; }

	/**
	 * This is shallow: the copy shares the same spec objects through the full constructor and does
	 * not call super.clone.
	 */
	@Override
	public IConstant$Column clone()
	{
		return new IConstant$Column(this.columnSpec, this.visible, this.id, this.displayOrder, this.sortSequence, this.sortOrder, this.groupBySequence, this.groupColumnSpec);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof IConstant$Column))
			return false;
		IConstant$Column col = (IConstant$Column) obj;
		// The specs are compared with ==, so two columns that point to different but identical
		// spec objects are not equal.
		return (this.visible == col.visible && this.id == col.id && this.displayOrder == col.displayOrder && this.sortSequence == col.sortSequence && this.sortOrder == col.sortOrder && this.groupBySequence == col.groupBySequence && this.columnSpec == col.columnSpec && groupColumnSpec == col.groupColumnSpec);
	}
}
