<!DOCTYPE html>
<%-- /mfa/recoverPhoneNumber.jsp: the page of RecoverPhoneNumber (/mfa/RecoverPhoneNumber.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form SmsAuthenticationBean with the e-mail field, the message and the step (path) as a hidden field in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Recover Phone Number</h3>
		<logic:present name="SmsAuthenticationBean">
			<html:form action="/mfa/RecoverPhoneNumber">
				<table>
					<tr><td>Email</td><td><html:text name="SmsAuthenticationBean" property="addPhoneBean.email"/></td></tr>
					<tr><td>Err Msg</td><td><bean:write name="SmsAuthenticationBean" property="addPhoneBean.errMsg"/></td></tr>
					<tr><td colspan="2"><html:hidden name="SmsAuthenticationBean" property="addPhoneBean.path"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="SmsAuthenticationBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
