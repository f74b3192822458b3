/*
 * Lists rows from a table through a column layout, criteria and page size, and stores user-defined
 * views as XML in the ATLViews table under the base table name. Subclasses supply the default
 * views, column specs, table name and the createView factory, which clone, newView,
 * instantiateView and the XML parser all use. A view is saved through getXml, then writeXml, then
 * each criteria and column serializing itself. It is loaded through getViews, then parseView, then
 * ViewXmlParser, then createView. A static IdGenerator, seeded once from the largest stored ID,
 * gives out IDs for new views across all instances.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.afc.adt.IdGenerator;
import com.ixdaria.afc.cpf.priv.Role;

import jakarta.servlet.http.HttpServletRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public abstract class View<T extends View<?, ?>, D extends IDataManager> implements IConstant
{
    /**
     * Column spec used to match a stored view row by its ID when deleting.
     */
    private final static IConstant$ColumnSpec idColumnSpec = ID_COL_SPEC;
    /**
     * SQL helper bound to the ATLViews table, shared by all views.
     */
    private final static GenericSQL viewTableSql = new GenericSQL("ATLViews");
    /**
     * Shared by every View of every subclass; it is created on the first addUserView from the
     * highest stored ID and then reused, so IDs keep rising for the life of the process.
     */
    private static IdGenerator idGenerator = null;

    protected volatile boolean active = true;
    protected long viewId;
    protected String viewName;
    protected String tableName;
    protected String labelRes;
    protected int itemsPerPage;
    protected IConstant$Criteria criteria;
    /**
     * Passed to every row query but never written to XML, so views parsed from storage take it
     * from the owner view.
     */
    protected IConstant$Criteria extraCriteria;
    protected ArrayList<IConstant$Column> layout;
    protected String publicAccessPrivilege;
    protected boolean systemView;
    protected boolean distinctOnly;
    protected boolean showSystemViewsOnly;
    protected D dataManager;
    protected boolean showCombobox;
    protected String dataLabel;

    public abstract T[] getDefaultViews();

    public abstract IConstant$ColumnSpec[] getColumnsSpec();

    public abstract String getTableName();

    /**
     * Every derived view is built here (clone, newView, instantiateView and ViewXmlParser all call
     * it), so a subclass must return a fully usable view of its own type from these arguments.
     */
    protected abstract T createView(long viewId, String viewName, String labelRes, int itemsPerPage, IConstant$Criteria criteria, String publicAccessPrivilege,
                                    boolean isSystemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns);

    /**
     * The view factory under the name the list views' own helpers and overrides use (they build
     * their default views through it and some forward it to createView): a new view of this
     * view's type from the same arguments as createView.
     */
    @SuppressWarnings("rawtypes")
    protected View newView(long viewId, String viewName, String labelRes, int itemsPerPage, IConstant$Criteria criteria, String publicAccessPrivilege,
                           boolean isSystemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
    {
        return createView(viewId, viewName, labelRes, itemsPerPage, criteria, publicAccessPrivilege, isSystemView, distinctOnly, extraCriteria, columns);
    }

    /** The same factory under the other name some list views override (SubadminPaymentsView, UserHomeView). */
    @SuppressWarnings("rawtypes")
    protected View instantiateView(long viewId, String viewName, String labelRes, int itemsPerPage, IConstant$Criteria criteria, String publicAccessPrivilege,
                                   boolean isSystemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
    {
        return createView(viewId, viewName, labelRes, itemsPerPage, criteria, publicAccessPrivilege, isSystemView, distinctOnly, extraCriteria, columns);
    }

    protected View()
    {
    }

    protected View(long viewId, String viewName, D dataM, int itemsPerPage, IConstant$Criteria criteria, IConstant$Column[] columns, String publicAccessPrivilege,
                   boolean systemView, boolean distinctOnly)
    {
        // Leaves extraCriteria null.
        this(viewId, viewName, dataM, itemsPerPage, criteria, columns, publicAccessPrivilege, systemView, distinctOnly, null);
    }

    protected View(long viewId, String viewName, D dataM, int itemsPerPage, IConstant$Criteria criteria, IConstant$Column[] columns, String publicAccessPrivilege,
                   boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria)
    {
        // Leaves labelRes null.
        this(viewId, viewName, null, dataM, itemsPerPage, criteria, columns, publicAccessPrivilege, systemView, distinctOnly, extraCriteria);
    }

    protected View(long viewId, String viewName, String labelRes, D dataM, int itemsPerPage, IConstant$Criteria criteria, IConstant$Column[] columns,
                   String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria)
    {
        this.viewId = viewId;
        this.viewName = viewName;
        this.labelRes = labelRes;

        // The table name is read from the data manager, so a null dataM fails here with
        // NullPointerException.
        tableName = dataM.getTableName();
        this.itemsPerPage = itemsPerPage;
        this.criteria = criteria;

        // Null or empty columns give an empty layout and skip the ID check.
        if (columns == null || columns.length <= 0) {
            this.layout = new ArrayList<>(0);
        } else {
            boolean foundID = false;
            this.layout = new ArrayList<>(columns.length);

            for (int i = 0; i < columns.length; i++) {
                this.layout.add(columns[i]);
                // Any column whose isId is true satisfies the check; more than one ID column is
                // accepted.
                foundID = foundID || columns[i].isId();
            }

            // A non-empty layout with no ID column fails construction.
            if (!foundID) {
                throw new RuntimeException("[View.init] Unable to find ID column");
            }
        }

        this.publicAccessPrivilege = publicAccessPrivilege;
        this.systemView = systemView;
        this.distinctOnly = distinctOnly;
        this.extraCriteria = extraCriteria;
        this.dataManager = dataM;
        this.showSystemViewsOnly = false;
        this.showCombobox = false;
        this.dataLabel = "";
    }

    public void setDataManager(D dataM)
    {
        this.dataManager = dataM;
    }

    public final boolean isFilterView()
    {
        // True only when criteria exists and reports itself as a filter; final so subclasses keep
        // this rule.
        return (criteria != null && criteria.isFilter());
    }

    public long getId()
    {
        return viewId;
    }

    public boolean isSystemView()
    {
        return systemView;
    }

    public int getItemsPerPage()
    {
        return (itemsPerPage);
    }

    public ArrayList<IConstant$Column> getLayout()
    {
        // Returns the live list, so a caller's edits change the layout used for queries and for
        // XML.
        return layout;
    }

    public void setLayout(ArrayList<IConstant$Column> layout)
    {
        this.layout = layout;
    }

    public String getName()
    {
        return (viewName);
    }

    public String getLabelRes()
    {
        return labelRes;
    }

    public void setCriteria(IConstant$Criteria criteria)
    {
        this.criteria = criteria;
    }

    public IConstant$Criteria getCriteria()
    {
        return (criteria);
    }

    public boolean isShowSystemViewsOnly()
    {
        return showSystemViewsOnly;
    }

    public void setShowSystemViewsOnly(boolean showSystemViewsOnly)
    {
        this.showSystemViewsOnly = showSystemViewsOnly;
    }

    /**
     * Leaves state unchanged in this class; subclasses may override it to take the flag from the
     * request.
     */
    public void setShowSystemViewsOnly(HttpServletRequest request)
    {
    }

    public void setShowCombobox(boolean show)
    {
        showCombobox = show;
    }

    public boolean isShowCombobox()
    {
        return (showCombobox);
    }

    public String getDataLabel()
    {
        return dataLabel;
    }

    public void setDataLabel(String label)
    {
        dataLabel = label;
    }

    public IConstant$Criteria getRestrictions(Role role)
    {
        // The role is ignored: every role gets FULL_VIEW_ACCESS_RESTRICTION unless a subclass
        // overrides this.
        return FULL_VIEW_ACCESS_RESTRICTION;
    }

    public int getRowSet(ArrayList<ListTableRow> rows, Connection conn, int page, IConstant$Criteria perRoleRestrictions, IConstant$Criteria filterCriteria)
    {
        // Passes no locales, select options or user locale.
        return getRowSet(rows, conn, page, perRoleRestrictions, filterCriteria, null, null, null);
    }

    public int getRowSet(ArrayList<ListTableRow> rows, Connection conn, int page, IConstant$Criteria perRoleRestrictions, IConstant$Criteria filterCriteria,
                         ArrayList<Locale> loc, ArrayList<ArrayList<SelectOption>> selOptsList, Locale userLocale)
    {
        // Pages start at 1: the row offset is (page - 1) * itemsPerPage, so page 3 with 20 items
        // per page skips 40 rows and asks for 20. The data manager receives every criteria set and
        // builds the query; its return value is passed on.
        return dataManager.getRows(rows, conn, layout, distinctOnly, ((page - 1) * itemsPerPage), itemsPerPage, false, perRoleRestrictions, criteria,
                                   filterCriteria, loc, selOptsList, extraCriteria, userLocale);
    }

    public int getRowSetCombinedWithNextDay(ArrayList<ListTableRow> rows, Connection conn, int page, IConstant$Criteria perRoleRestrictions, IConstant$Criteria filterCriteria,
                                            ArrayList<Locale> loc, ArrayList<ArrayList<SelectOption>> selOptsList,
                                            Locale userLocale) throws AtlException
    {
        // Only a group criteria is searched for a timestamp condition; any other criteria goes to
        // the plain getRows at the end.
        if (this.criteria instanceof IConstant$GroupCriteria) {
            IConstant$GroupCriteria criteria = (IConstant$GroupCriteria) this.criteria;

            IConstant$Criteria[] cs = criteria.getCriteria().toArray(new IConstant$Criteria[0]);
            for (int i = 0; i < cs.length; ++i) {
                IConstant$Criteria c = cs[i];
                // Only criteria on the timestamp column are checked. The first one that fits a
                // branch below decides the query and returns; a timestamp criteria of another kind
                // is skipped and the loop goes on.
                if (c.getColumnSpec().getID() == TIMESTAMP_COL_SPEC_ID) {
                    IConstant$LogicalComparator logical = c.getLogicalComparator();
                    Calendar cal = Calendar.getInstance();

                    // For a range, the upper bound in param2 is moved one calendar day later and
                    // passed to getRowsWithEndTime as epoch milliseconds. The cast requires the
                    // data manager to be an AtlRecordFile, otherwise ClassCastException.
                    if (logical == IConstant$LogicalComparator.BETWEEN) {
                        IConstant$CriteriaParam param = c.getParam2();
                        Timestamp endTime = (Timestamp) param.getValue();
                        cal.setTime(endTime);
                        cal.add(Calendar.DAY_OF_MONTH, 1);

                        return ((AtlRecordFile) dataManager).getRowsWithEndTime(rows, conn, layout, distinctOnly, ((page - 1) * itemsPerPage), itemsPerPage, false,
                                                                                perRoleRestrictions, this.criteria, filterCriteria, loc, selOptsList,
                                                                                extraCriteria, userLocale, cal.getTime().getTime());
                    } else if (c instanceof IConstant$TodayCriteria) {
                        // "Today" takes its start value in param1 plus one day as the end time, so
                        // midnight of one day becomes midnight of the next.
                        IConstant$CriteriaParam param = c.getParam1();
                        Timestamp startTime = (Timestamp) param.getValue();
                        cal.setTime(startTime);
                        cal.add(Calendar.DAY_OF_MONTH, 1);

                        return ((AtlRecordFile) dataManager).getRowsWithEndTime(rows, conn, layout, distinctOnly, ((page - 1) * itemsPerPage), itemsPerPage, false,
                                                                                perRoleRestrictions, this.criteria, filterCriteria, loc, selOptsList,
                                                                                extraCriteria, userLocale, cal.getTime().getTime());

                    } else if (c instanceof IConstant$ThisWeekCriteria || c instanceof IConstant$ThisMonthCriteria) {
                        // Week and month criteria get no computed end time and go to
                        // getRowsWithFilter instead.
                        return ((AtlRecordFile) dataManager).getRowsWithFilter(rows, conn, layout, distinctOnly, ((page - 1) * itemsPerPage), itemsPerPage, false,
                                                                               perRoleRestrictions, this.criteria, filterCriteria, loc, selOptsList,
                                                                               extraCriteria, userLocale);
                    }
                }
            }
        }

        // With no group criteria, or no timestamp criteria that fits a branch, this is the same
        // query as getRowSet.
        return dataManager.getRows(rows, conn, layout, distinctOnly, ((page - 1) * itemsPerPage), itemsPerPage, false,
                                   perRoleRestrictions, criteria, filterCriteria, loc, selOptsList, extraCriteria, userLocale);
    }

    public boolean isDistinctOnly()
    {
        return (distinctOnly);
    }

    public void setDistinctOnly(boolean distinctOnly)
    {
        this.distinctOnly = distinctOnly;
    }

    public ArrayList<T> getViews(Connection connection) throws AtlException, SQLException
    {
        return getViews(connection, true);
    }

    /**
     * Retrieves the list of views associated with this base view. The list contains the
     * user defined views and, if requested, the default views.
     *
     * @param connection The database connection.
     * @param includeDefaultViews Whether the default views are included.
     * @return The list of views associated with this base view.
     * @throws AtlException
     */
    public ArrayList<T> getViews(Connection connection, boolean includeDefaultViews) throws AtlException, SQLException
    {
        // Default views come first, followed by the stored views in the order the query returns
        // them.
        ArrayList<T> views = new ArrayList<T>(32);

        if (includeDefaultViews) {
            List list = Arrays.asList(getDefaultViews());
            views.addAll(list);
        }

        // Stored views are matched by getTableName(), the same key that addUserView writes as
        // base_view.
        final String getViews = "SELECT definition FROM ATLViews WHERE base_view=?";
        PreparedStatement statement = connection.prepareStatement(getViews);

        try {
            statement.setString(1, getTableName());
            ResultSet rs = statement.executeQuery();

            try {
                InputStream in;

                while (rs.next()) {
                    in = rs.getBinaryStream(1);

                    try {
                        // Each row's definition becomes a new view through createView; the stream
                        // is closed here whatever the outcome.
                        views.add(parseView(in));
                    } finally {
                        in.close();
                    }
                }
            } catch (Exception e) {
                // Any failure while reading or parsing, XML errors included, is rethrown as
                // AtlException with the cause kept.
                throw new AtlException("[View.getAllViews] Failed to read views from database. Error" + e.getMessage(), e);
            } finally {
                rs.close();
            }
        } finally {
            statement.close();
        }

        return views;
    }

    /**
     * Deletes a user view.
     *
     * @param connection The database connection.
     * @throws AtlException
     * @throws SQLException
     */
    public void deleteUserView(Connection connection) throws AtlException, SQLException
    {
        // Matches the stored row by this view's ID only; base_view is not part of the condition.
        IConstant$GroupCriteria gCriteria = new IConstant$GroupCriteria(new IConstant$Criteria(idColumnSpec, viewId));

        try {
            viewTableSql.delete(connection, gCriteria);
        } catch (AtlException e) {
            throw new AtlException("[View.deleteUserView] Failed to delete user's view.", e);
        } catch (SQLException e) {
            throw new SQLException("[View.deleteUserView] Failed to delete user's view.", e);
        }
    }

    /**
     * Adds a new view.
     *
     * @param connection The database connection.
     * @throws AtlException
     */
    public synchronized void addUserView(Connection connection) throws AtlException, SQLException
    {
        // Runs on the first call only and seeds the shared generator from the largest stored ID.
        // JDBC getInt returns 0 for SQL NULL, so an empty table starts at max(1, 0 + 1) = 1, and a
        // largest ID of 41 starts at 42.
        if (idGenerator == null) {
            PreparedStatement statement = connection.prepareStatement("SELECT MAX(ID) FROM ATLViews");

            try {
                ResultSet rs = statement.executeQuery();

                try {
                    while (rs.next()) {
                        int id = rs.getInt(1);
                        idGenerator = new IdGenerator(Math.max(1, id + 1));
                    }
                } finally {
                    rs.close();
                }
            } finally {
                statement.close();
            }
        }

        // The new ID is set on this view before getXml runs, so the id attribute in the stored
        // definition matches the row's ID column.
        viewId = idGenerator.nextId();

        final String insertView = "INSERT INTO ATLViews(ID, base_view, definition) VALUES (?, ?, ?)";
        PreparedStatement statement = connection.prepareStatement(insertView);

        try {
            InputStream in;
            // The XML is encoded as UTF-8 and bound as a binary stream with its exact byte length.
            byte[] bytes = getXml().getBytes("UTF8");
            in = new ByteArrayInputStream(bytes);

            try {
                statement.setLong(1, viewId);
                statement.setString(2, getTableName());
                statement.setBinaryStream(3, in, bytes.length);
                statement.executeUpdate();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Only IOException is wrapped; a SQLException from the insert passes through
            // unchanged.
            throw new AtlException("[View.saveUserView] Failed to add view into database. Error" + e.getMessage(), e);
        } finally {
            statement.close();
        }
    }

    /**
     * Updates a user view.
     *
     * @param connection The database connection.
     * @throws AtlException
     */
    public void saveUserView(Connection connection) throws AtlException, SQLException
    {
        // Changes only the row whose base_view and ID both match; with no match nothing changes
        // and no error is raised, as the update count is not checked.
        final String saveView = "UPDATE ATLViews SET definition=? WHERE base_view=? and ID=?";
        PreparedStatement statement = connection.prepareStatement(saveView);

        try {
            InputStream in;
            byte[] bytes = getXml().getBytes("UTF8");
            in = new ByteArrayInputStream(bytes);

            try {
                statement.setBinaryStream(1, in, bytes.length);
                statement.setString(2, getTableName());
                statement.setLong(3, viewId);
                statement.executeUpdate();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new AtlException("[View.saveUserView] Failed to save view into database. Error" + e.getMessage(), e);
        } finally {
            statement.close();
        }
    }

    public String getXml() throws AtlException
    {
        // Builds a complete XML document string of start document, View element and end document;
        // any exception from the writer becomes AtlException.
        StringWriter sw = new StringWriter(1024);
        XMLEventWriter eventWriter;

        try {
            eventWriter = XML_OUTPUT_FACTORY.createXMLEventWriter(sw);

            try {
                eventWriter.add(XML_EVENT_FACTORY.createStartDocument());
                writeXml(eventWriter);
                eventWriter.add(XML_EVENT_FACTORY.createEndDocument());
            } finally {
                eventWriter.close();
            }
        } catch (Exception e) {
            throw new AtlException("[View.getXml] Failed to generate XML", e);
        }

        return sw.toString();
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... args)
    {
        // Returns a mutable copy, unlike the fixed-size list from Arrays.asList.
        return new ArrayList<>(Arrays.asList(args));
    }

    public static HashMap<String, String> buildImageMap(String[]... mappings)
    {
        // Each argument is a pair: index 0 is the key and index 1 the value. Further elements are
        // ignored, a shorter array throws ArrayIndexOutOfBoundsException, and a repeated key keeps
        // its last value, so {"a","x"},{"a","y"} maps a to y.
        HashMap<String, String> map = new HashMap<>(mappings.length);

        for (String[] keyValue: mappings) {
            map.put(keyValue[0], keyValue[1]);
        }

        return map;
    }

    @Override
    public T clone()
    {
        // Column references are copied into an array, so the clone shares the same column objects.
        IConstant$Column[] columns = new IConstant$Column[layout.size()];
        for (int i = 0; i < layout.size(); i++) {
            columns[i] = layout.get(i);
        }

        // Criteria is cloned, so editing the copy's criteria leaves this view's alone;
        // extraCriteria is passed as the same object.
        IConstant$Criteria criteria = this.criteria == null ? null : this.criteria.clone();
        return createView(viewId, viewName, labelRes, itemsPerPage, criteria, publicAccessPrivilege, systemView, distinctOnly, extraCriteria, columns);
    }

    public ArrayList<ListTableRow> newListTableRows()
    {
        // Sets initial capacity only, capped at MAX_ITEMS_PER_PAGE so a large page size does not
        // preallocate a large list; the list still grows if needed.
        return new ArrayList<ListTableRow>(Math.min(itemsPerPage, MAX_ITEMS_PER_PAGE));
    }

    private void writeXml(XMLEventWriter writer) throws XMLStreamException
    {
        // Writes the attributes ViewXmlParser reads back; labelRes and extraCriteria are not
        // written, so they do not survive a trip through storage.
        writer.add(XML_EVENT_FACTORY.createStartElement("", "", "View"));
        writer.add(XML_EVENT_FACTORY.createAttribute("id", Long.toString(viewId)));
        writer.add(XML_EVENT_FACTORY.createAttribute("name", viewName));
        writer.add(XML_EVENT_FACTORY.createAttribute("table-name", tableName));
        writer.add(XML_EVENT_FACTORY.createAttribute("items-per-page", Integer.toString(itemsPerPage)));
        writer.add(XML_EVENT_FACTORY.createAttribute("public-access-privilege", publicAccessPrivilege));
        writer.add(XML_EVENT_FACTORY.createAttribute("distinct", Boolean.toString(distinctOnly)));
        writer.add(XML_EVENT_FACTORY.createAttribute("system-view", Boolean.toString(systemView)));

        // Criteria and columns write themselves as child elements, which ViewXmlParser passes on
        // to its criteria and column parsers.
        if (criteria != null) {
            criteria.serialize(writer);
        }

        for (IConstant$Column column: layout) {
            column.serialize(writer);
        }

        writer.add(XML_EVENT_FACTORY.createEndElement("", "", "View"));
    }

    private T parseView(InputStream in) throws IOException, ParserConfigurationException, SAXException
    {
        // A new handler is made for each definition, with this view as owner, so the parsed view
        // is built by this subclass's createView.
        ViewXmlParser parser = new ViewXmlParser(this, getColumnsSpec());
        // Namespace awareness is needed because the handler matches elements by localName; these
        // settings are applied to the shared factory on every call before a parser is created.
        XML_PARSER_FACTORY.setNamespaceAware(true);
        XML_PARSER_FACTORY.setValidating(true);
        // stored view definitions must not pull in external entities
        XML_PARSER_FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
        XML_PARSER_FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser saxParser = XML_PARSER_FACTORY.newSAXParser();

        try {
            saxParser.parse(in, parser);
        } finally {
            in.close();
        }

        // Unchecked cast; the result is null when the document has no View element, as the handler
        // builds a view only when View ends.
        return (T) parser.getView();
    }
}
