package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.IConstant;

// Common base of the OBS metadata interfaces
public interface ObsConstants extends IConstant
{
}
