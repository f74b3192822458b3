<!DOCTYPE html>
<%-- /obs-policy/values/source/editSource.jsp: the page of EditSource (/obs/policy/values/source/EditSource.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditBackupSourceBean with its form fields (network address allowed, password, path, require credential, type, username) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Source</h3>
		<logic:present name="EditBackupSourceBean">
			<html:form action="/obs/policy/values/source/EditSource">
				<html:hidden name="EditBackupSourceBean" property="sourceId"/>
				<table>
					<tr><td>Network Address Allowed</td><td><html:checkbox name="EditBackupSourceBean" property="networkAddressAllowed"/></td></tr>
					<tr><td>Password</td><td><html:password name="EditBackupSourceBean" property="password"/></td></tr>
					<tr><td>Path</td><td><html:text name="EditBackupSourceBean" property="path"/></td></tr>
					<tr><td>Require Credential</td><td><html:checkbox name="EditBackupSourceBean" property="requireCredential"/></td></tr>
					<tr><td>Type</td><td><html:text name="EditBackupSourceBean" property="type"/></td></tr>
					<tr><td>Username</td><td><html:text name="EditBackupSourceBean" property="username"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditBackupSourceBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
