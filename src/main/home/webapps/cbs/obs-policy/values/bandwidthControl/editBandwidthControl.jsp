<!DOCTYPE html>
<%-- /obs-policy/values/bandwidthControl/editBandwidthControl.jsp: the page of EditBandwidthControl (/obs/policy/values/bandwidthControl/EditBandwidthControl.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditBandwidthControlBean with its form fields (max transfer, max transfer unit, name, type) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Bandwidth Control</h3>
		<logic:present name="EditBandwidthControlBean">
			<html:form action="/obs/policy/values/bandwidthControl/EditBandwidthControl">
				<html:hidden name="EditBandwidthControlBean" property="bandwidthControlId"/>
				<table>
					<tr><td>Max Transfer</td><td><html:text name="EditBandwidthControlBean" property="maxTransfer"/></td></tr>
					<tr><td>Max Transfer Unit</td><td><html:text name="EditBandwidthControlBean" property="maxTransferUnit"/></td></tr>
					<tr><td>Name</td><td><html:text name="EditBandwidthControlBean" property="name"/></td></tr>
					<tr><td>Type</td><td><html:text name="EditBandwidthControlBean" property="type"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditBandwidthControlBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
