<!DOCTYPE html>
<%-- /monitor/cbs/index.jsp: the page of the system message monitor, Index (/monitor/cbs/Index.do, the menu's Administration Logs),
     in its plainest form like the built pages: the shared includes and the menu, a heading, the action's message table
     (CbsMonitorIndexBean.messageTable) through /atl/listTable.jsp and /atl/editTabs.jsp for the bean's buttons, in a form
     posting back to the action (the table's paging, view and filter choices). --%>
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
	<jsp:include page="/menu.jsp"/>
	<div id="cbs-page-content">
		<h3><bean:message key="jsp.index.monitoring.AdministrationLogs"/></h3>
		<logic:present name="CbsMonitorIndexBean">
			<html:form action="/monitor/cbs/Index">
				<bean:define id="ListTableBeanRoot" name="CbsMonitorIndexBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="messageTable" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				<bean:define id="EditTabsBeanRoot" name="CbsMonitorIndexBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
