<!DOCTYPE html>
<%-- /monitor/live/obs/restore/showListRestoreStatus.jsp: the page of ShowListRestoreStatus (/monitor/live/obs/restore/ShowListRestoreStatus.do), in its plainest form like the built list pages (showListRestoreDrillStatusTop.jsp):
     the shared includes, a heading and the action's table ShowListRestoreStatusBean.restoreStatusTable through /atl/listTable.jsp, in a form posting back to the action
     (the table's paging and view choices). --%>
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
	<div class="cbs-main_container">
		<h3>Restore Status</h3>
		<logic:present name="ShowListRestoreStatusBean">
			<html:form action="/monitor/live/obs/restore/ShowListRestoreStatus">
				<logic:notEmpty name="ShowListRestoreStatusBean" property="restoreStatusTable">
					<bean:define id="ListTableBeanRoot" name="ShowListRestoreStatusBean" toScope="request"/>
					<bean:define id="ListTableBeanNest" value="restoreStatusTable" type="java.lang.String" toScope="request"/>
					<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
