<!DOCTYPE html>
<%-- /obs-access/user/backupSet/addWizard/editServerJobRunner.jsp: the page of EditServerJobRunner (/obs/access/user/backupSet/addWizard/EditServerJobRunner.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditBackupSetBean with its form fields (location, mode) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Server Job Runner</h3>
		<logic:present name="EditBackupSetBean">
			<html:form action="/obs/access/user/backupSet/addWizard/EditServerJobRunner">
				<html:hidden name="EditBackupSetBean" property="serverJobRunner.runnerHostId"/>
				<table>
					<tr><td>Location</td><td><html:text name="EditBackupSetBean" property="serverJobRunner.location"/></td></tr>
					<tr><td>Mode</td><td><html:text name="EditBackupSetBean" property="serverJobRunner.mode"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditBackupSetBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
