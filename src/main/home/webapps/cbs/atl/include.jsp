<%-- atl/include.jsp: the console pages' shared head include, as the built pages that carry it inlined show it
     (rdr-config/system/editBackupServer.jsp, system/config/email/editEmailServerSetting.jsp): no-cache headers; unless
     NoHeader=Y, the meta tags, the shared styles and scripts and the page's own lib/<name>.css and .js; and the request
     attributes sPagePath and sPageName (the page's folder below the context and its name) that /atl/editTabs.jsp reads
     to include the page's <name>Top.jsp. The styles and scripts themselves are in no part. --%><%
	response.addHeader("Pragma", "No-cache");
	response.addHeader("Cache-Control", "no-cache");
	response.addHeader("Expires", "1");
	boolean bInclude = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));
	if (!bInclude) {
%>
	<meta http-equiv="Content-Type" content="text/html; charset=utf-8" />
	<meta http-equiv="Content-Language" content="en" />
	<meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1">
	<link rel="stylesheet" type="text/css" href="${pageContext.request.contextPath}/atl/std.css?s=<%= session.getId() %>" />
	<link rel="stylesheet" type="text/css" href="${pageContext.request.contextPath}/atl/jquery-ui-1.11.1.min.css" />
	<link rel="stylesheet" type="text/css" href="${pageContext.request.contextPath}/atl/jquery-ui-1.11.1.structure.min.css" />
	<link rel="stylesheet" type="text/css" href="${pageContext.request.contextPath}/atl/jquery-ui-1.11.1.theme.min.css" />
	<link rel="stylesheet" type="text/css" href="${pageContext.request.contextPath}/atl/jquery.treeview.css?s=<%= session.getId() %>" />
	<link rel="stylesheet" type="text/css" href="${pageContext.request.contextPath}/atl/dragtable-2.0.12.css" />
	<script type="text/javascript" src="${pageContext.request.contextPath}/atl/jquery-1.7.1.min.js"></script>
	<script type="text/javascript" src="${pageContext.request.contextPath}/atl/jquery.cookie.js?s=<%= session.getId() %>"></script>
	<script type="text/javascript" src="${pageContext.request.contextPath}/atl/jquery.treeview.js?s=<%= session.getId() %>"></script>
	<script type="text/javascript" src="${pageContext.request.contextPath}/atl/jquery-ui-1.11.1.min.js"></script>
	<script type="text/javascript" src="${pageContext.request.contextPath}/atl/std.js?s=<%= session.getId() %>"></script>
	<script type="text/javascript" src="${pageContext.request.contextPath}/atl/jquery.dragtable-2.0.12.js"></script>
<%
	}
	// the page's folder and name, from the URI of the page the request was forwarded to
	String uri = request.getRequestURI();
	int slash_index = uri.lastIndexOf("/");
	int dot_index = uri.lastIndexOf(".");
	String sPagePath = uri.substring(0, slash_index);
	String sPageName = (dot_index == -1) ? "" : uri.substring(slash_index + 1, dot_index);
	String sPathPrefix = application.getRealPath("/lib");
	String ctextPath = request.getContextPath();
	if (sPagePath.startsWith(ctextPath)) { sPagePath = sPagePath.substring(ctextPath.length()); }
	if (request.getAttribute("sPagePath") == null) { request.setAttribute("sPagePath", sPagePath); }
	if (request.getAttribute("sPageName") == null) { request.setAttribute("sPageName", sPageName); }
	if (!bInclude && sPathPrefix != null) {
		if (new java.io.File(sPathPrefix + "/" + sPageName + ".css").exists()) {
%>
		<link rel="stylesheet" href="${pageContext.request.contextPath}/lib/<%= sPageName %>.css?s=<%= session.getId() %>" type="text/css" media="screen" />
<%
		}
		if (new java.io.File(sPathPrefix + "/" + sPageName + ".js").exists()) {
%>
		<script type="text/javascript" src="${pageContext.request.contextPath}/lib/<%= sPageName %>.js?s=<%= session.getId() %>"></script>
<%
		}
	}
%>
