/*
 * Checks that GameAuthentication gives null until it is built with an activity and then returns
 * that same instance. It also checks that A and Z return an empty string for these arguments.
 */
package org.obdario.SocialBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.vallatec.sdkproxy3.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 24: one instance once an Activity is known, whose native calls reach library "ga". */
@RunWith(RobolectricTestRunner.class)
public class GameAuthenticationTest
{
	@Test
	public void instanceNeedsAnActivityAndItsServerRefuses() throws Exception
	{
		// Null here because no activity has been passed in yet in this run.
		assertNull(GameAuthentication.getInstance());
		GameAuthentication auth = GameAuthentication.getInstance(Game.start().get());
		assertSame(auth, GameAuthentication.getInstance());
		assertEquals("", auth.A("secret", 7, "localhost", 3));
		assertEquals("", auth.Z("secret", 7, "localhost", 3));
	}
}
