<!DOCTYPE html>
<%-- /obs-access/user/backupSet/integrityCheck/editIntegrityCheck.jsp: the page of EditIntegrityCheck (/obs/access/user/backupSet/integrityCheck/EditIntegrityCheck.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form editIntegrityCheck with its form fields (backup set, clean up recycle bin, enable crc, owner, rebuild, selected destination, user name) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Integrity Check</h3>
		<logic:present name="editIntegrityCheck">
			<html:form action="/obs/access/user/backupSet/integrityCheck/EditIntegrityCheck">
				<table>
					<tr><td>Backup Set</td><td><html:text name="editIntegrityCheck" property="backupSet"/></td></tr>
					<tr><td>Clean Up Recycle Bin</td><td><html:checkbox name="editIntegrityCheck" property="cleanUpRecycleBin"/></td></tr>
					<tr><td>Enable Crc</td><td><html:checkbox name="editIntegrityCheck" property="enableCrc"/></td></tr>
					<tr><td>Owner</td><td><html:text name="editIntegrityCheck" property="owner"/></td></tr>
					<tr><td>Rebuild</td><td><html:checkbox name="editIntegrityCheck" property="rebuild"/></td></tr>
					<tr><td>Selected Destination</td><td><html:text name="editIntegrityCheck" property="selectedDestination"/></td></tr>
					<tr><td>User Name</td><td><html:text name="editIntegrityCheck" property="userName"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="editIntegrityCheck" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
