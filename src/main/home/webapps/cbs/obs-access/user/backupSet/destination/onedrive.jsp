<%-- /obs-access/user/backupSet/destination/onedrive.jsp: the OneDrive (personal) part of the destination Top pages (editDestinationTop, editPooledDestinationTop,
     editGwsDocCopyDestTop, editDestinationCommon, immutable/editCloudDestTop, system/config editDestinationTop and editPooledDestinationTop include it).
     In no part and no cloud/onedrive.jsp is built, so written in its plainest form like its built sibling onedrive4biz.jsp, on the action's form
     EditTabsBeanRoot as nested root: the proxy switch (user or cloud-source destinations), the hidden auth code box (EditDestinationBean$OneDriveBean
     token), and the Test (add) or Refresh (edit, not a user destination) button that the Top page's test/refreshToken scripts drive. --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-nested" prefix="nested" %>
<nested:root name="EditTabsBeanRoot">
	<script type="text/javascript">
	function resetOneDrive() {
		if ($('#oneDriveAuthCode').length) {
			$('#oneDriveAuthCode').val('');
		}
		if ($('#oneDriveAuth').length) {
			$('#oneDriveAuth').css('display','none');
		}
	}
	</script>
	<nested:equal property="userDest" value="true">
		<label class="cbs-checkbox"><nested:checkbox property="oneDrive.proxy" value="true"/> Proxy</label>
	</nested:equal>
	<nested:equal property="userDest" value="false">
		<nested:equal property="cloudSource" value="true">
			<label class="cbs-checkbox"><nested:checkbox property="oneDrive.proxy" value="true"/> Proxy</label>
		</nested:equal>
	</nested:equal>
	<div class="cbs-break"></div>
	<div class="oneDriveAuth" id="oneDriveAuth" style="display:none">
		Auth Code<br>
		<nested:text property="oneDrive.token" styleId="oneDriveAuthCode" size="50"/>
		<div class="cbs-break"></div>
	</div>
	<nested:equal property="mode" value="add">
		<html:button property="testBtn" value="Test" styleClass="cbs-grey_button" onclick="refreshToken(this, true); test(this.form, false, '')"/>
	</nested:equal>
	<nested:equal property="mode" value="edit">
		<nested:equal property="userDest" value="false">
			<html:button property="refreshBtn" value="Refresh" styleClass="cbs-grey_button" onclick="refreshToken(this)"/>
		</nested:equal>
	</nested:equal>
</nested:root>
