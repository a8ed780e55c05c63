/*
 * Opens every screen listed in MainWeixin.PAGE_SCREENS, page by page, from the main screen and
 * checks that each one is created.
 */
package com.velsalix.voice;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class MainWeixinTest extends BoardTest {
	@Test
	public void everyButtonOpensItsScreen() {
		for (Class<?>[] page : MainWeixin.PAGE_SCREENS)
			for (Class<?> screen : page)
				assertNotNull(fromMain(screen.asSubclass(android.app.Activity.class)));
	}
}
