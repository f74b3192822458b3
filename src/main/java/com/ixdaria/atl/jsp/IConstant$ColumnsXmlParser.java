package com.ixdaria.atl.jsp;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Rebuilds the layout of a saved view from the "Column" elements IConstant$Column.serialize
 * writes (column-spec-id, visible, id, display-order, sort-sequence, sort-order as ordinal,
 * group-sequence), in document order. The column specs are looked up by id among the specs the
 * parser was made with; a column whose spec is gone is left out.
 */
public class IConstant$ColumnsXmlParser extends DefaultHandler
{
	private final IConstant$ColumnSpec[] colSpecs;
	private final ArrayList<IConstant$Column> columns = new ArrayList<IConstant$Column>();

	public IConstant$ColumnsXmlParser(IConstant$ColumnSpec[] colSpecs)
	{
		this.colSpecs = colSpecs;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
	{
		if (!IConstant.COLUMN_TAG.equals(localName))
			return;
		long specId = Long.parseLong(IConstant$CriteriaXmlParser.getAttribute(attrs, IConstant.COL_SPC_ID_ATTRIB));
		IConstant$ColumnSpec spec = null;
		for (int i = 0; colSpecs != null && i < colSpecs.length; i++)
		{
			if (colSpecs[i] != null && colSpecs[i].getID() == specId)
			{
				spec = colSpecs[i];
				break;
			}
		}
		if (spec == null)
			return;
		boolean visible = Boolean.parseBoolean(IConstant$CriteriaXmlParser.getAttribute(attrs, IConstant.VISIBLE_ATTRIB));
		boolean id = Boolean.parseBoolean(IConstant$CriteriaXmlParser.getAttribute(attrs, IConstant.ID_ATTRIB));
		int displayOrder = parseInt(attrs, IConstant.DISPLAY_ORDER_ATTRIB, IConstant.DUMMY_DISPLAY_ORDER);
		int sortSequence = parseInt(attrs, IConstant.SORT_SEQUENCE_ATTRIB, IConstant.UNSORTED_SEQ);
		IConstant$SortOrder sortOrder = IConstant$SortOrder.getInstance(parseInt(attrs, IConstant.SORT_ORDER_ATTRIB, IConstant$SortOrder.UNDEFINED.ordinal()));
		int groupSequence = parseInt(attrs, IConstant.GROUP_SEQUENCE_ATTRIB, IConstant.UNGROUPED_SEQ);
		columns.add(new IConstant$Column(spec, visible, id, displayOrder, sortSequence, sortOrder, groupSequence));
	}

	/**
	 * A Column element is complete at its start (it has no content), so nothing is left to do.
	 * Declared without SAXException for ViewXmlParser.
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{
	}

	private static int parseInt(Attributes attrs, String name, int dflt)
	{
		String v = IConstant$CriteriaXmlParser.getAttribute(attrs, name);
		return v == null ? dflt : Integer.parseInt(v);
	}

	public IConstant$Column[] getColumns()
	{
		return columns.toArray(new IConstant$Column[columns.size()]);
	}
}
