<!DOCTYPE html>
<%-- /obs-access/user/backupSet/general/editHostExServer2016DAG.jsp: the page of EditHostExServer2016DAG (/obs/access/user/backupSet/general/EditHostExServer2016DAG.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form EditHostExServer2016DAGBean with its form fields (hostname) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Edit Host Ex Server2016 DAG</h3>
		<logic:present name="EditHostExServer2016DAGBean">
			<html:form action="/obs/access/user/backupSet/general/EditHostExServer2016DAG">
				<html:hidden name="EditHostExServer2016DAGBean" property="hostnameID"/>
				<table>
					<tr><td>Hostname</td><td><html:text name="EditHostExServer2016DAGBean" property="hostname"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="EditHostExServer2016DAGBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
