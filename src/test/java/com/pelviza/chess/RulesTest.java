/*
 * Checks the move rules and the computer's play directly: each test lays a position as pairs of
 * cell and piece type and asks FindMove whether the piece at one cell may go to another. The game
 * is started first so the board squares exist.
 */
package com.pelviza.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules the game rests on, run through Chess's own methods on positions laid in a started game. */
public class RulesTest extends GameTest {

	@Before
	public void playAsWhite() {
		play(1);
	}

	/**
	 * FindMove sets makeMove on the piece instead of returning it, so the flag is read right after
	 * the call.
	 */
	boolean canMove(int from, int to) {
		GameObject piece = chess.GetObj(from);
		chess.FindMove(chess.mas, piece, chess.masField.get(to));
		return piece.makeMove;
	}

	@Test
	public void kingStepsOneSquareAnyWay() {
		// From 36 the eight neighbours are 36 ± 1, ± 7, ± 8 and ± 9; 20 is two rows up and 18
		// farther off.
		position(36, 10, 0, 20);

		for (int to : new int[] {27, 28, 29, 35, 37, 43, 44, 45}) {
			assertTrue("to " + to, canMove(36, to));
		}

		assertFalse(canMove(36, 20));
		assertFalse(canMove(36, 18));
	}

	@Test
	public void rookAndQueenGoAlongLinesUpToTheFirstPiece() {
		position(36, 14, 38, 15, 12, 25, 60, 10, 0, 20);
		assertTrue(canMove(36, 32));
		assertTrue(canMove(36, 37));
		// The player's own piece at 38 blocks that cell and 39 beyond it.
		assertFalse(canMove(36, 38));
		assertFalse(canMove(36, 39));
		assertTrue(canMove(36, 12));
		assertFalse(canMove(36, 4));
		assertFalse(canMove(36, 27));

		GameObject rook = chess.GetObj(36);
		chess.CheckMove(rook);
		// Each direction lists reachable cells nearest first, up to and including the first enemy
		// (12); the own piece at 38 ends the rightward list before it, and a capture also goes
		// into masBestUp.
		assertEquals("[28, 20, 12]", rook.masMoveUp.toString());
		assertEquals("[37]", rook.masMoveRight.toString());
		assertEquals("[12]", rook.masBestUp.toString());

		// With type 11 at 36 the diagonals open too: 27 and 9 lie on the up-left diagonal (step
		// -9), and the enemy at 9 stops it short of 0.
		position(36, 11, 38, 15, 9, 25, 60, 10, 0, 20);
		assertTrue(canMove(36, 27));
		assertTrue(canMove(36, 9));
		assertFalse(canMove(36, 0));
		assertTrue(canMove(36, 4));
		assertFalse(canMove(36, 38));
		assertFalse(canMove(36, 21));
	}

	@Test
	public void bishopGoesOnDiagonalsOnly() {
		position(36, 12, 60, 10, 0, 20);
		assertTrue(canMove(36, 9));
		assertTrue(canMove(36, 45));
		assertFalse(canMove(36, 28));
		assertFalse(canMove(36, 37));
	}

	@Test
	public void knightJumpsInAnL() {
		// 40, 42 and 51 are an L away from 57; 41 is straight up two rows, and 50 holds an own
		// piece.
		position(57, 13, 48, 15, 49, 15, 50, 15, 60, 10, 0, 20);
		assertTrue(canMove(57, 40));
		assertTrue(canMove(57, 42));
		assertTrue(canMove(57, 51));
		assertFalse(canMove(57, 41));
		assertFalse(canMove(57, 50));
	}

	@Test
	public void pawnStepsAheadAndTakesDiagonally() {
		position(52, 15, 45, 14, 60, 10, 0, 20);
		assertTrue(canMove(52, 44));
		// From 52 the piece may go one (44) or two (36) cells up, but not three, not back, and not
		// diagonally onto empty 43 or its own piece at 45.
		assertTrue(canMove(52, 36));
		assertFalse(canMove(52, 28));
		assertFalse(canMove(52, 60));
		assertFalse(canMove(52, 43));
		assertFalse(canMove(52, 45));

		position(52, 15, 44, 25, 43, 25, 60, 10, 0, 20);
		// An enemy straight ahead at 44 blocks both steps, while the enemy at 43 can be taken.
		assertFalse(canMove(52, 44));
		assertFalse(canMove(52, 36));
		assertTrue(canMove(52, 43));

		position(52, 15, 60, 10, 0, 20);
		// Once the piece has moved (moves = 1) only the single step is left.
		chess.GetObj(52).moves = 1;
		assertTrue(canMove(52, 44));
		assertFalse(canMove(52, 36));

		position(44, 15, 9, 15, 60, 10, 0, 20);
		assertTrue(canMove(44, 36));
		assertFalse(canMove(44, 28));
		tapCell(9);
		assertTrue(chess.GetObj(9).selected);
	}

	@Test
	public void computerTakesWhenItCan() {
		// With turn set to -1 the computer moves: its piece at 0 takes the player's piece at 5
		// along row 0, over empty 1 to 4.
		position(0, 24, 5, 13, 40, 20, 63, 10);
		chess.turn = -1;
		chess.MovePC();
		assertEquals(24, chess.mas[5]);
		assertEquals(0, chess.mas[0]);
		assertEquals(3, chess.masChess.size);
		assertEquals(1, chess.turn);
	}

	@Test
	public void aSideWithNoMoveLoses() {
		// The player's one piece at 44 has the piece at 36 right ahead, so the tap finds no move
		// and the game is lost.
		position(0, 20, 44, 15, 36, 25);
		tapCell(44);
		assertEquals("lose", chess.gameResult);

		// The cells next to 0 (1, 8, 9) lie on row 1 or column 1, covered by the player's pieces
		// at 15 and 57, so the computer has no move and the player wins.
		position(0, 20, 15, 14, 57, 14, 63, 10);
		chess.turn = -1;
		chess.MovePC();
		assertEquals("win", chess.gameResult);
		assertTrue(chess.splash);
	}

	@Test
	public void scoreTableKeepsTenEntriesBestFirst() {
		// Places 1 to 10 hold 100 down to 10; a score of 90 enters ahead of the stored 90, pushing
		// 10 out, and -100 does not enter.
		for (int place = 1; place <= 10; place++) {
			chess.prefs.putInteger("scores" + place, 110 - 10 * place);
		}

		chess.prefs.flush();
		chess.LoadScores();
		chess.score = 90;
		chess.GameTime = "00:01:00";
		chess.SaveScores();
		chess.score = -100;
		chess.SaveScores();
		chess.LoadScores();

		String table = "";

		for (GameObject entry : chess.masScores) {
			table += entry.score + " " + entry.textTime + ", ";
		}

		assertEquals("100 00:00:00, 90 00:01:00, 90 00:00:00, 80 00:00:00, 70 00:00:00, 60 00:00:00, "
				+ "50 00:00:00, 40 00:00:00, 30 00:00:00, 20 00:00:00, ", table);
	}
}
