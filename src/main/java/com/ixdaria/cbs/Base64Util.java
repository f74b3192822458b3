// Written for this build: the name the OBS header codec (006 afc.cloud.obs.HeaderCodec) and the 008 password dialog use for the Base64 helper (in no file): a thin join on ani.util.Base64 (standard alphabet, padded).
package com.ixdaria.cbs;

public class Base64Util extends com.ixdaria.ani.util.Base64
{
}
