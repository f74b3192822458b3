<!DOCTYPE html>
<%-- /monitor/live/obs/backup/showListBackupStatus.jsp: the page of ShowListBackupStatus (/monitor/live/obs/backup/ShowListBackupStatus.do), in its plainest form like the built list pages (showListRestoreDrillStatusTop.jsp):
     the shared includes, a heading and the action's table ShowListBackupStatusBean.backupStatusTable through /atl/listTable.jsp, in a form posting back to the action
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
		<h3>Backup Status</h3>
		<logic:present name="ShowListBackupStatusBean">
			<html:form action="/monitor/live/obs/backup/ShowListBackupStatus">
				<logic:notEmpty name="ShowListBackupStatusBean" property="backupStatusTable">
					<bean:define id="ListTableBeanRoot" name="ShowListBackupStatusBean" toScope="request"/>
					<bean:define id="ListTableBeanNest" value="backupStatusTable" type="java.lang.String" toScope="request"/>
					<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
