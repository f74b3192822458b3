package com.ixdaria.atl.jsp;

import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLEventWriter;

/**
 * Form of the view editor (editViewTab1.jsp / editViewTab2.jsp and the 009 EditView action; in no
 * file, written from them): the view being edited - id, name, rows per page, the distinct-rows
 * flag, its criteria and its columns (layout, one ColumnBean each) - with the column specs of its
 * table. The page's script reads the specs and the criteria as XML (the serialize forms of
 * IConstant$ColumnSpec and IConstant$Criteria) and posts the edited criteria back as xmlCriterias,
 * which EditView parses with IConstant$CriteriaXmlParser.
 */
public class EditViewBean extends EditTabsBean
{
	/** One column of the layout, with the index of its sort order among those its spec supports. */
	public static class ColumnBean extends IConstant$Column
	{
		public ColumnBean(IConstant$Column column)
		{
			super(column.getColumnSpec(), column.isVisible(), column.isId(), column.getDisplayOrder(), column.getSortSequence(), column.getSortOrder(),
				column.getGroupBySequence(), column.getGroupColumnSpec());
		}

		public List<IConstant$SortOrder> getSortOrders()
		{
			IConstant$SortOrder[] orders = getColumnSpec() == null ? null : getColumnSpec().getSortOrderSupported();
			return orders == null ? new ArrayList<IConstant$SortOrder>() : Arrays.asList(orders);
		}

		public int getSortOrderIdx()
		{
			return getSortOrders().indexOf(getSortOrder());
		}

		public void setSortOrderIdx(int idx)
		{
			List<IConstant$SortOrder> orders = getSortOrders();
			setSortOrder(idx >= 0 && idx < orders.size() ? orders.get(idx) : IConstant$SortOrder.UNDEFINED);
		}
	}

	private static final Method[] SETTER_METHODS = initSetterMethods(EditViewBean.class);

	private static final TabInfo[] TAB_LABELS = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[0];

	private long viewID = LONG_NEW_ROW_ID;
	private String viewName = "";
	private int itemsPerPage;
	private boolean distinctRowsOnly;
	private IConstant$Criteria criterias;
	private String xmlCriterias = "";
	private IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[0];
	private ArrayList<ColumnBean> layout = new ArrayList<ColumnBean>();

	public EditViewBean()
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
	}

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/** Loads a stored view for editing; nothing is loaded for a null view. */
	public void setView(View<?, ?> view)
	{
		if (view == null)
		{
			return;
		}
		viewID = view.getId();
		viewName = view.getName();
		itemsPerPage = view.getItemsPerPage();
		distinctRowsOnly = view.isDistinctOnly();
		criterias = view.getCriteria();
		columnSpecs = view.getColumnsSpec();
		layout = new ArrayList<ColumnBean>();
		for (IConstant$Column column : view.getLayout())
		{
			layout.add(new ColumnBean(column));
		}
	}

	/**
	 * Starts a new view from the template: its columns, criteria and page size, no id yet and a
	 * name not taken by the existing views ("View 1", "View 2", ...).
	 */
	public void newView(List<? extends View<?, ?>> views, View<?, ?> template)
	{
		setView(template);
		viewID = LONG_NEW_ROW_ID;
		int n = 1;
		while (hasName(views, "View " + n))
		{
			n++;
		}
		viewName = "View " + n;
	}

	private static boolean hasName(List<? extends View<?, ?>> views, String name)
	{
		if (views != null)
		{
			for (View<?, ?> v : views)
			{
				if (name.equals(v.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/** The column specs of the view's table as XML (ColumnSpec elements), for the criteria editor. */
	public String getXmlColumnSpecs() throws AtlException
	{
		StringWriter sw = new StringWriter(1024);
		try
		{
			XMLEventWriter ew = XML_OUTPUT_FACTORY.createXMLEventWriter(sw);
			try
			{
				ew.add(XML_EVENT_FACTORY.createStartDocument());
				ew.add(XML_EVENT_FACTORY.createStartElement("", "", "ColumnSpecs"));
				for (IConstant$ColumnSpec spec : columnSpecs)
				{
					spec.serialize(ew);
				}
				ew.add(XML_EVENT_FACTORY.createEndElement("", "", "ColumnSpecs"));
				ew.add(XML_EVENT_FACTORY.createEndDocument());
			}
			finally
			{
				ew.close();
			}
		}
		catch (Exception e)
		{
			throw new AtlException("[EditViewBean.getXmlColumnSpecs] Failed to generate XML", e);
		}
		return sw.toString();
	}

	/** The view's criteria as XML ("" when it has none). */
	public String getXmlCriterias() throws AtlException
	{
		if (criterias == null)
		{
			return "";
		}
		StringWriter sw = new StringWriter(1024);
		try
		{
			XMLEventWriter ew = XML_OUTPUT_FACTORY.createXMLEventWriter(sw);
			try
			{
				ew.add(XML_EVENT_FACTORY.createStartDocument());
				criterias.serialize(ew);
				ew.add(XML_EVENT_FACTORY.createEndDocument());
			}
			finally
			{
				ew.close();
			}
		}
		catch (Exception e)
		{
			throw new AtlException("[EditViewBean.getXmlCriterias] Failed to generate XML", e);
		}
		return sw.toString();
	}

	/** The criteria XML the page posted (submitted) or, else, the view's own. */
	public String getXmlCriterias(boolean submitted) throws AtlException
	{
		return submitted ? (xmlCriterias == null ? "" : xmlCriterias) : getXmlCriterias();
	}

	public void setXmlCriterias(String xmlCriterias)
	{
		this.xmlCriterias = xmlCriterias;
	}

	/** The comparators a criterion can use. */
	public List<IConstant$LogicalComparator> getLogicalComparators()
	{
		return Arrays.asList(IConstant$LogicalComparator.values());
	}

	public long getViewID() { return viewID; }
	public void setViewID(long viewID) { this.viewID = viewID; }

	public String getViewName() { return viewName; }
	public void setViewName(String viewName) { this.viewName = viewName; }

	public int getItemsPerPage() { return itemsPerPage; }
	public void setItemsPerPage(int itemsPerPage) { this.itemsPerPage = itemsPerPage; }

	public boolean isDistinctRowsOnly() { return distinctRowsOnly; }
	public void setDistinctRowsOnly(boolean distinctRowsOnly) { this.distinctRowsOnly = distinctRowsOnly; }

	public IConstant$Criteria getCriterias() { return criterias; }
	public void setCriterias(IConstant$Criteria criterias) { this.criterias = criterias; }

	public ArrayList<ColumnBean> getLayout() { return layout; }
	public void setLayout(ArrayList<ColumnBean> layout) { this.layout = layout; }
}
