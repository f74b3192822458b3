<!DOCTYPE html>
<%-- /monitor/live/rps/sender/showListReplicationStatus.jsp: the page of ShowListReplicationStatus (/monitor/live/rps/sender/ShowListReplicationStatus.do), in its plainest form like the built list pages (showListRestoreDrillStatusTop.jsp):
     the shared includes, a heading and the action's table ShowListReplicationStatusBean.replicationStatusTable through /atl/listTable.jsp, in a form posting back to the action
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
		<h3>Replication Status</h3>
		<logic:present name="ShowListReplicationStatusBean">
			<html:form action="/monitor/live/rps/sender/ShowListReplicationStatus">
				<table>
					<tr><td>From</td><td><bean:write name="ShowListReplicationStatusBean" property="fromObsHost"/></td></tr>
					<tr><td>To</td><td><bean:write name="ShowListReplicationStatusBean" property="toRpsHost"/></td></tr>
				</table>
				<logic:notEmpty name="ShowListReplicationStatusBean" property="replicationStatusTable">
					<bean:define id="ListTableBeanRoot" name="ShowListReplicationStatusBean" toScope="request"/>
					<bean:define id="ListTableBeanNest" value="replicationStatusTable" type="java.lang.String" toScope="request"/>
					<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
