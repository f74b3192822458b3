<!DOCTYPE html>
<%-- /obs-access/user/runDirect/vmServerInfo.jsp: the page of VmServerInfo (/obs/access/user/runDirect/VmServerInfo.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form VmServerInfoBean with its form fields (host, password, port, ssh port, username, version) in a table and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>Vm Server Info</h3>
		<logic:present name="VmServerInfoBean">
			<html:form action="/obs/access/user/runDirect/VmServerInfo">
				<table>
					<tr><td>Host</td><td><html:text name="VmServerInfoBean" property="host"/></td></tr>
					<tr><td>Password</td><td><html:password name="VmServerInfoBean" property="password"/></td></tr>
					<tr><td>Port</td><td><html:text name="VmServerInfoBean" property="port"/></td></tr>
					<tr><td>Ssh Port</td><td><html:text name="VmServerInfoBean" property="sshPort"/></td></tr>
					<tr><td>Username</td><td><html:text name="VmServerInfoBean" property="username"/></td></tr>
					<tr><td>Version</td><td><html:text name="VmServerInfoBean" property="version"/></td></tr>
				</table>
				<bean:define id="EditTabsBeanRoot" name="VmServerInfoBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
