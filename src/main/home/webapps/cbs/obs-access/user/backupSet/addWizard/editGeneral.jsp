<!DOCTYPE html>
<%-- /obs-access/user/backupSet/addWizard/editGeneral.jsp: the page of EditGeneral (/obs/access/user/backupSet/addWizard/EditGeneral.do, the add-backup-set wizard's first step), in its plainest form like the built pages:
     the shared includes, a heading, the action's form EditBackupSetBean with its general fields (name, type, operating system; the owner shown, the id hidden) in a table and /atl/editTabs.jsp for the bean's
     buttons (next, cancel, help), in a form posting back to the action. Its editGeneralTop.jsp (each backup set type's own settings) is in no built part. --%>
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
		<h3>General</h3>
		<logic:present name="EditBackupSetBean">
			<html:form action="/obs/access/user/backupSet/addWizard/EditGeneral">
				<html:hidden name="EditBackupSetBean" property="general.id"/>
				<table>
					<tr><td>Name</td><td><html:text name="EditBackupSetBean" property="general.name"/></td></tr>
					<tr><td>Type</td><td><html:text name="EditBackupSetBean" property="general.type"/></td></tr>
					<tr><td>Operating System</td><td><html:text name="EditBackupSetBean" property="general.os"/></td></tr>
					<tr><td>Owner</td><td><bean:write name="EditBackupSetBean" property="general.owner" ignore="true"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditBackupSetBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
