/*
 * Holds one filter condition on a column: a column spec, a comparator, up to two typed parameters
 * and an optional list of filter choices. Every constructor ends in the five-argument one, and
 * those without a comparator argument pick EQUALS. The same state is used three ways. serialize
 * writes it as a criteria XML element. The isMatch overloads test a value in memory.
 * getWhereClause, getHavingClause and getSetClause return SQL text and append parameters to a
 * caller-owned list in placeholder order. clone copies the parameters and filter choices but
 * shares the column spec.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.afc.util.StringUtil;

import java.io.InputStream;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;

public class IConstant$Criteria
{
	/**
	 * serialize, getSetClause and buildClause use this without a null check, so it must be set
	 * before any of them run.
	 */
	IConstant$ColumnSpec					columnSpec;
	/**
	 * Chooses the test in every isMatch overload and the operator text in buildClause; a null
	 * comparator matches no branch in isMatch and ends in the Unsupported AtlException.
	 */
	IConstant$LogicalComparator				logicalComparator;
	/**
	 * Used alone by every comparator except BETWEEN, which also reads param2 as the exclusive
	 * upper bound.
	 */
	IConstant$CriteriaParam					param1;
	IConstant$CriteriaParam					param2;
	/**
	 * Null means the criteria is not a filter (see isFilter); an empty list still counts as one.
	 */
	protected ArrayList<IConstant$FilterChoice>	filterChoices	= null;

	public IConstant$Criteria()
	{
		// Goes through the String-pair constructor with a null column spec, so both parameters end
		// up null and no comparator is set.
		this(null, null, "", "");
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$FilterChoice... fc)
	{
		// Fixed EQUALS comparator with TRUE_CRITERIA operands; criteria built this way differ only
		// in their filter choices.
		this(cs, IConstant$LogicalComparator.EQUALS, IConstant.TRUE_CRITERIA, IConstant.TRUE_CRITERIA);
		// An explicit null array leaves filterChoices null, so isFilter reports false; calling
		// with no choices gives an empty array, an empty list and isFilter true.
		if (null == fc)
			return;

		// Copied into a new ArrayList so the list can grow and later writes to the caller's array
		// do not show through.
		filterChoices = new ArrayList<>(Arrays.asList(fc));
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, Date param1)
	{
		// A Timestamp passed here has static type Date, so it is wrapped by CriteriaParam's Date
		// constructor and typed DATE, not TIMESTAMP.
		this(cs, new IConstant$CriteriaParam(param1));
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, Date param1)
	{
		this(cs, logCmp, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, byte param1)
	{
		this(cs, new IConstant$CriteriaParam(param1));
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, byte param1)
	{
		this(cs, logCmp, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, short param1)
	{
		this(cs, new IConstant$CriteriaParam(param1));
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, short param1)
	{
		this(cs, logCmp, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, int param1)
	{
		this(cs, new IConstant$CriteriaParam(param1));
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, int param1)
	{
		this(cs, logCmp, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, long param1)
	{
		this(cs, new IConstant$CriteriaParam(param1));
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, long param1)
	{
		this(cs, logCmp, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, float param1)
	{
		this(cs, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, double param1)
	{
		this(cs, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, boolean param1)
	{
		this(cs, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, float param1)
	{
		this(cs, logCmp, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, double param1)
	{
		this(cs, logCmp, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, String param1)
	{
		// Unlike the other typed overloads, this goes through the String-pair constructor. param1
		// is parsed by the column's type, and param2 becomes a parsed null rather than a null
		// reference; for an INTEGER column param2 holds 0.
		this(cs, logCmp, param1, null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, String param1)
	{
		// Always typed STRING, whatever the column's type; the three-argument String overload
		// parses by column type instead.
		this(cs, new IConstant$CriteriaParam(param1));
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, InputStream param1)
	{
		this(cs, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(param1), null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$CriteriaParam param1)
	{
		this(cs, IConstant$LogicalComparator.EQUALS, param1, null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, String param1, String param2)
	{
		// Parses both strings with the column's data type; with a null column spec there is no
		// type, so both parameters stay null.
		this(cs, logCmp, (cs == null) ? null : new IConstant$CriteriaParam(param1, cs.colType), (cs == null) ? null : new IConstant$CriteriaParam(param2, cs.colType));
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp)
	{
		// The cast picks the CriteriaParam overload; a bare null would be ambiguous with the
		// String-pair constructor.
		this(cs, logCmp, (IConstant$CriteriaParam) null, null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, IConstant$CriteriaParam param1, IConstant$CriteriaParam param2)
	{
		this(cs, logCmp, param1, param2, null);
	}

	public IConstant$Criteria(IConstant$ColumnSpec cs, IConstant$LogicalComparator logCmp, IConstant$CriteriaParam param1, IConstant$CriteriaParam param2, ArrayList<IConstant$FilterChoice> filterChoice)
	{
		this.columnSpec = cs;
		this.logicalComparator = logCmp;
		this.param1 = param1;
		this.param2 = param2;

		// The list is stored as given, not copied, so the caller and this criteria share it.
		this.filterChoices = filterChoice;
	}

	public IConstant$ColumnSpec getColumnSpec()
	{
		return this.columnSpec;
	}

	public IConstant$LogicalComparator getLogicalComparator()
	{
		return this.logicalComparator;
	}

	public IConstant$CriteriaParam getParam1()
	{
		return this.param1;
	}

	public IConstant$CriteriaParam getParam2()
	{
		return this.param2;
	}

	public void setLogicalComparator(IConstant$LogicalComparator logicalComparator)
	{
		this.logicalComparator = logicalComparator;
	}

	public void setParam1(IConstant$CriteriaParam param1)
	{
		this.param1 = param1;
	}

	public void setParam2(IConstant$CriteriaParam param2)
	{
		this.param2 = param2;
	}

	public String getXML() throws XMLStreamException
	{
		StringWriter sw = new StringWriter(1024);
		XMLEventWriter ew = IConstant.XML_OUTPUT_FACTORY.createXMLEventWriter(sw);
		// Wraps serialize in a start/end document pair; the writer is closed even when serialize
		// throws.
		try
		{
			ew.add(IConstant.XML_EVENT_FACTORY.createStartDocument());
			serialize(ew);
			ew.add(IConstant.XML_EVENT_FACTORY.createEndDocument());
		}
		finally
		{
			ew.close();
		}

		return sw.toString();
	}

	public void serialize(XMLEventWriter ew) throws XMLStreamException
	{
		String link;
		String sOrderBy;

		// Both attributes come from the column spec, so a null column spec throws
		// NullPointerException here.
		link = columnSpec.getDbColName();
		sOrderBy = Long.toString(columnSpec.getID());

		ew.add(IConstant.XML_EVENT_FACTORY.createStartElement("", "", "criteria"));
		ew.add(IConstant.XML_EVENT_FACTORY.createAttribute("col-name", link));
		ew.add(IConstant.XML_EVENT_FACTORY.createAttribute("col-spec-id", sOrderBy));
		// Stored as the enum ordinal, so reordering or inserting LogicalComparator constants
		// changes what existing XML means.
		ew.add(IConstant.XML_EVENT_FACTORY.createAttribute("log-cmp", Integer.toString(logicalComparator.ordinal())));
		// Null parameters are left out; a parameter whose value is null is written as an empty
		// string by CriteriaParam.toString.
		if (null != param1)
			ew.add(IConstant.XML_EVENT_FACTORY.createAttribute("param1", param1.toString()));
		if (null != param2)
			ew.add(IConstant.XML_EVENT_FACTORY.createAttribute("param2", param2.toString()));
		ew.add(IConstant.XML_EVENT_FACTORY.createEndElement("", "", "criteria"));
	}

	public boolean isMatch(String sData)
	{
		return isMatch(null, sData);
	}

	public boolean isMatch(List<ListTableColumn> list, String sData)
	{
		try
		{
			// param1, and for BETWEEN param2, must hold a String or the cast fails. Text is
			// compared lexicographically with String.compareTo, so "10" sorts before "9".
			String sCriteriaValue = (String) getParam1().getValue();
			if (logicalComparator == IConstant$LogicalComparator.LESS_THAN) // <
			{
				return (sData.compareTo(sCriteriaValue) < 0);
			}
			else if (logicalComparator == IConstant$LogicalComparator.LESS_THAN_OR_EQUALS) // <=
			{
				return (sData.compareTo(sCriteriaValue) <= 0);
			}
			else if (logicalComparator == IConstant$LogicalComparator.EQUALS) // =
			{
				return (sData.equals(sCriteriaValue));
			}
			else if (logicalComparator == IConstant$LogicalComparator.NOT_EQUALS) // !=
			{
				return !(sData.equals(sCriteriaValue));
			}
			else if (logicalComparator == IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS) // >=
			{
				return (sData.compareTo(sCriteriaValue) >= 0);
			}
			else if (logicalComparator == IConstant$LogicalComparator.GREATER_THAN) // >
			{
				return (sData.compareTo(sCriteriaValue) > 0);
			}
			else if (logicalComparator == IConstant$LogicalComparator.BETWEEN)
			{
				// Half-open range: with bounds "b" and "d", "b" and "c" match but "d" does not.
				String sCriteriaValue2 = (String) getParam2().getValue();
				return ((sData.compareTo(sCriteriaValue) >= 0) && (sData.compareTo(sCriteriaValue2) < 0));
			}
			else if (logicalComparator == IConstant$LogicalComparator.LIKE)
			{

				// Only the first and last characters are checked for %. The unwrapped text is then
				// tested with contains, endsWith or startsWith, which treat any other % literally.
				boolean percentFirst = sCriteriaValue.startsWith("%");
				boolean percentLast = sCriteriaValue.endsWith("%");
				if (percentFirst && percentLast)
				{
					String sUnwrapValue = StringUtil.rTrim(StringUtil.lTrim(sCriteriaValue, "%"), "%");
					return sData.contains(sUnwrapValue);
				}
				else if (percentFirst)
				{
					String sUnwrapValue = StringUtil.lTrim(sCriteriaValue, "%");
					return sData.endsWith(sUnwrapValue);
				}
				else if (percentLast)
				{
					String sUnwrapValue = StringUtil.rTrim(sCriteriaValue, "%");
					return sData.startsWith(sUnwrapValue);
				}
				else
				{
					// A pattern with no % at either end is rejected rather than treated as
					// equality.
					throw new AtlException("[IConstant.Criteria.isMatch(String)] Wildcard not found for LIKE, sCriteriaValue=" + sCriteriaValue);
				}
			}
			else
			{
				throw new AtlException("[IConstant.Criteria.isMatch(String)] Unsupported LogicalComparator=" + logicalComparator);
			}
		}
		catch (Throwable t)
		{
			// Rethrows the original exception unwrapped, including the AtlException above and any
			// ClassCastException or NullPointerException, though this overload declares no checked
			// exception.
			throw sneakyThrow(t);
		}
	}

	public boolean isMatch(long lData) throws AtlException
	{
		// param1 must hold a Long. Without param2, 0 is passed as the upper bound, which only
		// BETWEEN reads.
		long lCriteriaParam1 = (Long) getParam1().getValue();
		IConstant$CriteriaParam tParam2 = getParam2();
		if (null == tParam2)
			return isMatch(lData, lCriteriaParam1, 0);
		else
			return isMatch(lData, lCriteriaParam1, (Long) tParam2.getValue());
	}

	public boolean isMatch(Date tData) throws AtlException
	{
		// Dates are compared as epoch milliseconds through the long overload; both parameters must
		// hold Date values.
		long lData = tData.getTime();
		long lCriteriaParam1 = ((Date) getParam1().getValue()).getTime();
		IConstant$CriteriaParam tParam2 = getParam2();
		if (null == tParam2)
			return isMatch(lData, lCriteriaParam1, 0);
		else
			return isMatch(lData, lCriteriaParam1, ((Date) tParam2.getValue()).getTime());
	}

	public boolean isMatch(Timestamp tData) throws AtlException
	{
		long lData = tData.getTime();
		// Same as the Date overload, but the parameters must be Timestamp instances; getTime keeps
		// whole milliseconds, so sub-millisecond nanos play no part.
		long lCriteriaParam1 = ((Timestamp) getParam1().getValue()).getTime();
		IConstant$CriteriaParam tParam2 = getParam2();
		if (null == tParam2)
			return isMatch(lData, lCriteriaParam1, 0);
		else
			return isMatch(lData, lCriteriaParam1, ((Timestamp) tParam2.getValue()).getTime());
	}

	public boolean isMatch(long lData, long lCriteriaParam1, long lCriteriaParam2) throws AtlException
	{
		if (logicalComparator == IConstant$LogicalComparator.LESS_THAN) // <
		{
			return (lData < lCriteriaParam1);
		}
		else if (logicalComparator == IConstant$LogicalComparator.LESS_THAN_OR_EQUALS) // <=
		{
			return (lData <= lCriteriaParam1);
		}
		else if (logicalComparator == IConstant$LogicalComparator.EQUALS) // =
		{
			return (lData == lCriteriaParam1);
		}
		else if (logicalComparator == IConstant$LogicalComparator.NOT_EQUALS) // !=
		{
			return !(lData == lCriteriaParam1);
		}
		else if (logicalComparator == IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS) // >=
		{
			return (lData >= lCriteriaParam1);
		}
		else if (logicalComparator == IConstant$LogicalComparator.GREATER_THAN) // >
		{
			return (lData > lCriteriaParam1);
		}
		else if (logicalComparator == IConstant$LogicalComparator.BETWEEN)
		{
			// Half-open interval: with bounds 10 and 20, 10 matches and 20 does not.
			return ((lData >= lCriteriaParam1) && (lData < lCriteriaParam2));
		}
		else
		{
			// LIKE and any other comparator are not handled for numeric or time values.
			throw new AtlException("[IConstant.Criteria.isMatch(long)] Unsupported LogicalComparator=" + logicalComparator);
		}
	}

	/**
	 * Method should be overriden by GroupCriteria
	 */
	public String getColumnValuesClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet) throws AtlException
	{
		// Always throws in this class; only subclasses supply a values clause.
		throw new AtlException("[IConstant.Criteria.getColumnValuesClause] This method should always be overridden by GroupCriteria");
	}

	/**
	 * Builds the column assignment used in an update statement
	 */
	public String getSetClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet) throws AtlException
	{
		// Appended before the placeholder is returned, so paramSet order follows placeholder order
		// in the statement; param1 is added even if it is null.
		paramSet.add(param1); // Add from 1st param
		return columnSpec.dbColName + "=?";
	}

	public String getWhereClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet) throws AtlException
	{
		return buildClause(dbEngine, paramSet, false);
	}

	public String getHavingClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet) throws AtlException
	{
		return buildClause(dbEngine, paramSet, true);
	}

	/**
	 * This build the criteria clauses in where/having
	 */
	protected String buildClause(IConstant$DatabaseEngine dbEngine, ArrayList<IConstant$CriteriaParam> paramSet, boolean bHaving) throws AtlException
	{
		// Summary columns belong only in HAVING and all others only in WHERE. For the other clause
		// the always-true (1=1) is returned and paramSet is left unchanged.
		boolean bSummary = columnSpec.isSummaryColumn();

		// None summary column in having clause
		if (!bSummary && bHaving)
			return "(1=1)";

		// Summary column in where clause
		if (bSummary && !bHaving)
			return "(1=1)";

		// A param1 whose value is the string (1=1) marks a no-op condition that adds no
		// parameters; param1 must not be null here.
		if ("(1=1)".equals(param1.getValue()))
			return "(1=1)";

		// param1 is always added first and param2 only for BETWEEN, so a BETWEEN criteria adds two
		// entries and the others add one.
		paramSet.add(param1); // Always add from 1st param
		if (logicalComparator == IConstant$LogicalComparator.BETWEEN)
			paramSet.add(param2);

		// DATE columns are wrapped in the SQL DATE() function before the comparator text. For
		// column d and comparator text X this gives (DATE(d) X); other types give (dX).
		if (columnSpec.getColType() == IConstant$DataType.DATE)
			return ("(DATE(" + columnSpec.dbColName + ") " + logicalComparator.toString() + ")");
		else
			return "(" + columnSpec.dbColName + logicalComparator.toString() + ")";
	}

	@Override
	public IConstant$Criteria clone()
	{
		IConstant$Criteria cloneCriteria;
		IConstant$ColumnSpec 		cloneColspec;
		IConstant$LogicalComparator cloneLogicComparator;
		IConstant$CriteriaParam cloneParam1;
		IConstant$CriteriaParam cloneParam2;
		ArrayList<IConstant$FilterChoice> cloneFilterChoices;

		// The column spec and comparator are shared with the clone, not copied; the parameters and
		// each filter choice are cloned.
		cloneColspec = this.getColumnSpec();
		cloneLogicComparator = this.getLogicalComparator();
		cloneParam1 = this.getParam1();
		if (cloneParam1 != null)
			cloneParam1 = cloneParam1.clone();

		cloneParam2 = this.getParam2();
		if (cloneParam2 !=null)
			cloneParam2 = cloneParam2.clone();

		cloneFilterChoices = this.getFilterChoices();
		if (cloneFilterChoices != null)
		{
			cloneFilterChoices = new ArrayList<IConstant$FilterChoice>(cloneFilterChoices.size());
			for (IConstant$FilterChoice filterChoice: this.getFilterChoices())
				cloneFilterChoices.add(filterChoice.clone());
		}

		cloneCriteria = new IConstant$Criteria(cloneColspec, cloneLogicComparator, cloneParam1, cloneParam2, cloneFilterChoices);

		return cloneCriteria;
	}

	public boolean isFilter()
	{
		// True for any non-null list, including an empty one.
		return filterChoices != null;
	}

	public ArrayList<IConstant$FilterChoice> getFilterChoices()
	{
		return filterChoices;
	}

	public boolean loadFilterChoices(Connection conn)
	{
		// Ignores the connection and returns false in this class.
		return false;
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at the call site, so no throws clause is needed. The
		// RuntimeException return type lets callers write throw sneakyThrow(t) to end the method.
		throw (T) thrown;
	}
}
