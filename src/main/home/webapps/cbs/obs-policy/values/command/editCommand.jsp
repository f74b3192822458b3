<!DOCTYPE html>
<%-- /obs-policy/values/command/editCommand.jsp: the page of EditCommand (/obs/policy/values/command/EditCommand.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditCommandBean with its form fields (command, name, type, working dir) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Command</h3>
		<logic:present name="EditCommandBean">
			<html:form action="/obs/policy/values/command/EditCommand">
				<html:hidden name="EditCommandBean" property="commandId"/>
				<table>
					<tr><td>Command</td><td><html:text name="EditCommandBean" property="command"/></td></tr>
					<tr><td>Name</td><td><html:text name="EditCommandBean" property="name"/></td></tr>
					<tr><td>Type</td><td><html:text name="EditCommandBean" property="type"/></td></tr>
					<tr><td>Working Dir</td><td><html:text name="EditCommandBean" property="workingDir"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditCommandBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
