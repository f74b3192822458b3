<!DOCTYPE html>
<%-- /obs-policy/backupUser/values/cdp/editExcludeFilter.jsp: the page of EditExcludeFilter (/obs/policy/values/cdp/EditExcludeFilter.do, the continuous data protection exclude filter of a policy's default values), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditExcludeFilterBean with its form fields (apply to dir, apply to file, name, network address allowed, password, require credential, top dir, top dir option, type, type option, username) in a table, its table listPatterns through /atl/listTable.jsp and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Exclude Filter</h3>
		<logic:present name="EditExcludeFilterBean">
			<html:form action="/obs/policy/values/cdp/EditExcludeFilter">
				<html:hidden name="EditExcludeFilterBean" property="excludeFilterId"/>
				<table>
					<tr><td>Apply To Dir</td><td><html:checkbox name="EditExcludeFilterBean" property="applyToDir"/></td></tr>
					<tr><td>Apply To File</td><td><html:checkbox name="EditExcludeFilterBean" property="applyToFile"/></td></tr>
					<tr><td>Name</td><td><html:text name="EditExcludeFilterBean" property="name"/></td></tr>
					<tr><td>Network Address Allowed</td><td><html:checkbox name="EditExcludeFilterBean" property="networkAddressAllowed"/></td></tr>
					<tr><td>Password</td><td><html:password name="EditExcludeFilterBean" property="password"/></td></tr>
					<tr><td>Require Credential</td><td><html:checkbox name="EditExcludeFilterBean" property="requireCredential"/></td></tr>
					<tr><td>Top Dir</td><td><html:text name="EditExcludeFilterBean" property="topDir"/></td></tr>
					<tr><td>Top Dir Option</td><td><html:text name="EditExcludeFilterBean" property="topDirOption"/></td></tr>
					<tr><td>Type</td><td><html:text name="EditExcludeFilterBean" property="type"/></td></tr>
					<tr><td>Type Option</td><td><html:text name="EditExcludeFilterBean" property="typeOption"/></td></tr>
					<tr><td>Username</td><td><html:text name="EditExcludeFilterBean" property="username"/></td></tr>
				</table>
				<logic:notEmpty name="EditExcludeFilterBean" property="listPatterns">
				<bean:define id="ListTableBeanRoot" name="EditExcludeFilterBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="listPatterns" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<bean:define id="EditTabsBeanRoot" name="EditExcludeFilterBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
