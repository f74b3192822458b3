package com.ixdaria.atl.jsp;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CriteriaParamTest {

	@Test
	void aShortParameterClonesToAnEqualOne() {
		IConstant$CriteriaParam param = new IConstant$CriteriaParam((short) 5);
		assertEquals(param, param.clone());
	}
}
