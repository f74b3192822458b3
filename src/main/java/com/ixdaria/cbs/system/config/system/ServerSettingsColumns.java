// Written for this build: the web server (connector) table of the server settings page; members from their callers (system.config.Index web server rows), laid out as the tree's list views (e.g. mfa.PhoneListView).
package com.ixdaria.cbs.system.config.system;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per connector: hidden id, address, port, protocol, thread/connection limits, timeouts, socket buffer sizes and the SSL certificate.
 */
public class ServerSettingsColumns extends View
{
	/** Column 0 holds the row id; hidden. */
	public static final IConstant$ColumnSpec ID = new IConstant$ColumnSpec(0, "ID", "", IConstant$DataType.LONG,
		new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
		NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
	public static final IConstant$ColumnSpec IP = new IConstant$ColumnSpec(1, "IP", "jsp.system.config.serverSettings.IP", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.IP", null));
	public static final IConstant$ColumnSpec PORT = new IConstant$ColumnSpec(2, "Port", "jsp.system.config.serverSettings.Port", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.Port", null));
	public static final IConstant$ColumnSpec PROTOCOL = new IConstant$ColumnSpec(3, "Protocol", "jsp.system.config.serverSettings.Protocol", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.Protocol", null));
	public static final IConstant$ColumnSpec MAX_THREADS = new IConstant$ColumnSpec(4, "MaxThreads", "jsp.system.config.serverSettings.MaxThreads", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.MaxThreads", null));
	public static final IConstant$ColumnSpec MAX_CONN = new IConstant$ColumnSpec(5, "MaxConnection", "jsp.system.config.serverSettings.MaxConnection", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.MaxConnection", null));
	public static final IConstant$ColumnSpec CONN_TIMEOUT = new IConstant$ColumnSpec(6, "ConnectionTimeout", "jsp.system.config.serverSettings.ConnectionTimeout", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.ConnectionTimeout", null));
	public static final IConstant$ColumnSpec CONN_UPLOAD_TIMEOUT = new IConstant$ColumnSpec(7, "ConnectionUploadTimeout", "jsp.system.config.serverSettings.ConnectionUploadTimeout", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.ConnectionUploadTimeout", null));
	public static final IConstant$ColumnSpec MAX_KEEP_ALIVE_REQ = new IConstant$ColumnSpec(8, "MaxKeepAliveRequest", "jsp.system.config.serverSettings.MaxKeepAliveRequest", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.MaxKeepAliveRequest", null));
	public static final IConstant$ColumnSpec RX_BUF_SIZE = new IConstant$ColumnSpec(9, "RxBufSize", "jsp.system.config.serverSettings.RxBufSize", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.RxBufSize", null));
	public static final IConstant$ColumnSpec TX_BUF_SIZE = new IConstant$ColumnSpec(10, "TxBufSize", "jsp.system.config.serverSettings.TxBufSize", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.serverSettings.TxBufSize", null));
	public static final IConstant$ColumnSpec SSL_CERTIFICATE = new IConstant$ColumnSpec(11, "SslCertificate", "jsp.system.cert.editSsl.SslCertificate", IConstant$DataType.STRING, null,
		IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.cert.editSsl.SslCertificate", null));
	/** The id column (Index compares column ids against it). */
	public static final IConstant$ColumnSpec idColumn = ID;

	private static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] { ID, IP, PORT, PROTOCOL, MAX_THREADS, MAX_CONN, CONN_TIMEOUT, CONN_UPLOAD_TIMEOUT, MAX_KEEP_ALIVE_REQ, RX_BUF_SIZE, TX_BUF_SIZE, SSL_CERTIFICATE };

	/** The table's one view: every column in order, the hidden ones hidden. */
	public static final ServerSettingsColumns defaultView = new ServerSettingsColumns(-SEQ.next(), "", DEFAULT_ITEMS_PER_LOG_PAGE, null, "PUBLIC_ACCESS", true, true,
		new IConstant$Column(ID, false, true),
		new IConstant$Column(IP, true, false),
		new IConstant$Column(PORT, true, false),
		new IConstant$Column(PROTOCOL, true, false),
		new IConstant$Column(MAX_THREADS, true, false),
		new IConstant$Column(MAX_CONN, true, false),
		new IConstant$Column(CONN_TIMEOUT, true, false),
		new IConstant$Column(CONN_UPLOAD_TIMEOUT, true, false),
		new IConstant$Column(MAX_KEEP_ALIVE_REQ, true, false),
		new IConstant$Column(RX_BUF_SIZE, true, false),
		new IConstant$Column(TX_BUF_SIZE, true, false),
		new IConstant$Column(SSL_CERTIFICATE, true, false));

	/** The table's views (the page sets them on its list bean). */
	public static final List<ServerSettingsColumns> VIEWS = new ArrayList<ServerSettingsColumns>(List.of(defaultView));

	private static final ServerSettingsColumns[] emptyViews = new ServerSettingsColumns[] {};

	public ServerSettingsColumns(long id, String name, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView,
		boolean distinctOnly, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ServerSettingsTable"), pageSize, filter, columns, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public String getTableName()
	{
		return "ServerSettingsTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	protected View createView(long id, String name, String labelRes, int pageSize, IConstant$Criteria filter, String publicAccessPrivilege,
		boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new ServerSettingsColumns(id, name, pageSize, filter, publicAccessPrivilege, systemView, distinctOnly, columns);
	}

	/** No selectable views: the table shows defaultView. */
	@Override
	public View[] getDefaultViews()
	{
		return emptyViews;
	}
}
