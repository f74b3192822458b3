package com.ixdaria.cbs;

/**
 * The user-interface parameters kept with a login (LoginUser.setUiParam/getUiParam). No file in
 * the tree reads or writes any of its values, so it declares none.
 */
public class UiParam
{
}
