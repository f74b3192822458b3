package com.ixdaria.atl.jsp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Rebuilds the criteria of a saved view from the elements IConstant$Criteria.serialize and
 * IConstant$GroupCriteria.serialize write: "criteria" (col-spec-id, log-cmp, param1, param2,
 * comparator as ordinal) and "group-criteria" (log-opr as ordinal) around its members. The
 * column specs are looked up by id among the specs the parser was made with. ViewXmlParser hands
 * the elements over; it can also be given to a SAXParser by itself.
 */
public class IConstant$CriteriaXmlParser extends DefaultHandler
{
	private final IConstant$ColumnSpec[] colSpecs;
	private final Deque<ArrayList<IConstant$Criteria>> members = new ArrayDeque<ArrayList<IConstant$Criteria>>();
	private final Deque<IConstant$LogicalOperator> operators = new ArrayDeque<IConstant$LogicalOperator>();
	private IConstant$Criteria criteria;

	public IConstant$CriteriaXmlParser(IConstant$ColumnSpec[] colSpecs)
	{
		this.colSpecs = colSpecs;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
	{
		if (IConstant.GRP_CRITERIA_TAG.equals(localName))
		{
			IConstant$LogicalOperator op = IConstant$LogicalOperator.AND;
			String opr = getAttribute(attrs, IConstant.LOGICAL_OPR_ATTRIB);
			if (opr != null)
				op = IConstant$LogicalOperator.getInstance(Integer.parseInt(opr));
			operators.push(op);
			members.push(new ArrayList<IConstant$Criteria>());
		}
		else if (IConstant.CRITERIA_TAG.equals(localName))
		{
			long specId = Long.parseLong(getAttribute(attrs, IConstant.COL_SPEC_ID_ATTRIB));
			IConstant$ColumnSpec spec = findSpec(specId);
			if (spec == null)
				throw new IllegalArgumentException("[IConstant.CriteriaXmlParser.startElement] ColumnSpec ID=" + specId + " not found");
			IConstant$LogicalComparator cmp = IConstant$LogicalComparator.getInstance(Integer.parseInt(getAttribute(attrs, IConstant.LOGICAL_CMP_ATTRIB)));
			String p1 = getAttribute(attrs, IConstant.PARAM1_ATTRIB);
			String p2 = getAttribute(attrs, IConstant.PARAM2_ATTRIB);
			IConstant$Criteria c = new IConstant$Criteria(spec, cmp,
				p1 == null ? null : new IConstant$CriteriaParam(p1, spec.getColType()),
				p2 == null ? null : new IConstant$CriteriaParam(p2, spec.getColType()));
			add(c);
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{
		if (IConstant.GRP_CRITERIA_TAG.equals(localName) && !members.isEmpty())
		{
			ArrayList<IConstant$Criteria> list = members.pop();
			IConstant$LogicalOperator op = operators.pop();
			add(new IConstant$GroupCriteria(op, list.toArray(new IConstant$Criteria[list.size()])));
		}
	}

	private void add(IConstant$Criteria c)
	{
		if (members.isEmpty())
			criteria = c;
		else
			members.peek().add(c);
	}

	private IConstant$ColumnSpec findSpec(long specId)
	{
		if (colSpecs != null)
		{
			for (IConstant$ColumnSpec spec : colSpecs)
			{
				if (spec != null && spec.getID() == specId)
					return spec;
			}
		}
		return null;
	}

	/**
	 * Attribute names are matched case-insensitively, as ViewXmlParser does for the view's own.
	 */
	static String getAttribute(Attributes attrs, String name)
	{
		for (int i = 0; attrs != null && i < attrs.getLength(); i++)
		{
			if (name.equalsIgnoreCase(attrs.getQName(i)) || name.equalsIgnoreCase(attrs.getLocalName(i)))
				return attrs.getValue(i);
		}
		return null;
	}

	/**
	 * The outermost criteria read; null when the view had none.
	 */
	public IConstant$Criteria getCriteria()
	{
		return criteria;
	}
}
