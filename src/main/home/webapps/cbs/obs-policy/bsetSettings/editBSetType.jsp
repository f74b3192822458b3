<!DOCTYPE html>
<%-- /obs-policy/bsetSettings/editBSetType.jsp: the page of EditBSetType (/obs/policy/bsetSettings/EditBSetType.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditBSetTypeBean with its form fields (res key, type) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit B Set Type</h3>
		<logic:present name="EditBSetTypeBean">
			<html:form action="/obs/policy/bsetSettings/EditBSetType">
				<table>
					<tr><td>Res Key</td><td><html:text name="EditBSetTypeBean" property="resKey"/></td></tr>
					<tr><td>Type</td><td><html:text name="EditBSetTypeBean" property="type"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditBSetTypeBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
