package com.ixdaria.obx.cxp;

public interface IConstant extends com.ixdaria.afc.cloud.IConstant {}
