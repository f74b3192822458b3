/*
 * Loads a saved view into an EditViewBean for editing and supplies triggers that save, delete,
 * search or cancel it. Subclasses provide the column specs, the list of views, a template for new
 * views and the save and delete persistence. execute defers to the parent first and otherwise
 * picks a new or existing view from the "id" request parameter. Each path takes a connection from
 * the "atl.connectionPool" servlet-context attribute and releases it in a finally block.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.cbs.ConnectionPool;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.SAXParser;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.xml.sax.InputSource;

public abstract class EditView<T extends View<?,?>> extends EditTabs<EditView<T>>
{
	protected abstract IConstant$ColumnSpec[] getColumnSpecs();
	
	protected abstract ArrayList<T> getViews(Connection connection);
	
	protected abstract T getNewViewTemplate();

	protected abstract void saveView(Connection connection, long viewID, String viewName, int itemsPerPage, IConstant$Criteria criteria, String remarks, boolean distinctRowsOnly, IConstant$Column[] columns);
	
	protected abstract void deleteView(Connection connection, long viewID);

	/**
	 * Builds the criteria from the bean's XML, sorts the column layout into display order and
	 * saves it with empty remarks; it returns null rather than a forward.
	 */
	public static final ITrigger<EditView<?>> TRIGGER_OK = (a, m, f, r, p) ->
	{
		ConnectionPool connectionPool = (ConnectionPool)a.getServlet().getServletContext().getAttribute("atl.connectionPool");
		try
		{
			final Connection connection = connectionPool.getConnection();
			try
			{
				final EditViewBean bean = (EditViewBean)f;
				final String xmlCriterias = bean.getXmlCriterias(true);
				// An empty criteria string stores null criteria and skips parsing.
				if ("".equals(xmlCriterias))
				{
					bean.setCriterias(null);
				}
				else
				{
					final IConstant$CriteriaXmlParser parser = new IConstant$CriteriaXmlParser(((EditView<?>)a).getColumnSpecs());
					// The factory is set up again on each save, before a parser is made, so that
					// external entities and external DTDs are never loaded.
					XML_PARSER_FACTORY.setNamespaceAware(true);
					XML_PARSER_FACTORY.setValidating(true);
					XML_PARSER_FACTORY.setXIncludeAware(false);
					XML_PARSER_FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
					XML_PARSER_FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					XML_PARSER_FACTORY.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					final SAXParser saxParser = XML_PARSER_FACTORY.newSAXParser();
					
					final Reader reader = new StringReader(xmlCriterias);
					try
					{
						// The parser, built from the subclass's column specs, collects the
						// criteria while SAX walks the document; getCriteria is read only after
						// parsing ends.
						saxParser.parse(new InputSource(reader), parser);
					}
					finally
					{
						reader.close();
					}
					bean.setCriterias(parser.getCriteria());
				}
				
				// Sorting happens before the array is built, so saveView receives the columns
				// already in display order.
				Collections.sort(bean.getLayout(), CMP_COLUMNS_DISPLAY_ORDER);
				((EditView<?>)a).saveView(connection, bean.getViewID(), bean.getViewName(), bean.getItemsPerPage(), bean.getCriterias(), "", bean.isDistinctRowsOnly(),
					bean.getLayout().toArray(new IConstant$Column[bean.getLayout() == null ? 0 : bean.getLayout().size()]));
			}
			finally
			{
				connectionPool.releaseConnection(connection);
			}
		}
		catch(Throwable t)
		{
			// Any failure, parse errors included, ends up wrapped in AtlException with the cause
			// kept.
			throw sneakyThrow(new AtlException("[EditView.TRIGGER_OK] Failed to save view", t));
		}
		return null;
	};
	
	/**
	 * Deletes the bean's view by ID and forwards to "success"; failures are wrapped as in
	 * TRIGGER_OK.
	 */
	public static final ITrigger<EditView> TRIGGER_DELETE = (a, m, f, r, p) ->
	{
		ConnectionPool connectionPool = (ConnectionPool)a.getServlet().getServletContext().getAttribute("atl.connectionPool");
		try
		{
			final Connection connection = connectionPool.getConnection();
			try
			{
				final EditViewBean bean = (EditViewBean)f;
				((EditView<?>)a).deleteView(connection, bean.getViewID());
				return getActionForward(m, "success", r, p);
			}
			finally
			{
				connectionPool.releaseConnection(connection);
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(new AtlException("[EditView.TRIGGER_DELETE] Failed to delete view", t));
		}
	};

	public static final ITrigger<EditView> TRIGGER_SEARCH = (a, m, f, r, p) ->
	{
		System.out.println("Cancel trigger called");
		return null;
	};

	public static final ITrigger<EditView> TRIGGER_CANCEL = (a, m, f, r, p) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		try
		{
			// A non-null forward from the parent is returned as is, and no view is loaded.
			ActionForward fwd = super.execute(mapping, form, request, response);
			if (fwd != null) return fwd;

			ConnectionPool connectionPool = (ConnectionPool)getServlet().getServletContext().getAttribute("atl.connectionPool");
			Connection connection = connectionPool.getConnection();
			try
			{
				final EditViewBean bean = (EditViewBean)form;
				final String lookupID = request.getParameter("id");

				// The new-row ID starts a new view from the template, with the existing views
				// passed along, and forces the form on.
				if (NEW_ROW_ID.equals(lookupID))
				{
					bean.newView(getViews(connection), getNewViewTemplate());
					bean.setUseForm(true);
				}
				else
				{
					// getView may return null, and that null is passed to setView.
					bean.setView(getView(connection, lookupID));
				}

				return getActionForward(mapping, "success", request, response);
			}
			finally
			{
				connectionPool.releaseConnection(connection);
			}
		}
		catch (Throwable t)
		{
			throw new ServletException("[EditView.execute] Failed to execute servlet", t);
		}
	}

	/**
	 * A null lookupID gives the first view. Otherwise the ID must equal the view's ID in decimal:
	 * "42" matches ID 42 but "042" does not, and no match returns null.
	 */
	private T getView(Connection connection, String lookupID)
	{
		T rc = null;
		for(T v : getViews(connection))
		{
			if ((lookupID == null) || (lookupID.equals(Long.toString(v.getId()))))
			{
				return v;
			}
			if (rc == null) rc = v;
		}
		return null;
	}

	// Rethrows the trigger's AtlException unwrapped; ITrigger.execute declares no checked exception
	@SuppressWarnings("unchecked")
	private static <X extends Throwable> RuntimeException sneakyThrow(Throwable t) throws X
	{
		throw (X) t;
	}
}
