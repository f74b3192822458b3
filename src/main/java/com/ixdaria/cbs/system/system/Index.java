/*
 * Serves the system status page for a logged-on system user. It gathers operating system, CPU,
 * physical and swap memory, heap and non-heap pool, garbage collector, thread, JVM and network
 * readings from JMX beans, system properties, native info and platform helpers, stores them on a
 * ShowSystemStatusBean, and turns them into table rows of small HTML fragments. execute checks the
 * session, runs the default action, and on a plain page load calls editSystemStatus, which must
 * fill the bean before the list builders read its CPU loads. Network throughput comes from
 * differencing counter snapshots: a static TreeMap caches the interface list for all instances,
 * while an instance map keeps the previous counters. Most failed readings are logged and shown as
 * -1, an empty string or an empty list.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.MemoryInfo; // HeapSizes: the built JVM heap figures (getHeapSize = totalMemory, getMaxHeap = maxMemory)
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MemoryPoolInfo; // MemoryPools: the built pool lists (same getHeapPools/getNonHeapPools/getNonHeapUsage)
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.OperatingSystemStats; // SystemInfoUtil: the built OS MXBean figures (getArch = getOsArch)
import com.ixdaria.cbs.ThreadStats;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.system.ShowSystemStatusBean.GarbageCollectorBean;
import com.ixdaria.cbs.system.system.ShowSystemStatusBean$MemPoolBean;
import com.ixdaria.cbs.system.system.dashboard.ShowDashboardBean;
import com.ixdaria.obs.core.ServerContext;
import com.sun.management.OperatingSystemMXBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Struts action for the system status tabs; both public triggers are static lambdas typed on this
 * class, and execute handles each request.
 */
public class Index extends EditTabs<Index> implements IConstant
{
	/**
	 * Shared by every instance and request, keyed by each info's label; an empty map means the
	 * list has not been built yet, and because it is a TreeMap its values always come out in label
	 * order.
	 */
	private static TreeMap<String, NetworkInterfaceInfo> interfaceMap = new TreeMap<String, NetworkInterfaceInfo>();
	
	/**
	 * Previous receive/send readings per interface id, used as the baseline for rate calculations;
	 * it starts empty and is replaced whole by setInterfaceNetworkReceive and
	 * appendReceiveSendRate, never edited entry by entry.
	 */
	private HashMap<String, ShowSystemStatusBean.NetworkReceiveSendBean> interfaceReceiveSendMap = new HashMap<String, ShowSystemStatusBean.NetworkReceiveSendBean>();
	
	/**
	 * Answers an ajax cancel by delegating to executeNAddHeader with the index action URL and the
	 * "ajaxCancel" marker; the handler, mapping and form arguments are ignored.
	 */
	@SuppressWarnings(
	{ "unchecked" })
	public static final ITrigger<Index> ajaxCancelTrigger = (handler, mapping, form, request, response) ->
	{
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};

	/**
	 * Trigger that does nothing and hands back a null forward.
	 */
	@SuppressWarnings(
	{ "unchecked" })
	public static final ITrigger<Index> noopTrigger = (handler, mapping, form, request, response) ->
	{
		return null;
	};

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
   		// A request without the "system" session attribute goes to the logon forward before any
   		// bean is touched, so the rest of execute can read an Admin from the session.
   		HttpSession session = request.getSession();
        
   		if (session.getAttribute("system") == null)
   		{
   			return getActionForward(mapping, "system-logon", request, response);
   		}
        
 		// The form must be an IndexBean; the dashboard and status beans are created on first use
 		// and stored back on the form, so later requests reuse the same instances.
 		IndexBean bean = (IndexBean) form;
 		
 		ShowDashboardBean showDashboardBean = bean.getShowDashboardBean();
 		if (showDashboardBean == null)
 		{
 			showDashboardBean = new ShowDashboardBean();
 			bean.setShowDashboardBean(showDashboardBean);
 		}
        
		ShowSystemStatusBean systemStatusBean = bean.getShowSystemStatusBean();
		
        if (systemStatusBean == null)
        {
        	systemStatusBean = new ShowSystemStatusBean();
        	bean.setShowSystemStatusBean(systemStatusBean);
        }
		
		// Buttons are chosen before the default action runs, so they are set on every path,
		// including early forwards.
		setRightButtons(request, bean);
		
        // The default action's result picks one of three paths: a real forward is returned as is,
        // an ajax cancel returns a null forward so Struts writes nothing further, and anything
        // else refreshes the status bean and forwards to "success".
        try 
        {
            //perform default action and reuse the return value as forward
            ActionForward forward = getActionForward(this, bean, mapping, request, response);
            
            if (isForward(forward))
            {
                //action forward
                return forward;
            }
            else if (isAjaxCancel(forward))
            {
                return null;
            }
            else 
            {
            	Admin admin = (Admin)session.getAttribute("system");
            	
            	if(!admin.getName().equals(ServerContext.getServerConfig().getSystemUser()) || !StringUtil.hashPwd(admin.getPwd()).equals(ServerContext.getServerConfig().getSystemPwd()))
            	{
            		admin.getName();
            	}
            	
          		// The reseller flag comes from the session Admin and is kept on the form for the
          		// page.
          		bean.setReseller(admin.isResellerSysUser());
            	
            	editSystemStatus(systemStatusBean, request, bean.isReseller(), admin);
            }
            
            return getActionForward( mapping, "success", request, response);
            
       } catch (Exception ex) {
        
           // Any exception from the action or from the status readings is logged as a system
           // config error and the user gets the "failure" forward instead of the success page.
           DestinationManager.getInstance().logError("", ex, SystemLog.Type.SystemConfigError);
        
           return getActionForward(mapping, "failure", request, response);
       }
       
 	}
    
    //editSystemStatus is a wrapper method that wraps all the sub-method calls
    private void editSystemStatus(ShowSystemStatusBean bean, HttpServletRequest request, boolean isReseller, Admin admin)
    {
    	// showSystemInfo has to run first: listCpuUsage reads the CPU loads and the FreeBSD flag
    	// that it stores on the bean.
    	showSystemInfo(bean);
    	listCpuUsage(bean, request);
    	listMemoryUsage(bean, request);
    	listSubMemoryUsage(bean, request);
    	listGarbageCollector(bean, request);
    	
    }
    
    /**
     * Builds the two-row CPU table, system then application, from the loads already on the bean;
     * the rows, current view and view list of the list bean are replaced on each call.
     */
    private void listCpuUsage(ShowSystemStatusBean bean, HttpServletRequest request)
    {
    	printDebugMessage("[Index.ListCpuUsage] Start listing CPU usage");
    	
    	// A null status bean leaves everything untouched; the same guard opens every list builder.
    	if(bean == null)
    	{
    		return;
    	}
    	
        ListCpuUsageBean listCpuUsageBean = bean.getListCpuUsage();     	
    	if(listCpuUsageBean == null)
    	{
    		listCpuUsageBean = new ListCpuUsageBean();
    	}
    	
        // A selected id of 0 means no choice was made and is mapped to the default view's id
        // before the comparison below.
        long cpuUsageSelectedView = listCpuUsageBean.getSelectViewId();

        // default view
        if(cpuUsageSelectedView == 0)
        {	        
	        //always use default as list size is small
	        cpuUsageSelectedView = ListCpuUsageView.defaultView.getId();
        }
    	
    	//reset page to 1 if filter criteria change
        if(listCpuUsageBean.getCurrentView().getId() != cpuUsageSelectedView)
        {
        	listCpuUsageBean.setCurrentPage(1);
        }        
    	
    	//reset to default view        
        ListCpuUsageView currentView = getCpuUsageCurrentView(cpuUsageSelectedView);
        
    	java.util.ArrayList<ListTableRow> list = new java.util.ArrayList<ListTableRow>();
    	
    	//define start id for each table row  
    	int rowId = 0;

    	// A system load of 12.35 is shown as "12.35%"; on FreeBSD, where showSystemInfo leaves the
    	// load at 0.0, a localized notice replaces the text while the bar still receives the raw
    	// 0.0.
    	String sysCpuRate = Double.toString(bean.getSystemCpuLoad());
    	
    	if(bean.isFreeBsd())
    	{
    		sysCpuRate = MessageLookup.getMessage(request, "jsp.system.system.cpuUsage.UpdatingInFiveSeconds");
    	}
    	else
    	{
    		sysCpuRate = sysCpuRate + "%";
    	}

    	// The application figure has no FreeBSD branch because getProcessCpuLoad has its own
    	// FreeBSD path; an unreadable load shows as "-1.0%".
    	String javaCpuRate = Double.toString(bean.getProcessCpuLoad());
    	javaCpuRate = javaCpuRate + "%";
    	    	
    	// Arguments are evaluated left to right, so getCpuUsageColumns sees rowId 0 for both ids
    	// before rowId++ passes 0 as the row id and moves it to 1; the second row then uses 1
    	// throughout.
    	list.add( new ListTableRow(getCpuUsageColumns(rowId, rowId, 
        		MessageLookup.getMessage(request, "jsp.system.system.cpuUsage.System"), ListCpuUsageView.CpuType.SYSTEM.getId(), "#F90", Double.toString(bean.getSystemCpuLoad()), sysCpuRate, "spanSysCpuUsage"), rowId++, false, false, false));    	

    	list.add( new ListTableRow(getCpuUsageColumns(rowId, rowId, 
    			MessageLookup.getMessage(request, "jsp.system.system.cpuUsage.Application"), ListCpuUsageView.CpuType.APPLICATION.getId(), "#3C3", Double.toString(bean.getProcessCpuLoad()), javaCpuRate, "spanAppsCpuUsage"), rowId++, false, false, false));
    	
        listCpuUsageBean.setRows(list);    	
        listCpuUsageBean.setCurrentView(currentView);
        listCpuUsageBean.setViews(ListCpuUsageView.VIEW_LIST);
        
    	printDebugMessage("[Index.ListCpuUsage] Finished listing CPU usage");
    }

    /**
     * Only the default view's id is recognized; any other id yields null.
     */
    private ListCpuUsageView getCpuUsageCurrentView(long cpuUsageSelectedView)
    {
        ListCpuUsageView currentView = null;   	
    	
    	if(cpuUsageSelectedView == ListCpuUsageView.defaultView.getId())
    	{
    		currentView = ListCpuUsageView.defaultView;
    	}	    	    	
    	
    	return currentView;
    }
	
	/**
	 * Produces five cells in order: a hidden id cell, the CPU type id, the localized label, the
	 * bar chart div and a span with the given id around the display text.
	 */
	private java.util.ArrayList<ListTableColumn> getCpuUsageColumns(long rowId, long index, String name, String id, String color, String originalValue, String value, String spanName)
	{
		java.util.ArrayList<ListTableColumn> list = new java.util.ArrayList<ListTableColumn>();
		
		list.add( new ListTableColumn( new IConstant$Column(ListCpuUsageView.idColumn, false, true), rowId ) ); // 0
		list.add( new ListTableColumn( new IConstant$Column(ListCpuUsageView.nameColumn, true, ListCpuUsageView.textStyle), id) ); // 1
	    list.add( new ListTableColumn( new IConstant$Column(ListCpuUsageView.valueColumn, true, ListCpuUsageView.textStyle), name ) ); // 2
	    list.add( new ListTableColumn( new IConstant$Column(ListCpuUsageView.barColumn, true, false), getBarChartLineDiv("barCpuUsage" + index, originalValue, color ) ) );
	    list.add( new ListTableColumn( new IConstant$Column(ListCpuUsageView.spanColumn, true, false), "<span id=\"" + spanName + "\">" + value + "</span>") );
	    
	    return list;
	}
    
	/**
	 * The inner div has no content; the bar's value and color travel as attributes on it, under an
	 * id such as "barCpuUsage0", for the page to read when it draws the bar.
	 */
	private String getBarChartLineDiv(String id, String value, String color) 
	{
		return "<div style=\"width:100%; vertical-align: middle;\">" + "<div id=\"" + id + "\" style=\"height:15px;\" value=\"" + value + "\" color=\"" + color + "\"></div>" + "</div>";
	}
	
    /**
     * Builds the two-row heap and non-heap table; each row carries a whole-number usage percentage
     * for the bar plus formatted used and max sizes.
     */
    private void listMemoryUsage(ShowSystemStatusBean bean, HttpServletRequest request)
    {
    	printDebugMessage("[Index.ListMemoryUsage] Start listing memory usage");
    	
    	if(bean == null)
    	{
    		return;
    	}
    	
        ListMemoryUsageBean listMemoryUsageBean = bean.getListMemoryUsage();     	
    	if(listMemoryUsageBean == null)
    	{
    		listMemoryUsageBean = new ListMemoryUsageBean();
    	}
    	
        long memoryUsageSelectedView = listMemoryUsageBean.getSelectViewId();

        // default view
        if(memoryUsageSelectedView == 0)
        {	        
	        //always use default as list size is small
	        memoryUsageSelectedView = ListMemoryUsageView.defaultView.getId();
        }
    	
    	//reset page to 1 if filter criteria change
        if(listMemoryUsageBean.getCurrentView().getId() != memoryUsageSelectedView)
        {
        	listMemoryUsageBean.setCurrentPage(1);
        }        
    	
    	//reset to default view        
        ListMemoryUsageView currentView = getMemoryUsageCurrentView(memoryUsageSelectedView);
        
    	java.util.ArrayList<ListTableRow> list = new java.util.ArrayList<ListTableRow>();
    	
    	//define start id for each table row  
    	int rowId = 0;

    	long heapUsed = getHeapUsed();
    	long maxHeap = getMaxHeap();
    	// The percentage is computed in long arithmetic and only then widened to double, so the
    	// fraction is dropped: 333 used of 1000 max gives 33300 / 1000 = 33, shown as 33.0.
    	double heapUsage = heapUsed * 100 / maxHeap;
    	
    	long nonHeapUsed = getNonHeapUsed();
    	long maxNonHeap = getMaxNonHeap();
    	// The non-heap max can be negative when the JVM leaves it undefined or the read fails, so
    	// the percentage is 0 unless the max is positive; used 40 with max -1 gives 0.
    	double nonHeapUsage = maxNonHeap > 0 ? nonHeapUsed * 100 / maxNonHeap : 0;
    	
    	// Heap rows use orange and non-heap rows green, the same pair as the CPU table; span ids
    	// such as spanHeapUsed are fixed names, one per value.
    	list.add( new ListTableRow(getMemoryUsageColumns(rowId, rowId, 
        		MessageLookup.getMessage(request, "jsp.system.system.memoryUsage.HeapSize"), ListMemoryUsageView.MemoryType.HEAP.getId(), "#F90", 
        		heapUsage, "spanHeapUsed", NumberUtil.formatSize(heapUsed), "spanMaxHeap", NumberUtil.formatSize(maxHeap) ), rowId++, false, false, false));    	

    	// A negative non-heap max leaves the max cell empty instead of formatting a negative size,
    	// while a zero max is still formatted.
    	list.add( new ListTableRow(getMemoryUsageColumns(rowId, rowId, 
    			MessageLookup.getMessage(request, "jsp.system.system.memoryUsage.NonHeapSize"), ListMemoryUsageView.MemoryType.NON_HEAP.getId(), "#3C3", 
    			nonHeapUsage, "spanNonHeapUsed", NumberUtil.formatSize(nonHeapUsed), "spanMaxNonHeap", maxNonHeap >= 0 ? NumberUtil.formatSize(maxNonHeap) : "" ), rowId++, false, false, false));
    	
        listMemoryUsageBean.setRows(list);    	
        listMemoryUsageBean.setCurrentView(currentView);
        listMemoryUsageBean.setViews(ListMemoryUsageView.VIEW_LIST);
        
    	printDebugMessage("[Index.ListMemoryUsage] Finished listing memory usage");
    }

    /**
     * Same rule as the CPU view lookup: the default id gives the default view, every other id
     * gives null.
     */
    private ListMemoryUsageView getMemoryUsageCurrentView(long memoryUsageSelectedView)
    {
        ListMemoryUsageView currentView = null;   	
    	
    	if(memoryUsageSelectedView == ListMemoryUsageView.defaultView.getId())
    	{
    		currentView = ListMemoryUsageView.defaultView;
    	}	    	    	
    	
    	return currentView;
    }
	
	/**
	 * Six cells: the same first four as the CPU table with the percentage as the bar value, then
	 * used and max sizes, each inside an id'd span followed by a literal "B".
	 */
	private java.util.ArrayList<ListTableColumn> getMemoryUsageColumns(long rowId, long index, String name, String id, String color, double usageRate, String spanUsedName, String valueUsed, String spanMaxName, String valueMax)
	{
		java.util.ArrayList<ListTableColumn> list = new java.util.ArrayList<ListTableColumn>();
		
		list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.idColumn, false, true), rowId ) ); // 0
		list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.nameColumn, true, ListMemoryUsageView.textStyle), id) ); // 1
	    list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.valueColumn, true, ListMemoryUsageView.textStyle), name ) ); // 2
	    list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.barColumn, true, false), getBarChartLineDiv("barMemoryUsage" + index, Double.toString(usageRate), color ) ) );	    
	    list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.usedColumn, true, false), "<span>" + "<span id=\"" + spanUsedName + "\">" + valueUsed + "</span>" + "B</span>" ) );
	    list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.maxColumn,  true, false), "<span>" + "<span id=\"" + spanMaxName + "\">" + valueMax + "</span>" + "B</span>" ) );
	    
	    return list;
	}
	
    /**
     * Lists every heap pool and then every non-heap pool in one table; row ids keep counting
     * across both, so with three heap pools the first non-heap pool gets row id 3.
     */
    private void listSubMemoryUsage(ShowSystemStatusBean bean, HttpServletRequest request)
    {
    	printDebugMessage("[Index.ListSubMemoryUsage] Start listing sub memory usage");
    	
    	if(bean == null)
    	{
    		return;
    	}
    	
        ListMemoryUsageBean listSubMemoryUsageBean = bean.getListSubMemoryUsage();     	
    	if(listSubMemoryUsageBean == null)
    	{
    		listSubMemoryUsageBean = new ListMemoryUsageBean();
    	}
    	
        long memoryUsageSelectedView = listSubMemoryUsageBean.getSelectViewId();

        // default view
        if(memoryUsageSelectedView == 0)
        {	        
	        //always use default as list size is small
	        memoryUsageSelectedView = ListMemoryUsageView.defaultView.getId();
        }
    	
    	//reset page to 1 if filter criteria change
        if(listSubMemoryUsageBean.getCurrentView().getId() != memoryUsageSelectedView)
        {
        	listSubMemoryUsageBean.setCurrentPage(1);
        }        
    	
    	//reset to default view        
        ListMemoryUsageView currentView = getSubMemoryUsageCurrentView(memoryUsageSelectedView);
        
    	java.util.ArrayList<ListTableRow> list = new java.util.ArrayList<ListTableRow>();
    	
    	//define start id for each table row  
    	int rowId = 0;
    	
    	// The pool lists are fetched again here, not taken from those showSystemInfo stored on the
    	// bean.
    	List<ShowSystemStatusBean$MemPoolBean> heapMemPoolList = getHeapMemPoolList();
    	
    	for(ShowSystemStatusBean$MemPoolBean heapMemPool: heapMemPoolList)
    	{
        	// Span ids join a prefix with the pool's formatted name, for example "spanUsed" plus
        	// that name, so they stay distinct only as long as the formatted pool names are
        	// distinct.
        	list.add( new ListTableRow(getSubMemoryUsageColumns(rowId, rowId, 
            		heapMemPool.getPoolName(), ListMemoryUsageView.MemoryType.HEAP.getId(), "#F90", 
            		heapMemPool.getUsedPercentage(), "spanUsed" + heapMemPool.getFormattedPoolName(), 
            		heapMemPool.getFormattedUsed(), "spanMax" + heapMemPool.getFormattedPoolName(), 
            		heapMemPool.getFormattedMax(), heapMemPool.getFormattedPoolName() ), rowId++, false, false, false));    	    		
    	}
    	
    	List<ShowSystemStatusBean$MemPoolBean> nonHeapMemPoolList = getNonHeapMemPoolList();
    	
    	for(ShowSystemStatusBean$MemPoolBean nonHeapMemPool: nonHeapMemPoolList)
    	{
        	list.add( new ListTableRow(getSubMemoryUsageColumns(rowId, rowId, 
            		nonHeapMemPool.getPoolName(), ListMemoryUsageView.MemoryType.NON_HEAP.getId(), "#3C3", 
            		nonHeapMemPool.getUsedPercentage(), "spanUsed" + nonHeapMemPool.getFormattedPoolName(), 
            		nonHeapMemPool.getFormattedUsed(), "spanMax" + nonHeapMemPool.getFormattedPoolName(), 
            		nonHeapMemPool.getFormattedMax(), nonHeapMemPool.getFormattedPoolName() ), rowId++, false, false, false));    	    		
    	}
    	
    	listSubMemoryUsageBean.setRows(list);    	
    	listSubMemoryUsageBean.setCurrentView(currentView);
    	listSubMemoryUsageBean.setViews(ListMemoryUsageView.VIEW_LIST);
        
    	printDebugMessage("[Index.ListSubMemoryUsage] Finished listing sub memory usage");
    }

    /**
     * Same lookup rule as the other view helpers: default id in, default view out, otherwise null.
     */
    private ListMemoryUsageView getSubMemoryUsageCurrentView(long memoryUsageSelectedView)
    {
        ListMemoryUsageView currentView = null;   	
    	
    	if(memoryUsageSelectedView == ListMemoryUsageView.defaultView.getId())
    	{
    		currentView = ListMemoryUsageView.defaultView;
    	}	    	    	
    	
    	return currentView;
    }
	
	/**
	 * Like getMemoryUsageColumns, except that the bar div's id is "barChart" plus the formatted
	 * pool name.
	 */
	private java.util.ArrayList<ListTableColumn> getSubMemoryUsageColumns(long rowId, long index, String name, String id, String color, double usageRate, String spanUsedName, String valueUsed, String spanMaxName, String valueMax, String poolName)
	{
		java.util.ArrayList<ListTableColumn> list = new java.util.ArrayList<ListTableColumn>();
		
		list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.idColumn, false, true), rowId ) ); // 0
		list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.nameColumn, true, ListMemoryUsageView.textStyle), id) ); // 1
	    list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.valueColumn, true, ListMemoryUsageView.textStyle), name ) ); // 2
	    list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.barColumn, true, false), getBarChartLineDiv("barChart" + poolName, Double.toString(usageRate), color ) ) );	    
	    list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.usedColumn, true, false), "<span>" + "<span id=\"" + spanUsedName + "\">" + valueUsed + "</span>" + "B</span>" ) );
	    list.add( new ListTableColumn( new IConstant$Column(ListMemoryUsageView.maxColumn,  true, false), "<span>" + "<span id=\"" + spanMaxName + "\">" + valueMax + "</span>" + "B</span>" ) );
	    
	    return list;
	}
	
    /**
     * Builds one row per garbage collector, in the order getGarbageCollectorList returns them;
     * with no collectors, or a failed read, the table has no rows.
     */
    private void listGarbageCollector(ShowSystemStatusBean bean, HttpServletRequest request)
    {
    	printDebugMessage("[Index.ListGarbageCollector] Start listing garbage collector");
    	
    	if(bean == null)
    	{
    		return;
    	}
    	
        ListGarbageCollectorBean listGarbageCollectorBean = bean.getListGarbageCollector();     	
    	if(listGarbageCollectorBean == null)
    	{
    		listGarbageCollectorBean = new ListGarbageCollectorBean();
    	}
    	
        long garbageCollectorSelectedView = listGarbageCollectorBean.getSelectViewId();

        // default view
        if(garbageCollectorSelectedView == 0)
        {	        
	        //always use default as list size is small
	        garbageCollectorSelectedView = GarbageCollectorView.defaultView.getId();
        }
    	
    	//reset page to 1 if filter criteria change
        if(listGarbageCollectorBean.getCurrentView().getId() != garbageCollectorSelectedView)
        {
        	listGarbageCollectorBean.setCurrentPage(1);
        }        
    	
    	//reset to default view        
        GarbageCollectorView currentView = getGarbageCollectorCurrentView(garbageCollectorSelectedView);
        
    	java.util.ArrayList<ListTableRow> list = new java.util.ArrayList<ListTableRow>();
    	
    	//define start id for each table row  
    	int rowId = 0;
    	
    	List<GarbageCollectorBean> garbageCollectorList = getGarbageCollectorList();
    	
    	for(GarbageCollectorBean garbageCollector: garbageCollectorList)
    	{
        	// The raw type fills the visible type cell, while the formatted type only builds the
        	// gcTime and gcCount span ids, so two collectors with the same formatted type would
        	// share those ids.
        	list.add( new ListTableRow(getGarbageCollectorColumns(rowId, rowId, 
            		garbageCollector.getType(), garbageCollector.getFormattedType(), 
            		garbageCollector.getFormattedTime(), garbageCollector.getCount()), rowId++, false, false, false));    	    		
    	}    	
    	
        listGarbageCollectorBean.setRows(list);    	
        listGarbageCollectorBean.setCurrentView(currentView);
        listGarbageCollectorBean.setViews(GarbageCollectorView.VIEW_LIST);
        
    	printDebugMessage("[Index.ListGarbageCollector] Finished listing garbage collector");
    }

    /**
     * Default id gives the default view; any other id gives null.
     */
    private GarbageCollectorView getGarbageCollectorCurrentView(long garbageCollectorSelectedView)
    {
        GarbageCollectorView currentView = null;   	
    	
    	if(garbageCollectorSelectedView == GarbageCollectorView.defaultView.getId())
    	{
    		currentView = GarbageCollectorView.defaultView;
    	}	    	    	
    	
    	return currentView;
    }
	
	/**
	 * Four cells: hidden id, collector type, accumulated collection time inside a gcTime span and
	 * collection count inside a gcCount span.
	 */
	private java.util.ArrayList<ListTableColumn> getGarbageCollectorColumns(long rowId, long index, String type, String formatedType, String formatedTime, long count)
	{
		java.util.ArrayList<ListTableColumn> list = new java.util.ArrayList<ListTableColumn>();
		
		list.add( new ListTableColumn( new IConstant$Column(GarbageCollectorView.idColumn, false, true), rowId ) ); // 0
		list.add( new ListTableColumn( new IConstant$Column(GarbageCollectorView.typeColumn, true, false), type) ); // 1
		list.add( new ListTableColumn( new IConstant$Column(GarbageCollectorView.timeColumn, true, false), "<span id=\"" + "gcTime" + formatedType + "\">" + formatedTime + "</span>" ) ); // 2
		list.add( new ListTableColumn( new IConstant$Column(GarbageCollectorView.countColumn, true, false), "<span id=\"" + "gcCount" + formatedType + "\">" + count + "</span>" ) );
	    
	    return list;
	}	
	
    /**
     * Gathers every reading into locals first and only then writes them to the bean, so the
     * setters all run together at the end; most getters already turn their own failure into -1, an
     * empty string or an empty list.
     */
    private void showSystemInfo(ShowSystemStatusBean bean) 
    {    
    	printDebugMessage("[Index.ShowSystemInfo] Start collecting data from java"); 
    	boolean isFreeBsd = SystemInfo.IS_FREEBSD;
        String os = getOs();
        String arch = getArchitecture();
        String cpuModel = getCPUModel();
        int numOfProcessors = OperatingSystemStats.getProcessorCount();
        
        double processCpuLoad = getProcessCpuLoad();
        
        // On FreeBSD the system load is not read here and stays 0.0; listCpuUsage shows a notice
        // instead of this value.
        double systemCpuLoad = 0.0;
        if(!isFreeBsd)
        {
        	systemCpuLoad = getSystemCpuLoad();
        }
        
        long committedVirtualMemory = getCommittedVirtualMemory();
       	long totalPhysicalMemory = getTotalPhysicalMemory();
       	long freePhysicalMemory = getFreePhysicalMemory();
       	long totalSwapSpace = getTotalSwapSpace();
       	long freeSwapSpace = getFreeSwapSpace();
        long heapSize = getHeapUsed();
        long maxHeap = getMaxHeap();
        
        long nonHeapSize = getNonHeapUsed();
        long maxNonHeap = getMaxNonHeap();
        
        List<String> vmArgumentList = getVmArguments();
        
        List<String> classpaths = getClassPath();
        
        String libpath = com.ixdaria.ani.SystemInfo.getLibraryPath();
        
        List<String> bootClasspaths = new ArrayList<String>();
        
        List<String> systemPropertyList = getSystemProperties();
        
        long liveThreads = getLiveThreads();
        long peakThreads = getPeakThreads();
        long daemonThreads = getDaemonThreads();
        long totalStartedThreads =  getTotalThreadsStarted();
        
        String virtualMachine = getVirtualMachine();
        String vmVersion = getVmVersion();
        String vendor = getVendor();
        String javaVersion = getJavaVersion();

        // The first request that finds the shared interface cache empty fills it here.
        Map<String,NetworkInterfaceInfo> interfaceList = getNetworkInterfaceMap();
        
        List<ShowSystemStatusBean$MemPoolBean> heapMemPoolList = getHeapMemPoolList();
        List<ShowSystemStatusBean$MemPoolBean> nonHeapMemPoolList = getNonHeapMemPoolList();
         
        List<GarbageCollectorBean> garbageCollectorList = getGarbageCollectorList();  
        
    	printDebugMessage("[Index.ShowSystemInfo] Finished collecting data from java"); 
    	printDebugMessage("[Index.ShowSystemInfo] Start showing the system info"); 
        
        //system status
        bean.setOperatingSystem(os);
        bean.setArchitecture(arch);
        bean.setCpuModel(cpuModel);
        bean.setNoOfProcessors(numOfProcessors);
        
        //memory usage
        bean.setCommittedVirtualMemory(committedVirtualMemory);
        bean.setTotalPhysicalMemory(totalPhysicalMemory);
        bean.setFreePhysicalMemory(freePhysicalMemory);
        bean.setTotalSwapSpace(totalSwapSpace);
        bean.setFreeSwapSpace(freeSwapSpace);
        bean.setHeapUsed(heapSize);
        bean.setMaxHeap(maxHeap);
        bean.setNonHeapUsed(nonHeapSize);
        bean.setMaxNonHeap(maxNonHeap);

        //java runtime
        bean.setVmArgumentsList(vmArgumentList);
        bean.setClassPathList(classpaths);
        bean.setLibraryPath(libpath);
        bean.setBootClassPathList(bootClasspaths);
        bean.setSystemPropertiesList(systemPropertyList);

        //thread
        bean.setLiveThreads(liveThreads);
        bean.setPeakThreads(peakThreads);
        bean.setDaemonThreads(daemonThreads);
        bean.setTotalThreadsStarted(totalStartedThreads);
        
        bean.setProcessCpuLoad(processCpuLoad);
        
        bean.setSystemCpuLoad(systemCpuLoad);
        
        bean.setVirtualMachine(virtualMachine);
        bean.setVmVersion(vmVersion);
        bean.setVendor(vendor);
        bean.setJavaVersion(javaVersion);
        bean.setInterfaceList(interfaceList);

        bean.setHeapMemPoolList(heapMemPoolList);
        bean.setNonHeapMemPoolList(nonHeapMemPoolList);
        // The pool counts are the sizes of the very lists just stored, so they always agree with
        // them.
        bean.setNumHeapPool(heapMemPoolList.size());
        bean.setNumNonHeapPool(nonHeapMemPoolList.size());
        bean.setGarbageCollectorList(garbageCollectorList);
        // Stored so listCpuUsage can choose between the numeric system load and the FreeBSD
        // notice.
        bean.setFreeBsd(isFreeBsd);
        
    	printDebugMessage("[Index.ShowSystemInfo] Finished showing the system info"); 
    }
    
    /**
     * Tries the native library first, then the Java-reported name, and returns an empty string if
     * both fail; catching Throwable means Errors as well as exceptions lead to the fallback, and
     * each failure is logged.
     */
    private String getOs()
    {
        try 
        {
            return ServerContext.getNativeInfo().getOSName();
        }
        catch(Throwable t) 
        {
            DestinationManager.getInstance().logError("Failed to obtain operating system using native library", t, SystemLog.Type.SystemConfigError);
            
            try
            {
                return OperatingSystemStats.getOsName();
            }
            catch(Throwable t2)
            {
            	DestinationManager.getInstance().logError("Failed to obtain operating system using Java", t2, SystemLog.Type.SystemConfigError);
            	
            	return "";
            }
        }
    }
    
    /**
     * Same fallback chain as getOs, applied to the architecture.
     */
    private String getArchitecture()
    {
        try 
        {
            return ServerContext.getNativeInfo().getOSArch();
        }
        catch(Throwable t) 
        {
            DestinationManager.getInstance().logError("Failed to obtain architecture using native library", t, SystemLog.Type.SystemConfigError);
            
            try 
            {
                return OperatingSystemStats.getOsArch();
            }
            catch(Throwable t2)
            {
            	DestinationManager.getInstance().logError("Failed to obtain architecture using Java", t2, SystemLog.Type.SystemConfigError);
            	
            	return "";
            }
        }
    }
    
    /**
     * Native library only, with no Java fallback; any failure yields an empty string.
     */
    private String getCPUModel()
    {
        try
        {                  
            return ServerContext.getNativeInfo().getCpuModel();
        } 
        catch (Throwable t) 
        {
            DestinationManager.getInstance().logError("Failed to obtain CPU model using native library", t, SystemLog.Type.SystemConfigError);
        }
        
        return "";
    }
    
    /**
     * Returns the JVM process CPU load as a percentage rounded to two decimals, or -1 when it
     * cannot be read.
     */
    public double getProcessCpuLoad()
    {
    	OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean) ManagementFactory
                .getOperatingSystemMXBean();
    	// US symbols fix the decimal separator to a dot, which Double.parseDouble needs; with a
    	// comma-decimal default locale the parse below would throw and the method would return -1.
    	DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    	try 
    	{
    		if(SystemInfo.IS_FREEBSD)
    		{
    			// The FreeBSD reading is divided by the processor count, clamped to at least 1 so
    			// the division never uses zero; a reading of 240 on 4 processors gives 60.
    			JavaCpuStatus javaCpu = new JavaCpuStatus();
    			
        		int cpusNum = OperatingSystemStats.getProcessorCount();
        		
    			if(cpusNum < 1)
    			{
    				cpusNum = 1;
    			}
    			
    			double javaCpuUsage = javaCpu.getJavaCpuUsage() / cpusNum;
    			javaCpuUsage = Double.parseDouble(df.format(javaCpuUsage));

    			return javaCpuUsage;
    		}
    		else
    		{
    			// The method is found by name and invoked reflectively on the platform OS bean; it
    			// reports a fraction, scaled here to percent, so 0.123456 becomes 12.3456 and is
    			// rounded to 12.35.
    			Method cpuLoadMethod = Class.forName("com.sun.management.OperatingSystemMXBean").getMethod("getProcessCpuLoad");
    			cpuLoadMethod.setAccessible(true);
    			double processCpuLoad = (Double) cpuLoadMethod.invoke(operatingSystemMXBean);
    			
    			return Double.parseDouble(df.format(processCpuLoad * 100));
    		}
    	} 
    	catch (Exception t) 
    	{
    		// Failures in the reflective lookup or call, or in the FreeBSD reader, are logged and
    		// reported as -1.
    		DestinationManager.getInstance().logError("Failed to obtain process CPU load", t, SystemLog.Type.SystemConfigError);
    		return -1;
    	}
    }
    
    /**
     * The expected input is entries joined by '&', each written as name:receive+send+time, for
     * example "eth0:800+400+5000&eth1:10+20+5000". A null or empty value leaves the current map
     * unchanged.
     */
    public void setInterfaceNetworkReceive(String value)
    {
        if (value == null || "".equals(value))
        {
            return;
        }

        // Entries are parsed into a fresh map that replaces the field only after every entry
        // succeeds, so a malformed entry, such as one missing its colon or one of its three
        // numbers, throws and leaves the previous readings in place.
        HashMap<String, ShowSystemStatusBean.NetworkReceiveSendBean> map = new HashMap<String, ShowSystemStatusBean.NetworkReceiveSendBean>();
        String[] interfaceNetworkReceives = value.split("&");
        
        for (String interfaceNetworkReceive : interfaceNetworkReceives)
        {
            String[] interfaceNetworkReceiveInfo = interfaceNetworkReceive.split(":");
            String interfaceName = interfaceNetworkReceiveInfo[0];
            String[] interfaceNetworkReceiveSend = interfaceNetworkReceiveInfo[1].split("\\+");
            // The three numbers become receive bits, send bits and time in that order;
            // "eth0:800+400+5000" gives 800, 400 and 5000. A name that appears twice keeps its
            // last entry.
            map.put(interfaceName, new ShowSystemStatusBean.NetworkReceiveSendBean(Long.parseLong(interfaceNetworkReceiveSend[0]), Long.parseLong(interfaceNetworkReceiveSend[1]), Long.parseLong(interfaceNetworkReceiveSend[2])));
        }
        
        interfaceReceiveSendMap = map;
    }    

    /**
     * Serializes readings in the same name:receive+send form; with includeTime it writes the
     * stored previous readings plus their time, which setInterfaceNetworkReceive can read back,
     * and without it it takes fresh readings and omits the time.
     */
    public String getInterfaceNetworkReceive(boolean includeTime)
    {
        StringBuilder interfaceNetworkReceiveSendBuilder = null;
        
        // Entries come from a HashMap, so the order of interfaces in the string is not fixed.
        for (Entry<String, ShowSystemStatusBean.NetworkReceiveSendBean> entry : includeTime ? interfaceReceiveSendMap.entrySet() : getNetworkReceiveSendBitsMap().entrySet())
        {
            // The builder is created on the first entry so '&' goes only between entries; two
            // interfaces without time give "eth0:800+400&eth1:10+20".
            if (interfaceNetworkReceiveSendBuilder != null)
            {
                interfaceNetworkReceiveSendBuilder.append('&');
            }
            else
            {
                interfaceNetworkReceiveSendBuilder = new StringBuilder();
            }
            
            interfaceNetworkReceiveSendBuilder.append(entry.getKey());
            
            ShowSystemStatusBean.NetworkReceiveSendBean interfaceNetworkReceiveSend = entry.getValue();
            
            interfaceNetworkReceiveSendBuilder.append(':');
            interfaceNetworkReceiveSendBuilder.append(interfaceNetworkReceiveSend.getReceiveBits());
            interfaceNetworkReceiveSendBuilder.append('+');
            interfaceNetworkReceiveSendBuilder.append(interfaceNetworkReceiveSend.getSendBits());
            
            if (includeTime)
            {
                interfaceNetworkReceiveSendBuilder.append('+');
                interfaceNetworkReceiveSendBuilder.append(interfaceNetworkReceiveSend.getTime());
            }
        }
        
        // With no interfaces the loop never runs and the result is an empty string.
        return interfaceNetworkReceiveSendBuilder != null ? interfaceNetworkReceiveSendBuilder.toString() : "";
    }
 
    /**
     * Adds a "sysStatusList" array to json with one item per cached interface: receive and send
     * rates in bits per second since the previous reading, the timestamp used and the interface
     * id.
     */
    public void appendReceiveSendRate(JSONObject json)
    {
    	JSONArray sysStatusList = new JSONArray();
    	
    	// Fresh counters are read once, before the loop, so every interface is compared against
    	// the same snapshot.
    	HashMap<String, ShowSystemStatusBean.NetworkReceiveSendBean> currentInterfaceReceiveSendMap = getNetworkReceiveSendBitsMap();
    	
    	for (NetworkInterfaceInfo interfaceInfo : getNetworkInterfaceMap().values())
    	{
    		String interfaceName = interfaceInfo.interfaceId;
            
            JSONObject sysStatusItem = new JSONObject();
            
        	ShowSystemStatusBean.NetworkReceiveSendBean lastUsage = interfaceReceiveSendMap.get(interfaceName);
        	ShowSystemStatusBean.NetworkReceiveSendBean currentUsage = currentInterfaceReceiveSendMap.get(interfaceName);
            
			double networkReceiveRate = 0;
			double networkSendRate = 0;
			long timeStamp = 0;
			
            // A rate needs a previous reading with a positive time: 800 received bits at 5000 ms
            // and 2800 at 7000 ms give (2800 - 800) / 2.0 = 1000 bits per second. Otherwise both
            // rates stay 0 and the timestamp is the current clock.
            if (lastUsage != null && lastUsage.getTime() > 0)
            {
				timeStamp = currentUsage.getTime();
				
				double duration = (timeStamp - lastUsage.getTime()) / 1000.0;
				
				// Two readings with the same time would divide by zero, so the gap is taken as one
				// second instead.
				if (duration == 0)
				{
					duration = 1;
				}
				
				networkReceiveRate = (currentUsage.getReceiveBits() - lastUsage.getReceiveBits()) / duration;
				networkSendRate = (currentUsage.getSendBits() - lastUsage.getSendBits()) / duration;
            }
            else
            {
            	timeStamp = System.currentTimeMillis();
            }
            
            sysStatusItem.put("networkReceiveRate", networkReceiveRate);
            sysStatusItem.put("networkSendRate", networkSendRate);
            sysStatusItem.put("timeStamp", timeStamp);
            sysStatusItem.put("interface", interfaceName);
            
            sysStatusList.put(sysStatusItem);
    	}
    	
    	json.put("sysStatusList", sysStatusList);
    	
    	// This snapshot becomes the baseline for the next call; the first call on a new instance
    	// has no baseline and reports zero rates for every interface.
    	interfaceReceiveSendMap = currentInterfaceReceiveSendMap;
    }
    
    /**
     * Reads current receive and send counters for every cached interface through one
     * NetworkReceiveSend helper, keyed by interface id.
     */
    public HashMap<String, ShowSystemStatusBean.NetworkReceiveSendBean> getNetworkReceiveSendBitsMap()
    {
    	HashMap<String, ShowSystemStatusBean.NetworkReceiveSendBean> map = new HashMap<String, ShowSystemStatusBean.NetworkReceiveSendBean>();
    	NetworkReceiveSend interfaceReceiveSend = new NetworkReceiveSend();
    	
    	for (NetworkInterfaceInfo interfaceInfo : getNetworkInterfaceMap().values())
    	{
    		String interfaceName = interfaceInfo.interfaceId;
    		
    		try
    		{
    			// A failure for one interface is logged and that interface is left out of the
    			// result; the shared interface cache is also cleared so the next lookup enumerates
    			// interfaces again.
    			map.put(interfaceName, interfaceReceiveSend.getReceiveSend(interfaceInfo.networkInterface));
    		}
    		catch (Exception ex)
    		{
    			DestinationManager.getInstance().logError("Failed to obtain network receive and send info for " + interfaceName + interfaceInfo.label, ex, SystemLog.Type.SystemConfigError);
    			resetInterfaceMap();
    		}
    	}
    	
    	return map;    	
    }
    
    /**
     * Fills the shared static map the first time it is found empty and returns that map itself,
     * not a copy.
     */
    private Map<String, NetworkInterfaceInfo> getNetworkInterfaceMap()
    {
    	if(interfaceMap.size() <= 0)
    	{
    		try 
    		{
    			Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();	
    			
    			while (enumeration.hasMoreElements()) 
    			{
    				NetworkInterface ni = enumeration.nextElement();
    				
    				// Only interfaces that are up and are neither loopback nor virtual are
    				// considered, and only if one of their addresses has a non-empty host address
    				// string.
    				if (!ni.isLoopback() && !ni.isVirtual() && ni.isUp()) 
    				{			
    					Enumeration<InetAddress> addrs = ni.getInetAddresses();
    					
    					while (addrs.hasMoreElements()) 
    					{
    						InetAddress addr = addrs.nextElement();
    						
    						String ip = addr.getHostAddress();
    						
    						if (ip != null && !"".equals(ip)) 
    						{
    							// The break after the first usable address adds each interface at
    							// most once; infos without an interface id are skipped, and a
    							// repeated label overwrites the earlier entry.
    							NetworkInterfaceInfo info = new NetworkInterfaceInfo(ni);

    							if(info.interfaceId != null)
    							{
    								interfaceMap.put(info.label, info);
    							}
    							
    							break;
    						}
    					}
    				}
    			}
    		} 
    		catch (Exception ex) 
    		{
    			// An exception part way through is logged and whatever was added so far stays; if
    			// nothing was added, the next call tries again.
    			DestinationManager.getInstance().logError("Failed to obtain interface list", ex, SystemLog.Type.SystemConfigError);
    		}
    	}
    	
		return interfaceMap;    	
    }
    
    /**
     * Emptying the cache is what makes getNetworkInterfaceMap enumerate the interfaces again.
     */
    private void resetInterfaceMap()
    {
    	interfaceMap.clear();
    }

    /**
     * Static counterpart of getProcessCpuLoad for the whole system: the same two-decimal
     * percentage, the same US-symbol formatting and -1 on failure.
     */
    public static double getSystemCpuLoad() 
    {
    	OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean) ManagementFactory
                .getOperatingSystemMXBean();
    	DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    	try 
    	{
    		if(SystemInfo.IS_FREEBSD)
    		{
    			CpuUsage cpuStatus = new CpuUsage(); // CpuStatus: the built top reader (getCpuIdle stores 100 - idle)
    			
    			return Double.parseDouble(df.format(cpuStatus.getCpuIdle()));
    		}
    		else
    		{
    			// The platform bean reports a fraction, so a load of 0.5 is returned as 50.0.
    			Method cpuLoadMethod = Class.forName("com.sun.management.OperatingSystemMXBean").getMethod("getSystemCpuLoad");
    			cpuLoadMethod.setAccessible(true);
    			double systemCpuLoad = (Double) cpuLoadMethod.invoke(operatingSystemMXBean);
    			
    			return Double.parseDouble(df.format(systemCpuLoad * 100));
    		}
    	} 
    	catch (Exception t) 
    	{
    		DestinationManager.getInstance().logError("Failed to obtain system CPU load", t, SystemLog.Type.SystemConfigError);
    		return -1;
    	}
    }
    
    /**
     * Committed virtual memory as reported by OperatingSystemStats, or -1 when it cannot be read.
     */
    public long getCommittedVirtualMemory()
    {
        try
        {
            return OperatingSystemStats.getCommittedVirtualMemory();
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain amount of committed virtual memory", t, SystemLog.Type.SystemConfigError);
        }
        
        return -1;
    }
    
    /**
     * Total physical memory in bytes, or -1 when it cannot be obtained.
     */
    public long getTotalPhysicalMemory()
    {
        try
        {
        	if(SystemInfo.IS_FREEBSD)
        	{
        		MemoryStatus memoryStatus = new MemoryStatus();
        		
        		return memoryStatus.getUsedMemory();
        	}
        	
        	// the native library may not be available
        	if (ServerContext.getNativeInfo() == null)
        	{
        		// Without native info the method returns -1 at once, without trying the Java
        		// fallback below.
        		return -1;
        	}
        	
        	// The native RAM size is multiplied by 1024 twice, so 8192 becomes 8589934592; the
        	// long literals keep the product in long arithmetic.
        	return ServerContext.getNativeInfo().getRamSize() * 1024L * 1024L;
        }
        catch(Throwable t) 
        {
            // Any throwable on the native path falls back to the Java-reported total, and to -1 if
            // that fails as well.
            DestinationManager.getInstance().logError("Failed to obtain amount of total physical memory using native library", t, SystemLog.Type.SystemConfigError);
            
            try
            {
                return OperatingSystemStats.getTotalPhysicalMemory();	
            }
            catch(Throwable t2)
            {
            	DestinationManager.getInstance().logError("Failed to obtain amount of total physical memory using Java", t, SystemLog.Type.SystemConfigError);
            	
            	return -1;
            }
        }
    }
    
    
    /**
     * Free physical memory from the FreeBSD memory helper or from OperatingSystemStats, or -1 on
     * failure.
     */
    public long getFreePhysicalMemory()
    {
        try
        {
        	if(SystemInfo.IS_FREEBSD)
        	{
        		MemoryStatus memoryStatus = new MemoryStatus();
        		
        		return memoryStatus.getFreeMemory();
        	}
        	else
        	{
        		return OperatingSystemStats.getFreePhysicalMemory();
        	}
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain amount of free physical memory", t, SystemLog.Type.SystemConfigError);
        }
        
        return -1;
    }
    
    /**
     * Total swap from the FreeBSD swap reader or from OperatingSystemStats; -1 on failure.
     */
    public long getTotalSwapSpace()
    {
        try 
        {
        	if(SystemInfo.IS_FREEBSD)
        	{
        		SwapUsage swapStatus = new SwapUsage(); // SwapStatus: the built top Swap: reader
        		
        		return swapStatus.getSwapTotal();
        	}
        	else
        	{
        		return OperatingSystemStats.getTotalSwapSpace();
        	}
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain amount of total swap space", t, SystemLog.Type.SystemConfigError);
        	        
            return -1;
        }
    }
    
    /**
     * Free swap from the same two sources as getTotalSwapSpace; -1 on failure.
     */
    public long getFreeSwapSpace()
    {
        try 
        {
        	if(SystemInfo.IS_FREEBSD)
        	{
        		SwapUsage swapStatus = new SwapUsage(); // SwapStatus: the built top Swap: reader
        		
        		return swapStatus.getSwapFree();
        	}
        	else
        	{
        		return OperatingSystemStats.getFreeSwapSpace();
        	}
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain amount of free swap space", t, SystemLog.Type.SystemConfigError);
        	
            return -1;
        }
    }
    
    /**
     * Heap in use is the total heap minus the runtime's free memory, so a total of 1000 with 300
     * free gives 700; a failure gives -1.
     */
    public long getHeapUsed()
    {
    	long heapUsed = 0;
    	
        try 
        {            
            heapUsed = MemoryInfo.getTotalMemory() - Runtime.getRuntime().freeMemory();
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain current heap size", t, SystemLog.Type.SystemConfigError);
        	
        	heapUsed = -1;
        }
        
        return heapUsed;
    }
    
    /**
     * Maximum heap from MemoryInfo, or -1 on failure.
     */
    public long getMaxHeap()
    { 
    	long maxHeap = 0;
    	
        try 
        {  
            maxHeap = MemoryInfo.getMaxMemory();                        
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain maximum heap size", t, SystemLog.Type.SystemConfigError);
        	
        	maxHeap = -1;
        }
        
        return maxHeap;
    }
    
    /**
     * Used non-heap bytes from the non-heap MemoryUsage, or -1 on failure.
     */
    public long getNonHeapUsed()
    {
    	long nonHeapSize = 0;
    	
        try 
        {            
            nonHeapSize = MemoryPoolInfo.getNonHeapUsage().getUsed();
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain used non-heap size", t, SystemLog.Type.SystemConfigError);
        	
        	nonHeapSize = -1;
        }
        
        return nonHeapSize;
    }    
    
    /**
     * The JMX max is -1 when undefined, the same value returned here on failure; listMemoryUsage
     * treats any value not above 0 as having no maximum.
     */
    public long getMaxNonHeap()
    {
    	long maxNonHeap = 0;
    	
        try 
        {            
        	maxNonHeap = MemoryPoolInfo.getNonHeapUsage().getMax();
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain maximum non-heap size", t, SystemLog.Type.SystemConfigError);
        	
        	maxNonHeap = -1;
        }
        
        return maxNonHeap;        
    }

    
    /**
     * The thread counters share one pattern: read from ThreadStats, -1 on any failure; this one is
     * the live thread count.
     */
    public long getLiveThreads()
    {
    	long liveThreads = 0;
    	
    	try
    	{
    		liveThreads = ThreadStats.getThreadCount2();
    	}
    	catch(Throwable t)
    	{
    		DestinationManager.getInstance().logError("Failed to obtain number of live threads", t, SystemLog.Type.SystemConfigError);
    		
    		liveThreads = -1;
    	}
    	
    	return liveThreads;
    }
    
    
    /**
     * Highest thread count reported by ThreadStats, or -1 on failure.
     */
    public long getPeakThreads()
    {
    	long peakThreads = 0;
    	
    	try
    	{
    		peakThreads = ThreadStats.getPeakThreadCount2();
    	}
    	catch(Throwable t)
    	{
    		DestinationManager.getInstance().logError("Failed to obtain peak number of threads", t, SystemLog.Type.SystemConfigError);
    		
    		peakThreads = -1;
    	}
    	
    	return peakThreads;
    }
    
    
    /**
     * Daemon thread count from ThreadStats, or -1 on failure.
     */
    public long getDaemonThreads()
    {
    	long daemonThreads = 0;
    	
    	try
    	{
    		daemonThreads = ThreadStats.getDaemonThreadCount2();
    	}
    	catch(Throwable t)
    	{
    		DestinationManager.getInstance().logError("Failed to obtain number of daemon threads", t, SystemLog.Type.SystemConfigError);
    		
    		daemonThreads = -1;
    	}
    	
    	return daemonThreads;
    }
    
    
    /**
     * Total threads started, from ThreadStats, or -1 on failure.
     */
    public long getTotalThreadsStarted()
    {
    	long totalStartedThreads = 0;
    	
    	try
    	{
    		totalStartedThreads = ThreadStats.getTotalStartedThreadCount2();
    	}
    	catch(Throwable t)
    	{
    		DestinationManager.getInstance().logError("Failed to obtain number of threads started", t, SystemLog.Type.SystemConfigError);
    		
    		totalStartedThreads = -1;
    	}
    	
    	return totalStartedThreads;
    }
    
    
    /**
     * The four JVM identity getters read system properties; each starts from an empty string for
     * the failure case, but getProperty itself returns null when a property is unset.
     */
    public String getVirtualMachine()
    {
    	String virtualMachine = "";
    	
        try 
        {
            virtualMachine = System.getProperties().getProperty("java.vm.name");
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain name of virtual machine", t, SystemLog.Type.SystemConfigError);
        }
        
        return virtualMachine;
    }
    
    public String getVmVersion()
    {
    	String vmVersion = "";
    	
        try 
        {
            vmVersion = System.getProperties().getProperty("java.vm.version");
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain version of virtual machine", t, SystemLog.Type.SystemConfigError);
        }
        
        return vmVersion;
    }
    
    
    public String getVendor()
    {
    	String vendor = "";
    	
        try 
        {
        	vendor = System.getProperties().getProperty("java.vendor");
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain name of vendor", t, SystemLog.Type.SystemConfigError);
        }
        
        return vendor;
    }
    
    public String getJavaVersion()
    {
    	String javaVersion = "";
    	
        try 
        {
        	javaVersion = System.getProperties().getProperty("java.version");
        }
        catch(Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain version of Java", t, SystemLog.Type.SystemConfigError);
        }
        
        return javaVersion;
    }
    
    /**
     * Heap pools as display beans; any failure, including one inside getMemPoolList, gives an
     * empty list.
     */
    public List<ShowSystemStatusBean$MemPoolBean> getHeapMemPoolList()
    {
        try
        {
        	return getMemPoolList(MemoryPoolInfo.getHeapPools());
        }
        catch (Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain the heap memory pool", t, SystemLog.Type.SystemConfigError);
            return new ArrayList<ShowSystemStatusBean$MemPoolBean>();
        }
    }

    
    /**
     * Non-heap pools as display beans, with the same empty-list result on failure.
     */
    public List<ShowSystemStatusBean$MemPoolBean> getNonHeapMemPoolList()
    {
        try
        {
        	return getMemPoolList(MemoryPoolInfo.getNonHeapPools());
        }
        catch (Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain the non-heap memory pool", t, SystemLog.Type.SystemConfigError);
            return new ArrayList<ShowSystemStatusBean$MemPoolBean>();
        }		
    }  
    
    /**
     * Each percentage is used times 100 divided by max in long arithmetic, so 50 of 200 gives 25;
     * a max of 0 or -1, meaning none is set, gives 0.
     */
    private List<ShowSystemStatusBean$MemPoolBean> getMemPoolList(List<MemoryPoolMXBean> memoryPoolMXBeans) 
    {
        List<ShowSystemStatusBean$MemPoolBean> memPoolList = new ArrayList<ShowSystemStatusBean$MemPoolBean>();
        
        for (MemoryPoolMXBean memoryPoolMXBean : memoryPoolMXBeans)
        {
            MemoryUsage memoryUsage = memoryPoolMXBean.getUsage();
            
            memPoolList.add(new ShowSystemStatusBean$MemPoolBean(memoryPoolMXBean.getName(), memoryUsage.getUsed(), memoryUsage.getMax() > 0 ? memoryUsage.getUsed()*100/memoryUsage.getMax() : 0, memoryUsage.getMax())); 
        }
        return memPoolList;
    }    

    /**
     * One bean per collector with its name, accumulated collection time and count; a failure
     * discards any collectors already read and returns an empty list.
     */
    public List<GarbageCollectorBean> getGarbageCollectorList()
    {
        try
        {
        	List<GarbageCollectorBean> garbageCollectorList = new ArrayList<GarbageCollectorBean>();

        	for (java.lang.management.GarbageCollectorMXBean garbageCollectorMXBean : java.lang.management.ManagementFactory.getGarbageCollectorMXBeans())
        	{
        		GarbageCollectorBean gcb = new GarbageCollectorBean(garbageCollectorMXBean.getName(), garbageCollectorMXBean.getCollectionTime(), garbageCollectorMXBean.getCollectionCount());
        		
        		garbageCollectorList.add(gcb);
        	}		
        	
        	return garbageCollectorList;
        }
        catch (Throwable t)
        {
        	DestinationManager.getInstance().logError("Failed to obtain the garbage collector", t, SystemLog.Type.SystemConfigError);
            
        	return new ArrayList<GarbageCollectorBean>();
        }		
    }
 
    /**
     * Splits the argument string on " -" and puts the dash back on every later piece, so "-Xmx1g
     * -Dx=1" becomes "-Xmx1g" and "-Dx=1".
     */
    private List<String> getVmArguments()
    {
    	return splitString(com.ixdaria.ani.SystemInfo.getVmArguments(), null, " -");
    }

    /**
     * Splits on the platform path separator and appends it again to every element, the last one
     * included, so "a.jar:b.jar" gives "a.jar:" and "b.jar:".
     */
    private List<String> getClassPath()
    {
    	return splitString(com.ixdaria.ani.SystemInfo.getClassPath(), com.ixdaria.ani.SystemInfo.IS_WINDOWS ? ";" : ":", null);
    }

    private List<String> getBootClassPath()
    {
    	return splitString("", com.ixdaria.ani.SystemInfo.IS_WINDOWS ? ";" : ":", null);
    }  
    
    /**
     * Lists each system property as "key: value" in the Properties entry-set order, which is not
     * sorted.
     */
    private List<String> getSystemProperties()
    {
    	Properties systemProperties = System.getProperties();
    	Set<Map.Entry<Object, Object>> entrySet = systemProperties.entrySet();
    	
    	List<String> result = new ArrayList<String>(entrySet.size());
    	
    	for (Map.Entry<Object, Object> entry : entrySet)
    	{
    		result.add(entry.getKey() + ": " + entry.getValue());
    	}
    	
    	return result;
    }
    
    /**
     * seperator1 wins when both are given; each is passed to String.split as a regular expression.
     * When neither is given nothing is split and the whole input becomes the single entry.
     */
    private List<String> splitString(String input, String seperator1, String seperator2)
    {
    	List<String> list = new ArrayList<String>();
    	
    	if(seperator1 != null)
    	{
    		String[] array = input.split(seperator1);
    		
    		for(int i = 0, len = array.length; i < len; i++)
    		{
    			list.add(array[i] + seperator1);
    		}
    	}
    	else if(seperator2 != null)
    	{
            String[] array = input.split(seperator2);
            boolean isFirstLine = true;
            
            for(String s: array)
            {
        		if(isFirstLine)
        		{
        			// the first part is kept without the separator prefix
        			isFirstLine = false;
        		}
        		else
        		{
        			// Removing spaces turns " -" into "-", so only the dash is put back in front
        			// of the piece.
        			s = seperator2.replaceAll(" ", "") +  s;
        		}
            	list.add(s);
            }
    	}
    	
    	// An empty list, which happens when both separators are null or the input consists only of
    	// separators, is replaced by the input itself.
    	if(list.size() == 0)
    	{
    		list.add(input);
    	}
    	
    	return list;
    }
    
    /**
     * Uses the full button set when help is enabled for this request, and the set without help
     * otherwise.
     */
    private void setRightButtons(HttpServletRequest request, IndexBean bean) 
    {
    	if(HelpManager.isShowHelp(request))
    	{
    		bean.setRightButtons(IndexBean.RIGHT_BUTTONS);
    	}
    	else
    	{
    		bean.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
    	}    	
    }
    
    /**
     * Logs the dashboard debug message when debug output is enabled.
     * @param message
     */
	public static void printDebugMessage(String message)
	{
		if (!DebugFlags.enabled)
		{
			return;
		}
		
		// Enabled messages get the "[Debug:ShowDashboard]" tag and the current date in front of
		// the text and are logged under the dashboard info log type.
		DestinationManager.getInstance().logInfo("[Debug:ShowDashboard] " + new java.util.Date() + " " + message, SystemLog.Type.DashboardInfo);
	}	    
}
