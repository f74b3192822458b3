<!DOCTYPE html>
<%-- /obs-access/user/backupSet/gwsSettings/updateGWSSettings.jsp: the page of UpdateGWSSettings (/obs/access/user/backupSet/gwsSettings/UpdateGWSSettings.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form UpdateGWSSettingsBean with the authorization code and method fields (the instruction and message shown; the parent backup set and path as hidden fields) in a table, its table mfaMethodTable through /atl/listTable.jsp and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Update GWS Settings</h3>
		<logic:present name="UpdateGWSSettingsBean">
			<html:form action="/obs/access/user/backupSet/gwsSettings/UpdateGWSSettings">
				<html:hidden name="UpdateGWSSettingsBean" property="parentBsetID"/>
				<html:hidden name="UpdateGWSSettingsBean" property="parentPath"/>
				<table>
					<tr><td>Auth Code</td><td><html:text name="UpdateGWSSettingsBean" property="authCode"/></td></tr>
					<tr><td>Auth Method</td><td><html:text name="UpdateGWSSettingsBean" property="authMethod"/></td></tr>
					<tr><td>Error Message</td><td><bean:write name="UpdateGWSSettingsBean" property="errorMessage"/></td></tr>
					<tr><td>Instruction</td><td><bean:write name="UpdateGWSSettingsBean" property="instruction"/></td></tr>
				</table>
				<logic:notEmpty name="UpdateGWSSettingsBean" property="mfaMethodTable">
				<bean:define id="ListTableBeanRoot" name="UpdateGWSSettingsBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="mfaMethodTable" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<bean:define id="EditTabsBeanRoot" name="UpdateGWSSettingsBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
