<%-- /obs-access/user/editUserTab1.jsp: tab 1 of the backup user page (editUser.jsp, EditUserBean), in its plainest form like the built
     vertical-tab page editUserTab4.jsp: the shared includes, then /atl/editTabs.jsp on the bean's userProfile (its own tabs are
     editUserTab1TabN.jsp, and its header editUserTab1Top.jsp where there is one). --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<jsp:include page="/atl/include.jsp"/>
<jsp:include page="/include4VertTabs.jsp"/>
<div>
<div class="tab_popup_left_block"></div>
<div class="tab_popup_content">
	<bean:define id="EditTabsBeanNest" value="userProfile" type="java.lang.String" toScope="request"/>
	<jsp:include page="/atl/editTabs.jsp"/>
</div>
</div>
