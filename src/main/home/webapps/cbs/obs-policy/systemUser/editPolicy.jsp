<!DOCTYPE html>
<%-- /obs-policy/systemUser/editPolicy.jsp: the page of EditPolicy (/obs/policy/EditPolicy.do, forward successSystemUser: a system user's policy), in the form of its built twin /obs-policy/billing/editPolicy.jsp:
     the shared includes, then /atl/editTabs.jsp on the action's form EditPolicyBean (root bean EditTabsBeanRoot kept in the session, for the tabs fetched on their own: the system user tabs
     General, User Settings and GUI Settings, editPolicyTab1-3.jsp beside this page: Tab1 is built, Tab2 and Tab3 are in no part), in a form posting back to the action when the bean uses one, and the right buttons' scripts
     (save through the action, cancel and help), as there. --%>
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
<div>
<div class="tab_popup_left_block"></div>
<div class="tab_popup_content">
	<logic:present name="EditPolicyBean">
	<bean:define id="EditTabsBeanRoot" name="EditPolicyBean" toScope="session"/>
	<logic:equal name="EditTabsBeanRoot" property="useForm" value="true">
		<html:form action="/obs/policy/EditPolicy">
			<jsp:include page="/atl/editTabs.jsp"/>
		</html:form>
	</logic:equal>
	<logic:equal name="EditTabsBeanRoot" property="useForm" value="false">
		<jsp:include page="/atl/editTabs.jsp"/>
	</logic:equal>
	</logic:present>
</div>
</div>
<script language="JavaScript">
<!--
function <%= request.getAttribute("RightBtn") %>0(input) {
	input.form.elements["callTrigger"].value = input.name;
	$.ajax({ type: 'POST'
		, url: location.href
		, data: $(input.form).serialize()
		, success: function(response) {
			if (response.substr(0, <%= "[Error]".length() %>) != "<%= "[Error]" %>"){
				parent.location.href = parent.location.href.split('?')[0];
			} else {
				alert(getAjaxErrMsg(response));
			}
		}
	});
}

function <%= request.getAttribute("RightBtn") %>1(input) {
	parent.location.href = parent.location.href.split('?')[0];
}

function <%= request.getAttribute("RightBtn") %>2(input) {
	window.open('<%= request.getContextPath() %>/help/en/Help.html');
}
//-->
</script>
</body>
</html:html>
