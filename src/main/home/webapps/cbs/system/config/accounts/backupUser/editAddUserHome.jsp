<!DOCTYPE html>
<%-- /system/config/accounts/backupUser/editAddUserHome.jsp: the page of EditAddUserHome (/system/config/accounts/backupUser/EditAddUserHome.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditAddUserHomeBean with its table listUserHomes through /atl/listTable.jsp and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Add User Home</h3>
		<logic:present name="EditAddUserHomeBean">
			<html:form action="/system/config/accounts/backupUser/EditAddUserHome">
				<logic:notEmpty name="EditAddUserHomeBean" property="listUserHomes">
				<bean:define id="ListTableBeanRoot" name="EditAddUserHomeBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="listUserHomes" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<bean:define id="EditTabsBeanRoot" name="EditAddUserHomeBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
