package com.ixdaria.atl.jsp;

/**
 * One choice of a filter criteria (a drop-down in the list table header): the comparator and the
 * parameters it sets on the criteria when picked. The label is a resource key (labelRes); when
 * labelRes is null or empty, dynamicLabel is shown as it is.
 */
public class IConstant$FilterChoice
{
	private String labelRes;
	private String dynamicLabel;
	private IConstant$LogicalComparator logicalComparator;
	private IConstant$CriteriaParam criteriaParam1;
	private IConstant$CriteriaParam criteriaParam2;

	public IConstant$FilterChoice(String labelRes, IConstant$LogicalComparator logicalComparator, IConstant$CriteriaParam criteriaParam1, IConstant$CriteriaParam criteriaParam2)
	{
		this(labelRes, null, logicalComparator, criteriaParam1, criteriaParam2);
	}

	public IConstant$FilterChoice(String labelRes, String dynamicLabel, IConstant$LogicalComparator logicalComparator, IConstant$CriteriaParam criteriaParam1, IConstant$CriteriaParam criteriaParam2)
	{
		this.labelRes = labelRes;
		this.dynamicLabel = dynamicLabel;
		this.logicalComparator = logicalComparator;
		this.criteriaParam1 = criteriaParam1;
		this.criteriaParam2 = criteriaParam2;
	}

	public String getLabelRes()
	{
		return labelRes;
	}

	public String getDynamicLabel()
	{
		return dynamicLabel;
	}

	public void setDynamicLabel(String dynamicLabel)
	{
		this.dynamicLabel = dynamicLabel;
	}

	public IConstant$LogicalComparator getLogicalComparator()
	{
		return logicalComparator;
	}

	public IConstant$CriteriaParam getCriteriaParam1()
	{
		return criteriaParam1;
	}

	public IConstant$CriteriaParam getCriteriaParam2()
	{
		return criteriaParam2;
	}

	/**
	 * Sets this choice on the criteria: its comparator and both parameters (copies, so later
	 * changes to the criteria leave the choice as it is).
	 */
	public void apply(IConstant$Criteria criteria)
	{
		criteria.setLogicalComparator(logicalComparator);
		criteria.setParam1(criteriaParam1 == null ? null : criteriaParam1.clone());
		criteria.setParam2(criteriaParam2 == null ? null : criteriaParam2.clone());
	}

	/**
	 * True when the criteria holds this choice: the same comparator and equal parameters (two
	 * nulls are equal).
	 */
	public boolean isSelected(IConstant$Criteria criteria)
	{
		IConstant$CriteriaParam p1 = criteria.getParam1();
		IConstant$CriteriaParam p2 = criteria.getParam2();
		return criteria.getLogicalComparator() == logicalComparator
			&& (p1 == null ? criteriaParam1 == null : p1.equals(criteriaParam1))
			&& (p2 == null ? criteriaParam2 == null : p2.equals(criteriaParam2));
	}

	/**
	 * The labels and the comparator are shared; the parameters are copied.
	 */
	@Override
	public IConstant$FilterChoice clone()
	{
		return new IConstant$FilterChoice(labelRes, dynamicLabel, logicalComparator,
			criteriaParam1 == null ? null : criteriaParam1.clone(),
			criteriaParam2 == null ? null : criteriaParam2.clone());
	}
}
