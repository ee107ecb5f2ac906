/*
 * Plays games through taps on the rendered stage and checks what the game shows and stores: the
 * board for each side, moves, captures, undo, the clock and pause, sound, the end of a game with
 * its ad and saved score, the score table read from preferences, the info page and the ways back
 * to the menu. Cells are numbered y * 8 + x, and positions are laid as pairs of cell and piece
 * type.
 */
package com.pelviza.chess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Arrays;

import org.junit.Test;

public class GameplayTest extends GameTest {

	/**
	 * The same store the game saves its scores to, so they can be read back here.
	 */
	SharedPreferences prefs() {
		return launcher.getSharedPreferences("chess", 0);
	}

	@Test
	public void playsAsWhite() {
		play(1);
		assertEquals("game", chess.status);
		assertEquals(64, chess.masField.size);
		assertNotNull(label("8"));
		assertNotNull(label("h"));
		assertEquals(32, chess.masChess.size);
		assertArrayEquals(chess.masParts, chess.mas);
		assertEquals(1, chess.GetObj(60).color);
		assertEquals(1, chess.turn);

		// A tap on 60 leaves that piece unselected and the game unpaused, while the tap on 52 that
		// follows does select.
		tapCell(60);
		assertFalse(chess.paused);
		assertFalse(chess.GetObj(60).selected);
		tapCell(52);
		assertTrue(chess.GetObj(52).selected);
		// A selected piece is drawn from another band of its texture, here at y 384.
		assertEquals(384, region(chess.GetObj(52).img).getRegionY());
		// 36 is two rows up from 52 (52 - 16); the computer answers at once, so countMove is 2 and
		// the turn is the player's (1) again.
		tapCell(36);
		assertEquals(15, chess.mas[36]);
		assertEquals(0, chess.mas[52]);
		assertEquals(2, chess.countMove);
		assertEquals(1, chess.turn);
		// The computer's answer changed at least one of cells 0 to 15.
		assertFalse(Arrays.equals(Arrays.copyOfRange(chess.masParts, 0, 16), Arrays.copyOfRange(chess.mas, 0, 16)));
	}

	@Test
	public void playsAsBlackWithTheComputerMovingFirst() {
		play(2);
		assertEquals(2, chess.color);
		assertEquals(1, chess.turn);
		assertEquals(32, chess.masChess.size);
		// A first move empties one start cell in rows 0 to 1 and lands at 16 or beyond, so exactly
		// one of cells 0 to 15 differs from that layout.
		int moved = 0;

		for (int cell = 0; cell < 16; cell++) {
			if (chess.mas[cell] != chess.masParts[cell] - 10) {
				moved++;
			}
		}

		assertEquals(1, moved);
		assertEquals(2, chess.GetObj(60).color);
		assertEquals(20, chess.GetObj(60).type);
	}

	@Test
	public void capturesAComputerPiece() {
		play(1);
		// The piece of type 14 at 36 reaches the piece at 12 up its column (36 - 24), with 28 and
		// 20 empty.
		position(0, 20, 12, 25, 36, 14, 63, 10);
		GameObject pawn = chess.GetObj(12);
		tapCell(36);
		tapCell(12);
		assertEquals(14, chess.mas[12]);
		assertFalse(chess.masChess.contains(pawn, true));
		assertNull(pawn.img.getParent());
		// Four pieces were laid and one was taken, leaving 3.
		assertEquals(3, chess.masChess.size);
	}

	@Test
	public void undoesTheLastMoveAndTheAnswer() {
		play(2);
		int[] before = chess.mas.clone();
		// Undo before any move of the player leaves the board as the computer's first move left
		// it.
		device.tap(chess.btn);
		assertArrayEquals(before, chess.mas);
		assertEquals(32, chess.masChess.size);

		tapCell(51);
		// Undo after only a selection clears it, so the tap on 43 that follows moves nothing.
		device.tap(chess.btn);
		tapCell(43);
		assertArrayEquals(before, chess.mas);

		tapCell(51);
		tapCell(43);
		assertEquals(2, chess.countMove);
		// One undo takes back both the player's move and the computer's answer, restoring the
		// board and all 32 pieces.
		device.tap(chess.btn);
		assertArrayEquals(before, chess.mas);
		assertEquals(32, chess.masChess.size);

		// The rebuilt pieces must agree with the array they were made from.
		for (GameObject piece : chess.masChess) {
			assertEquals(piece.type, chess.mas[piece.cell]);
		}
	}

	@Test
	public void showsTheClockWhichStopsWhilePaused() throws InterruptedException {
		play(1);
		// 1300 ms of frames lets at least one whole second pass, so the clock leaves 00:00:00.
		device.frames(1300);
		assertSame(chess.grpGame, chess.lblTime.getParent());
		assertSame(chess.grpGame, chess.lblScore.getParent());
		assertNotEquals("00:00:00", chess.lblTime.getText().toString());
		assertEquals("Score: 0", chess.lblScore.getText().toString());
		// The pause button shows the right half of its image while running and the left half (x 0)
		// while paused.
		assertEquals(chess.imgButtonPause.getWidth() / 2, region(chess.btnPause).getRegionX());

		device.tap(chess.btnPause);
		assertTrue(chess.paused);
		assertEquals(0, region(chess.btnPause).getRegionX());
		String time = chess.GameTime;
		device.frames(1300);
		assertEquals(time, chess.GameTime);

		device.tap(chess.btnPause);
		assertFalse(chess.paused);
		assertEquals(chess.imgButtonPause.getWidth() / 2, region(chess.btnPause).getRegionX());
	}

	@Test
	public void turnsSoundOffAndOnButNotWhilePaused() {
		play(1);
		device.tap(chess.btnSound);
		assertFalse(chess.soundPlay);
		// The sound button's halves go the other way: right half when off, left half when on.
		assertEquals(chess.imgButtonSound.getWidth() / 2, region(chess.btnSound).getRegionX());
		device.tap(chess.btnSound);
		assertTrue(chess.soundPlay);
		assertEquals(0, region(chess.btnSound).getRegionX());

		// While paused, a tap on the sound button changes nothing.
		device.tap(chess.btnPause);
		device.tap(chess.btnSound);
		assertTrue(chess.soundPlay);
	}

	@Test
	public void endsTheGameWhenTheKingIsTaken() throws InterruptedException {
		play(1);
		idle();
		assertEquals(View.GONE, launcher.adMob.getVisibility());
		int[] opened = interstitialOpens();
		// The piece at 36 reaches the piece at 4 up its column (36 - 32) over empty 28, 20 and 12;
		// taking it ends the game at once.
		position(4, 20, 15, 25, 36, 14, 60, 10);
		tapCell(36);
		tapCell(4);
		idle();
		// The interstitial opens as soon as the game ends, and the game pauses.
		assertEquals(1, opened[0]);
		assertTrue(chess.paused);

		// The result texts and the banner appear only after further frames, here 1200 ms of them.
		device.frames(1200);
		idle();
		assertNotNull(label("YOU HAVE WON!"));
		assertNotNull(label("Score: 100"));
		String time = chess.GameTime;
		assertNotNull(label(time));
		assertEquals(View.VISIBLE, launcher.adMob.getVisibility());

		// Closing the result saves score 100 with its time as the first table entry, hides the
		// banner and lays out a fresh board of 32 pieces.
		device.tap(above("CLOSE"));
		idle();
		assertEquals(View.GONE, launcher.adMob.getVisibility());
		assertEquals(100, prefs().getInt("scores1", 0));
		assertEquals(time, prefs().getString("time1", null));
		assertFalse(chess.splash);
		assertEquals(32, chess.masChess.size);
	}

	@Test
	public void listsTenScoresAsPreferencesHoldThem() {
		// Only the first two places are stored; the other eight must read as 0 and 00:00:00.
		prefs().edit().putInt("scores1", 300).putString("time1", "00:03:00")
				.putInt("scores2", 200).putString("time2", "00:02:00").commit();
		// start() runs again so the game reads the preferences just written.
		start();
		device.tap(above("SCORES"));
		assertEquals("scores", chess.status);

		for (int place = 1; place <= 10; place++) {
			// A row is gathered from the labels sharing the y of its place label, in child order,
			// each followed by a space.
			float y = label(place + ".").getY();
			String row = "";

			for (Actor actor : chess.grpGame.getChildren()) {
				if (actor instanceof Label && actor.getY() == y) {
					row += ((Label) actor).getText() + " ";
				}
			}

			assertEquals(place + ". Player " + (place == 1 ? "300 00:03:00 " : place == 2 ? "200 00:02:00 " : "0 00:00:00 "),
					row);
		}
	}

	@Test
	public void showsHelpAndCredits() {
		device.tap(above("INFO"));
		assertEquals("info", chess.status);

		for (String line : new String[] {"Play Chess against the computer.", "Try to be smart and think better.",
				"Do all your best and take the victory!", "Ivan Petrov (c) 2016", "www.chessgame.example"}) {
			assertNotNull(line, label(line));
		}
	}

	@Test
	public void menuButtonReturnsToTheMenuAndSavesAGamesScore() {
		play(1);
		// A score set by hand shows that leaving through the menu button saves it.
		chess.score = 7;
		// The last child of grpGame is the menu button on the game, scores and info screens alike.
		device.tap(chess.grpGame.getChildren().peek());
		idle();
		assertEquals("menu", chess.status);
		assertEquals(7, prefs().getInt("scores1", 0));
		assertEquals(View.VISIBLE, launcher.adMob.getVisibility());

		for (String item : new String[] {"SCORES", "INFO"}) {
			device.tap(above(item));
			// The banner hides on the scores and info pages and shows again on the menu.
			idle();
			assertEquals(View.GONE, launcher.adMob.getVisibility());
			device.tap(chess.grpGame.getChildren().peek());
			idle();
			assertEquals("menu", chess.status);
			assertEquals(View.VISIBLE, launcher.adMob.getVisibility());
		}
	}

	@Test
	public void backKeyReturnsToTheMenu() {
		play(1);
		device.key(KeyEvent.KEYCODE_BACK);
		assertEquals("menu", chess.status);
		device.tap(above("SCORES"));
		device.key(KeyEvent.KEYCODE_BACK);
		assertEquals("menu", chess.status);
	}
}
