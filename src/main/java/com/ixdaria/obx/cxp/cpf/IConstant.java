package com.ixdaria.obx.cxp.cpf;

/**
 * Constants of the client policy: the backup modules (IConstant$Module), the operating systems
 * they run on (IConstant$OS) and the module versions (IConstant$Version). The backup set types
 * and settings that carry a module, OS or version implement it.
 */
public interface IConstant
{
}
