<!DOCTYPE html>
<%-- /mfa/mobileLogin.jsp: the page of MobileLogin (/mfa/MobileLogin.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form MobileLoginBean with its table mobileTable through /atl/listTable.jsp and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Mobile Login</h3>
		<logic:present name="MobileLoginBean">
			<html:form action="/mfa/MobileLogin">
				<logic:notEmpty name="MobileLoginBean" property="mobileTable">
				<bean:define id="ListTableBeanRoot" name="MobileLoginBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="mobileTable" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<bean:define id="EditTabsBeanRoot" name="MobileLoginBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
