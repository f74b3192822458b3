<!DOCTYPE html>
<%-- /obs-access/user/profile/editPhone.jsp: the page of EditPhone (/obs/access/user/profile/EditPhone.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditPhoneBean with its form fields (country code, phone number, verified time) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Phone</h3>
		<logic:present name="EditPhoneBean">
			<html:form action="/obs/access/user/profile/EditPhone">
				<html:hidden name="EditPhoneBean" property="phoneId"/>
				<table>
					<tr><td>Country Code</td><td><html:text name="EditPhoneBean" property="countryCode"/></td></tr>
					<tr><td>Phone Number</td><td><html:text name="EditPhoneBean" property="phoneNumber"/></td></tr>
					<tr><td>Verified Time</td><td><html:text name="EditPhoneBean" property="verifiedTime"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditPhoneBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
