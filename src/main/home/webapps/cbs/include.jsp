<%-- include.jsp: the console pages' shared include of the console's own styles and script, as the built pages that carry
     it inlined show it (rdr-config/system/editBackupServer.jsp); the files themselves are in no part. --%>
<link rel="stylesheet" href="${pageContext.request.contextPath}/include/normalize.css?s=<%= session.getId() %>">
<link rel="stylesheet" href="${pageContext.request.contextPath}/include/cbs.css?s=<%= session.getId() %>">
<script type="text/javascript" src="${pageContext.request.contextPath}/include/cbs.js?s=<%= session.getId() %>"></script>
