package com.ixdaria.afc.cpf;

/**
 * Function-area constants of the ACB product that FunctionArea takes in. The built code uses none of
 * them; the group-name arrays read by the v7 group-policy pages (FunctionArea.ACB_GROUPS and the like)
 * are stored names that no file holds, so they are not written here.
 */
public interface IAcbFunctionAreaConstant
{
}
