<!DOCTYPE html>
<%-- /obs-policy/backupUser/values/cdp/editPattern.jsp: the page of EditPattern (/obs/policy/values/cdp/EditPattern.do, a pattern of the policy's continuous data protection exclude filter), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditPatternBean with its form fields (pattern) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Pattern</h3>
		<logic:present name="EditPatternBean">
			<html:form action="/obs/policy/values/cdp/EditPattern">
				<html:hidden name="EditPatternBean" property="patternId"/>
				<table>
					<tr><td>Pattern</td><td><html:text name="EditPatternBean" property="pattern"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditPatternBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
