<!DOCTYPE html>
<%-- /obs-policy/backupUser/values/others/editRestoreDrill.jsp: the page of EditRestoreDrill (/obs/policy/values/others/EditRestoreDrill.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditOthersBean with its form fields (enabled, mode, restore drill interval) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Restore Drill</h3>
		<logic:present name="EditOthersBean">
			<html:form action="/obs/policy/values/others/EditRestoreDrill">
				<table>
					<tr><td>Enabled</td><td><html:checkbox name="EditOthersBean" property="restoreDrill.enabled"/></td></tr>
					<tr><td>Mode</td><td><html:text name="EditOthersBean" property="restoreDrill.mode"/></td></tr>
					<tr><td>Restore Drill Interval</td><td><html:text name="EditOthersBean" property="restoreDrill.restoreDrillInterval"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditOthersBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
