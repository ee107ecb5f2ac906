/*
 * Checks that AndroidLauncher hosts the game and carries out what the game asks of the Android
 * side: showing or hiding the banner, opening the interstitial, setting the screen orientation and
 * opening a web page. Each request that changes a view is checked only after the main looper has
 * run.
 */
package com.pelviza.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;


import org.junit.Test;

public class AndroidLauncherTest extends GameTest {

	@Test
	public void startsOnTheMainMenu() {
		// The banner is the layout's second child, pinned to the bottom edge by its layout rules.
		assertSame(launcher.adMob, launcher.layout.getChildAt(1));
		assertEquals(RelativeLayout.TRUE, launcher.adParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

		assertEquals("menu", chess.status);
		assertSame(chess.imgTitle, region(chess.grpGame.getChildren().first()).getTexture());
		assertEquals("bMenu0", above("SCORES").getName());
		assertEquals("bMenu1", above("INFO").getName());
		assertSame(chess.imgChess, region(above("WHITE")).getTexture());
		assertSame(chess.imgChess, region(above("BLACK")).getTexture());
	}

	@Test
	public void carriesOutTheGamesRequests() {
		launcher.showAds(false);
		// The visibility is read only after the main looper has run what is queued on it.
		idle();
		assertEquals(View.GONE, launcher.adMob.getVisibility());
		launcher.showAds(true);
		idle();
		assertEquals(View.VISIBLE, launcher.adMob.getVisibility());

		int[] opened = interstitialOpens();
		launcher.showInter();
		idle();
		assertEquals(1, opened[0]);
		// After opening, the interstitial counts as loaded again, ready for the next showInter.
		assertTrue(launcher.inter.isLoaded());

		launcher.orientation(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, launcher.getRequestedOrientation());
		launcher.orientation(2);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launcher.getRequestedOrientation());

		launcher.openURL("http://www.chessgame.example");
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.chessgame.example", intent.getDataString());
	}
}
