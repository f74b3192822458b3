package com.ixdaria.obx.cxp;

import com.ixdaria.sharepoint.CloudConstants;

public interface IConstant extends CloudConstants {}
