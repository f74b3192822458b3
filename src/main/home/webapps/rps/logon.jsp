<!DOCTYPE html>
<%-- /rps/logon.jsp: the replication console's sign-in page, the failure page of its Logon action (/rps/system/Logon.do), in its
     plainest form: the form's name and password fields (LogonForm.systemLoginName, systemPassword, which Logon checks against
     conf/rps.xml's system user) and a submit, posting to the action. --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html:html>
<head>
	<title>Replication Server</title>
</head>
<body>
	<h3>Replication Server</h3>
	<html:form action="/system/Logon">
		<table>
			<tr><td>Login Name</td><td><html:text property="systemLoginName"/></td></tr>
			<tr><td>Password</td><td><html:password property="systemPassword" value=""/></td></tr>
		</table>
		<html:submit/>
	</html:form>
</body>
</html:html>
