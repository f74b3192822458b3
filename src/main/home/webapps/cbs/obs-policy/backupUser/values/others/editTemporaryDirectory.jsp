<!DOCTYPE html>
<%-- /obs-policy/backupUser/values/others/editTemporaryDirectory.jsp: the page of EditTemporaryDirectory (/obs/policy/values/others/EditTemporaryDirectory.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditOthersBean with its form fields (path, remove, show remove temp) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Temporary Directory</h3>
		<logic:present name="EditOthersBean">
			<html:form action="/obs/policy/values/others/EditTemporaryDirectory">
				<table>
					<tr><td>Path</td><td><html:text name="EditOthersBean" property="tempDir.path"/></td></tr>
					<tr><td>Remove</td><td><html:checkbox name="EditOthersBean" property="tempDir.remove"/></td></tr>
					<tr><td>Show Remove Temp</td><td><html:checkbox name="EditOthersBean" property="tempDir.showRemoveTemp"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditOthersBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
