<!DOCTYPE html>
<%-- /mfa/smsLogin.jsp: the page of SmsLogin (/mfa/SmsLogin.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form SmsAuthenticationBean with the path it returns to as a hidden field, its table smsLoginBean.phoneTable through /atl/listTable.jsp and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>SMS Authentication</h3>
		<logic:present name="SmsAuthenticationBean">
			<html:form action="/mfa/SmsLogin">
				<table>
					<tr><td colspan="2"><html:hidden name="SmsAuthenticationBean" property="smsLoginBean.path"/></td></tr>
				</table>
				<logic:notEmpty name="SmsAuthenticationBean" property="smsLoginBean.phoneTable">
				<bean:define id="ListTableBeanRoot" name="SmsAuthenticationBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="smsLoginBean.phoneTable" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<bean:define id="EditTabsBeanRoot" name="SmsAuthenticationBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
