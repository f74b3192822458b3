<!DOCTYPE html>
<%-- /rdr-config/index.jsp: the page of Index (/rdr/config/Index.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form RdrConfigIndexBean with its form fields (enable rdr, free trial server) in a table, its table editServerConfigBean.listBackupServers through /atl/listTable.jsp and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
	<jsp:include page="/menu.jsp"/>
	<div id="cbs-page-content">
		<h3>Redirector Settings</h3>
		<logic:present name="RdrConfigIndexBean">
			<html:form action="/rdr/config/Index">
				<table>
					<tr><td>Enable Rdr</td><td><html:checkbox name="RdrConfigIndexBean" property="editServerConfigBean.enableRdr"/></td></tr>
					<tr><td>Free Trial Server</td><td><html:text name="RdrConfigIndexBean" property="editServerConfigBean.freeTrialServer"/></td></tr>
				</table>
				<logic:notEmpty name="RdrConfigIndexBean" property="editServerConfigBean.listBackupServers">
				<bean:define id="ListTableBeanRoot" name="RdrConfigIndexBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="editServerConfigBean.listBackupServers" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<bean:define id="EditTabsBeanRoot" name="RdrConfigIndexBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
