<!DOCTYPE html>
<%-- /obs-policy/values/destination/editImmutable.jsp: the page of EditImmutable (/obs/policy/values/destination/EditImmutable.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditImmutableBean with its form fields (edit, hour, immutable, minute, temp delete, temp delete date, temp delete until) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Immutable</h3>
		<logic:present name="EditImmutableBean">
			<html:form action="/obs/policy/values/destination/EditImmutable">
				<html:hidden name="EditImmutableBean" property="destinationID"/>
				<table>
					<tr><td>Edit</td><td><html:checkbox name="EditImmutableBean" property="edit"/></td></tr>
					<tr><td>Hour</td><td><html:text name="EditImmutableBean" property="hour"/></td></tr>
					<tr><td>Immutable</td><td><html:checkbox name="EditImmutableBean" property="immutable"/></td></tr>
					<tr><td>Minute</td><td><html:text name="EditImmutableBean" property="minute"/></td></tr>
					<tr><td>Temp Delete</td><td><html:checkbox name="EditImmutableBean" property="tempDelete"/></td></tr>
					<tr><td>Temp Delete Date</td><td><html:text name="EditImmutableBean" property="tempDeleteDate"/></td></tr>
					<tr><td>Temp Delete Until</td><td><html:text name="EditImmutableBean" property="tempDeleteUntil"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditImmutableBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
