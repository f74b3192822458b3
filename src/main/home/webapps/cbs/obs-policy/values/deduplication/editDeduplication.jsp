<!DOCTYPE html>
<%-- /obs-policy/values/deduplication/editDeduplication.jsp: the page of EditDeduplication (/obs/policy/values/deduplication/EditDeduplication.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditDeduplicationBean with its form fields (block size, enable, scope) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Deduplication</h3>
		<logic:present name="EditDeduplicationBean">
			<html:form action="/obs/policy/values/deduplication/EditDeduplication">
				<table>
					<tr><td>Block Size</td><td><html:text name="EditDeduplicationBean" property="blockSize"/></td></tr>
					<tr><td>Enable</td><td><html:checkbox name="EditDeduplicationBean" property="enable"/></td></tr>
					<tr><td>Scope</td><td><html:text name="EditDeduplicationBean" property="scope"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditDeduplicationBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
