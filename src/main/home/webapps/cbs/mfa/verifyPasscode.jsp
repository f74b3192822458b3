<!DOCTYPE html>
<%-- /mfa/verifyPasscode.jsp: the page of VerifyPasscode (/mfa/VerifyPasscode.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form SmsAuthenticationBean with the passcode field (with its prefix, cooldown and expiry shown, and the path it returns to as a hidden field) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Verify Passcode</h3>
		<logic:present name="SmsAuthenticationBean">
			<html:form action="/mfa/VerifyPasscode">
				<table>
					<tr><td>Cooldown Time</td><td><bean:write name="SmsAuthenticationBean" property="verifyPasscodeBean.cooldownTime"/></td></tr>
					<tr><td>Expire Time</td><td><bean:write name="SmsAuthenticationBean" property="verifyPasscodeBean.expireTime"/></td></tr>
					<tr><td>Passcode</td><td><html:text name="SmsAuthenticationBean" property="verifyPasscodeBean.passcode"/></td></tr>
					<tr><td>Passcode Prefix</td><td><bean:write name="SmsAuthenticationBean" property="verifyPasscodeBean.passcodePrefix"/></td></tr>
					<tr><td colspan="2"><html:hidden name="SmsAuthenticationBean" property="verifyPasscodeBean.path"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="SmsAuthenticationBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
