package com.ixdaria.cbs.system.advanced;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The system file list row of the advanced page (Index.addFileDirRow): a listed file whose name
 * holds a double quote keeps it inside the download link's script string.
 */
class SystemFileRowLinkTest {

	@Test
	void quoteInFileNameStaysInScriptString() throws Exception {
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> "getContextPath".equals(method.getName()) ? "/cbs" : null);
		Method addRow = Index.class.getDeclaredMethod("addFileDirRow", HttpServletRequest.class, String.class, String.class,
				String.class, String.class, String.class, String.class, ArrayList.class, boolean.class, boolean.class);
		addRow.setAccessible(true);
		ArrayList<ListTableRow> rows = new ArrayList<>();
		addRow.invoke(new Index(), request, "1", IConstant.SystemFileType.FILE.getId(), "a\"b.log", "/logs/a\"b.log",
				"1 KB", "", rows, true, false);

		String download = (String) rows.get(0).getCols().get(3).getData();
		assertTrue(download.startsWith("<a href='javascript:downloadFile(\"/logs/a\\u0022b.log\")'>"), download);
	}
}
