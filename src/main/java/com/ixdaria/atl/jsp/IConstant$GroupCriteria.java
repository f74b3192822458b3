package com.ixdaria.atl.jsp;

import java.util.ArrayList;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;

/**
 * A list of criteria joined by one logical operator. Null members and empty criteria (no column
 * spec, e.g. IConstant.NO_VIEW_ACCESS_RESTRICTION) add no condition, so a restriction that is
 * not set can be passed along as it is. A group with no condition gives "(1=1)".
 */
public class IConstant$GroupCriteria extends IConstant$Criteria
{
	private IConstant$LogicalOperator logicalOperator;
	private ArrayList<IConstant$Criteria> criteria;

	/**
	 * The criteria are joined with AND.
	 */
	public IConstant$GroupCriteria(IConstant$Criteria... criteria)
	{
		this(IConstant$LogicalOperator.AND, criteria);
	}

	public IConstant$GroupCriteria(IConstant$LogicalOperator logicalOperator, IConstant$Criteria... criteria)
	{
		super(null, null, (IConstant$CriteriaParam) null, null);
		this.logicalOperator = logicalOperator;
		this.criteria = new ArrayList<IConstant$Criteria>(criteria == null ? 0 : criteria.length);
		if (criteria != null)
		{
			for (IConstant$Criteria c : criteria)
				this.criteria.add(c);
		}
	}

	public IConstant$LogicalOperator getLogicalOperator()
	{
		return logicalOperator;
	}

	public void setLogicalOperator(IConstant$LogicalOperator logicalOperator)
	{
		this.logicalOperator = logicalOperator;
	}

	/**
	 * The members in order; the list is the group's own, so a member set on it takes effect.
	 */
	public ArrayList<IConstant$Criteria> getCriteria()
	{
		return criteria;
	}

	/**
	 * Adds a member at the end (the callers' name for getCriteria().add).
	 */
	public void addCriteria(IConstant$Criteria c)
	{
		criteria.add(c);
	}

	/**
	 * A group holding at least one filter criteria counts as a filter.
	 */
	@Override
	public boolean isFilter()
	{
		for (IConstant$Criteria c : criteria)
		{
			if (c != null && c.isFilter())
				return true;
		}
		return false;
	}

	private static boolean isEmpty(IConstant$Criteria c)
	{
		return c == null || (!(c instanceof IConstant$GroupCriteria) && c.getColumnSpec() == null);
	}

	@Override
	public String getWhereClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet) throws AtlException
	{
		return join(dbEngine, paramSet, false);
	}

	@Override
	public String getHavingClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet) throws AtlException
	{
		return join(dbEngine, paramSet, true);
	}

	/**
	 * Each member's clause in brackets, joined by the operator, e.g. "((a=?) AND (b=?))". The
	 * parameters are added in the order of the members, which is the order of the ? markers.
	 */
	private String join(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet, boolean bHaving) throws AtlException
	{
		StringBuilder sb = new StringBuilder();
		int n = 0;
		for (IConstant$Criteria c : criteria)
		{
			if (isEmpty(c))
				continue;
			String clause = bHaving ? c.getHavingClause(dbEngine, paramSet) : c.getWhereClause(dbEngine, paramSet);
			if (clause == null || clause.length() == 0)
				continue;
			if (n++ > 0)
				sb.append(logicalOperator.toString());
			sb.append(clause);
		}
		if (n == 0)
			return "(1=1)";
		return "(" + sb + ")";
	}

	/**
	 * The assignments of an UPDATE: "a=?, b=?", parameters in member order.
	 */
	@Override
	public String getSetClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet) throws AtlException
	{
		StringBuilder sb = new StringBuilder();
		for (IConstant$Criteria c : criteria)
		{
			if (isEmpty(c))
				continue;
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(c.getSetClause(dbEngine, paramSet));
		}
		if (sb.length() == 0)
			throw new AtlException("[IConstant.GroupCriteria.getSetClause] No column to set");
		return sb.toString();
	}

	/**
	 * The column and value lists of an INSERT, with a leading space: " (a, b) VALUES (?, ?)".
	 * Nested groups are flattened; each member's first parameter is added in column order.
	 */
	@Override
	public String getColumnValuesClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet) throws AtlException
	{
		ArrayList<IConstant$Criteria> flat = new ArrayList<IConstant$Criteria>();
		flatten(flat);
		if (flat.isEmpty())
			throw new AtlException("[IConstant.GroupCriteria.getColumnValuesClause] No column to insert");
		StringBuilder cols = new StringBuilder();
		StringBuilder vals = new StringBuilder();
		for (IConstant$Criteria c : flat)
		{
			if (cols.length() > 0)
			{
				cols.append(", ");
				vals.append(", ");
			}
			cols.append(c.getColumnSpec().getDbColName());
			vals.append('?');
			paramSet.add(c.getParam1());
		}
		return " (" + cols + ") VALUES (" + vals + ")";
	}

	private void flatten(ArrayList<IConstant$Criteria> flat)
	{
		for (IConstant$Criteria c : criteria)
		{
			if (c instanceof IConstant$GroupCriteria)
				((IConstant$GroupCriteria) c).flatten(flat);
			else if (!isEmpty(c))
				flat.add(c);
		}
	}

	/**
	 * Writes a group-criteria element with the operator's ordinal (log-opr) and the members inside
	 * it; empty members are left out.
	 */
	@Override
	public void serialize(XMLEventWriter ew) throws XMLStreamException
	{
		ew.add(IConstant.XML_EVENT_FACTORY.createStartElement("", "", IConstant.GRP_CRITERIA_TAG));
		ew.add(IConstant.XML_EVENT_FACTORY.createAttribute(IConstant.LOGICAL_OPR_ATTRIB, Integer.toString(logicalOperator.ordinal())));
		for (IConstant$Criteria c : criteria)
		{
			if (!isEmpty(c))
				c.serialize(ew);
		}
		ew.add(IConstant.XML_EVENT_FACTORY.createEndElement("", "", IConstant.GRP_CRITERIA_TAG));
	}

	/**
	 * The members are cloned (so their parameters and filter choices are copies); the operator is
	 * shared.
	 */
	@Override
	public IConstant$GroupCriteria clone()
	{
		IConstant$Criteria[] copy = new IConstant$Criteria[criteria.size()];
		for (int i = 0; i < copy.length; i++)
			copy[i] = criteria.get(i) == null ? null : criteria.get(i).clone();
		return new IConstant$GroupCriteria(logicalOperator, copy);
	}

	@Override
	public boolean loadFilterChoices(java.sql.Connection conn)
	{
		boolean loaded = false;
		for (IConstant$Criteria c : criteria)
		{
			if (c != null && c.isFilter())
				loaded |= c.loadFilterChoices(conn);
		}
		return loaded;
	}
}
