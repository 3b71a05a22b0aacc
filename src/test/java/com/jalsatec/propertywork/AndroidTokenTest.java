/*
 * Checks AndroidToken's helpers. getTimeStamp falls between two clock readings, and getJsonObject
 * puts the given time under "timestamp". setJsonToUTF8 form-encodes JSON text as UTF-8, and
 * getJsonToUTF8 reverses it.
 */
package com.jalsatec.propertywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartavio.property.work.remote.AndroidToken;

import org.junit.Test;

public class AndroidTokenTest {

	@Test
	public void timestampJsonAndUtf8UrlCodingOfJsonText() throws Exception {
		long before = System.currentTimeMillis();
		long stamp = AndroidToken.getTimeStamp();
		assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
		assertEquals(1398338906000L, AndroidToken.getJsonObject(null, 1398338906000L).getLong("timestamp"));

		String json = "{\"desc\":\"水龙头 漏水&\"}";
		// Spaces become '+', and each Chinese character becomes three percent-escaped bytes.
		String encoded = AndroidToken.setJsonToUTF8(null, json);
		assertEquals("%7B%22desc%22%3A%22%E6%B0%B4%E9%BE%99%E5%A4%B4+%E6%BC%8F%E6%B0%B4%26%22%7D", encoded);
		assertEquals(json, AndroidToken.getJsonToUTF8(null, encoded));
	}
}
