<%-- /obs-access/user/backupSet/general/commonSQL.jsp: the database server fields the MySQL, MariaDB and PostgreSQL settings share (in no part; the built
     editMySQLTop, editMariaDBTop, editPostgreSQLTop and general pages include it inside the nested property of their database bean, so its fields bind to
     EditGeneralBean$AbstractSQLBean there): host type and region (where the bean lists them), host, port, login, password and the dump program's path,
     in their plainest form. --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-nested" prefix="nested" %>
<table>
	<nested:notEmpty property="hostTypeList">
	<tr><td>Host Type</td><td><nested:select property="hostType"><nested:optionsCollection property="hostTypeList" label="key" value="value"/></nested:select></td></tr>
	</nested:notEmpty>
	<nested:notEmpty property="amazonRegionList">
	<tr><td>Region</td><td><nested:select property="region"><nested:optionsCollection property="amazonRegionList" label="key" value="value"/></nested:select></td></tr>
	</nested:notEmpty>
	<tr><td>Host</td><td><nested:text property="host"/></td></tr>
	<tr><td>Port</td><td><nested:text property="port"/></td></tr>
	<tr><td>Login ID</td><td><nested:text property="loginID"/></td></tr>
	<tr><td>Password</td><td><nested:password property="password"/></td></tr>
	<tr><td>Path</td><td><nested:text property="path"/></td></tr>
</table>
