package com.pelviza.chess;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.AdListener;
import com.pelviza.chess.device.Device;

import java.util.Arrays;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts AndroidLauncher as Robolectric's Android host does, gives the game its surface through the
 * device stand-in and finds what the game shows on its stage.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	AndroidLauncher launcher;
	Device device;
	Chess chess;

	@Before
	public void start() {
		// setup runs create, start and resume; idle then runs what they posted to the main looper,
		// before the surface is given.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		idle();
		// The stage fills this 800 by 480 screen; Device flips stage y into screen y with the
		// height.
		device = new Device(launcher, 800, 480);
		chess = (Chess) launcher.getApplicationListener();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	Label label(String text) {
		// Searches the whole stage depth first; the first label with exactly this text wins, or
		// null if there is none.
		for (Actor actor : actors(chess.stage.getRoot(), new Array<Actor>())) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
				return (Label) actor;
			}
		}

		return null;
	}

	/**
	 * Adds every descendant, each child before its own children, and returns the same array it was
	 * given.
	 */
	Array<Actor> actors(Group group, Array<Actor> all) {
		for (Actor actor : group.getChildren()) {
			all.add(actor);

			if (actor instanceof Group) {
				actors((Group) actor, all);
			}
		}

		return all;
	}

	/** The part of its texture that an image of the game shows. */
	TextureRegion region(Actor image) {
		return ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion();
	}

	/** The actor drawn just before the given label in its group: the button or piece it names. */
	Actor above(String text) {
		Label label = label(text);
		Group group = label.getParent();
		// Fails with a NullPointerException when no label shows the text.
		return group.getChildren().get(group.getChildren().indexOf(label, true) - 1);
	}

	/** Taps the WHITE (1) or BLACK (2) piece of the menu, which starts a game as that side. */
	void play(int color) {
		device.tap(above(color == 1 ? "WHITE" : "BLACK"));
	}

	/** Taps the piece or, where there is none, the square at a cell of the board (y * 8 + x). */
	void tapCell(int cell) {
		GameObject piece = chess.GetObj(cell);
		device.tap(piece != null ? piece.img : chess.masField.get(cell).img);
	}

	/** Lays a position on the board through Undo, which rebuilds the pieces from the snapshot. */
	void position(int... cellTypes) {
		// Cells not listed become empty. Arguments are cell, type pairs: 36, 14 puts type 14 on
		// cell 36.
		Arrays.fill(chess.mas2, 0);

		for (int i = 0; i < cellTypes.length; i += 2) {
			chess.mas2[cellTypes[i]] = cellTypes[i + 1];
		}

		chess.Undo();
	}

	/** Counts the times the interstitial opens, through a listener of the test's own. */
	int[] interstitialOpens() {
		// An array lets the anonymous listener count into it; it replaces any listener set before.
		final int[] opened = new int[1];
		launcher.inter.setAdListener(new AdListener() {
			public void onAdOpened() {
				opened[0]++;
			}
		});
		return opened;
	}
}
