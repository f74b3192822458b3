<!DOCTYPE html>
<%-- /obs-policy/backupUser/values/others/editEncryption.jsp: the page of EditEncryption (/obs/policy/values/others/EditEncryption.do), in its plainest form like the built pages of its kind: the shared includes, then
     /atl/editTabs.jsp on the action's form EditOthersBean (its tabs, buttons and this page's editEncryptionTop.jsp), in a form posting back
     to the action when the bean uses one. --%>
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
	<logic:present name="EditOthersBean">
		<bean:define id="EditTabsBeanRoot" name="EditOthersBean" toScope="request"/>
		<logic:equal name="EditTabsBeanRoot" property="useForm" value="true">
			<html:form action="/obs/policy/values/others/EditEncryption">
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:equal>
		<logic:equal name="EditTabsBeanRoot" property="useForm" value="false">
			<jsp:include page="/atl/editTabs.jsp"/>
		</logic:equal>
	</logic:present>
	</div>
</body>
</html:html>
