<!DOCTYPE html>
<%-- /obs-access/user/backupSet/spaceFreeUp/editSpaceFreeUp.jsp: the page of EditSpaceFreeUp (/obs/access/user/backupSet/spaceFreeUp/EditSpaceFreeUp.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form editSpaceFreeUp with its form fields (backup set, owner, selected destination, user name) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Space Free Up</h3>
		<logic:present name="editSpaceFreeUp">
			<html:form action="/obs/access/user/backupSet/spaceFreeUp/EditSpaceFreeUp">
				<table>
					<tr><td>Backup Set</td><td><html:text name="editSpaceFreeUp" property="backupSet"/></td></tr>
					<tr><td>Owner</td><td><html:text name="editSpaceFreeUp" property="owner"/></td></tr>
					<tr><td>Selected Destination</td><td><html:text name="editSpaceFreeUp" property="selectedDestination"/></td></tr>
					<tr><td>User Name</td><td><html:text name="editSpaceFreeUp" property="userName"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="editSpaceFreeUp" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
