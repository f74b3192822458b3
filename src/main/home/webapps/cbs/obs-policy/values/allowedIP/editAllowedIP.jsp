<!DOCTYPE html>
<%-- /obs-policy/values/allowedIP/editAllowedIP.jsp: the page of EditAllowedIP (/obs/policy/values/allowedIP/EditAllowedIP.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditAllowedIPBean with its form fields (from, to) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Allowed IP</h3>
		<logic:present name="EditAllowedIPBean">
			<html:form action="/obs/policy/values/allowedIP/EditAllowedIP">
				<html:hidden name="EditAllowedIPBean" property="allowedIPId"/>
				<table>
					<tr><td>From</td><td><html:text name="EditAllowedIPBean" property="from"/></td></tr>
					<tr><td>To</td><td><html:text name="EditAllowedIPBean" property="to"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditAllowedIPBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
