<!DOCTYPE html>
<%-- /obs-policy/mobileSettings/editMobileCustomDestination.jsp: the page of EditMobileCustomDestination (/obs/policy/mobileSettings/EditMobileCustomDestination.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditCustomDestinationBean with its form fields (destination, enable, mobile, mode, res key, restore drill enabled) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Mobile Custom Destination</h3>
		<logic:present name="EditCustomDestinationBean">
			<html:form action="/obs/policy/mobileSettings/EditMobileCustomDestination">
				<table>
					<tr><td>Destination</td><td><html:text name="EditCustomDestinationBean" property="destination"/></td></tr>
					<tr><td>Enable</td><td><html:checkbox name="EditCustomDestinationBean" property="enable"/></td></tr>
					<tr><td>Mobile</td><td><html:checkbox name="EditCustomDestinationBean" property="mobile"/></td></tr>
					<tr><td>Mode</td><td><html:text name="EditCustomDestinationBean" property="mode"/></td></tr>
					<tr><td>Res Key</td><td><html:text name="EditCustomDestinationBean" property="resKey"/></td></tr>
					<tr><td>Restore Drill Enabled</td><td><html:checkbox name="EditCustomDestinationBean" property="restoreDrillEnabled"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditCustomDestinationBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
