<%-- /obs-access/user/backupSet/destination/obs.jsp: the backup server (OBS) part of the destination Top pages (editDestinationTop, editPooledDestinationTop, editGwsDocCopyDestTop,
     editDestinationCommon, immutable/editCloudDestTop, system/config editDestinationTop and editPooledDestinationTop include it inside their
     nested root). In no part; like its built siblings here (local, gcs, s3, ...: the destination bean, the action's form EditTabsBeanRoot, as
     nested root, then the fields of /obs-access/user/backupSet/cloud/obs.jsp, EditDestinationBean.obs.*), it nests EditTabsBeanRoot and
     includes the built cloud/obs.jsp (its nested tags read that root from the request). --%>
<%@ page contentType="text/html; charset=utf-8" %>
<%@ taglib uri="http://struts.apache.org/tags-nested" prefix="nested" %>
<nested:root name="EditTabsBeanRoot">
	<jsp:include page="/obs-access/user/backupSet/cloud/obs.jsp"/>
</nested:root>
