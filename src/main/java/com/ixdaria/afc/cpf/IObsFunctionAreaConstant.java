package com.ixdaria.afc.cpf;

/**
 * Function-area constants of the OBS product that FunctionArea takes in. The built code uses none of
 * them; the group-name arrays read by the v7 group-policy pages (FunctionArea.OBS_GROUPS and the like)
 * are stored names that no file holds, so they are not written here.
 */
public interface IObsFunctionAreaConstant
{
}
