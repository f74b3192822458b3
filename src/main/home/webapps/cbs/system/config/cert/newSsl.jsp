<!DOCTYPE html>
<%-- /system/config/cert/newSsl.jsp: the page of NewSsl (/system/config/cert/NewSsl.do), in its plainest form like the built pages: the shared includes, a heading, the
     action's form NewSslBean with its form fields (err msg, key alias, keystore file, keystore pass, ssl cert, ssl private key) in a table, its tables caCertificatesTable, sslCertificateTable through /atl/listTable.jsp and /atl/editTabs.jsp for the bean's buttons, in a form posting back to the action. --%>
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
		<h3>New Ssl</h3>
		<logic:present name="NewSslBean">
			<html:form action="/system/config/cert/NewSsl" enctype="multipart/form-data">
				<table>
					<tr><td>Err Msg</td><td><bean:write name="NewSslBean" property="errMsg"/></td></tr>
					<tr><td>Key Alias</td><td><html:text name="NewSslBean" property="keyAlias"/></td></tr>
					<tr><td>Keystore File</td><td><html:file name="NewSslBean" property="keystoreFile"/></td></tr>
					<tr><td>Keystore Pass</td><td><html:password name="NewSslBean" property="keystorePass"/></td></tr>
					<tr><td>Ssl Cert</td><td><html:file name="NewSslBean" property="sslCert"/></td></tr>
					<tr><td>Ssl Private Key</td><td><html:file name="NewSslBean" property="sslPrivateKey"/></td></tr>
				</table>
				<logic:notEmpty name="NewSslBean" property="caCertificatesTable">
				<bean:define id="ListTableBeanRoot" name="NewSslBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="caCertificatesTable" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<logic:notEmpty name="NewSslBean" property="sslCertificateTable">
				<bean:define id="ListTableBeanRoot" name="NewSslBean" toScope="request"/>
				<bean:define id="ListTableBeanNest" value="sslCertificateTable" type="java.lang.String" toScope="request"/>
				<jsp:include page="/atl/listTable.jsp"/>
				</logic:notEmpty>
				<bean:define id="EditTabsBeanRoot" name="NewSslBean" toScope="request"/>
				<jsp:include page="/atl/editTabs.jsp"/>
			</html:form>
		</logic:present>
	</div>
</body>
</html:html>
