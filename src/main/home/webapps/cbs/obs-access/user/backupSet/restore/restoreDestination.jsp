<!DOCTYPE html>
<%-- /obs-access/user/backupSet/restore/restoreDestination.jsp: the page of GwsRestoreDestination (/obs/access/user/backupSet/restore/GwsRestoreDestination.do), MS365RestoreDestination (/obs/access/user/backupSet/restore/MS365RestoreDestination.do), RestoreDestination (/obs/access/user/backupSet/restore/RestoreDestination.do), in its plainest form like the built pages of its kind: the shared includes, then
     /atl/editTabs.jsp (its tabs, buttons and this page's restoreDestinationTop.jsp) on the form of the action that forwarded here (GwsRestoreFileBean, MS365RestoreFileBean, RestoreFileBean), in a form posting back to it. --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html:html>
<head>
	<jsp:include page="/atl/include.jsp"/>
	<jsp:include page="/include.jsp"/>
</head>
<body>
	<jsp:include page="/atl/bodyInclude.jsp"/>
	<div class="popup_left_block"></div>
	<div class="popup_content">
<%
	org.apache.struts.action.ActionMapping mapping = (org.apache.struts.action.ActionMapping) request.getAttribute(org.apache.struts.Globals.MAPPING_KEY);
	String formName = mapping == null ? null : mapping.getName();
	if (formName != null && pageContext.findAttribute(formName) != null) {
		request.setAttribute("EditTabsBeanRoot", pageContext.findAttribute(formName));
%>
		<html:form action="<%= mapping.getPath() %>">
			<jsp:include page="/atl/editTabs.jsp"/>
		</html:form>
<%	} %>
	</div>
</body>
</html:html>
