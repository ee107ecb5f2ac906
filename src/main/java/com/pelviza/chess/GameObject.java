/*
 * Holds shared mutable state for one game entity, with fields only and no methods. Fields are
 * package-private, so code in the package reads and writes them directly. The Array<Integer> lists
 * are created with each object, so they start empty rather than null. Every other reference starts
 * null, numbers start at 0 and booleans at false until other code assigns them.
 */
package com.pelviza.chess;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

/**
 * A plain field container with no constructor logic apart from the list initialisers.
 */
public class GameObject {
    String name;
    float x, y, posX, posY, angle, size;
    float speed, height, width;
    /**
     * Each instance allocates its own lists, so objects never share a list unless a field is
     * reassigned.
     */
    Array<Integer> masHit = new Array<Integer>();
    Array<Integer> masLost = new Array<Integer>();
    Array<Integer> masMoveHorse = new Array<Integer>();
    Array<Integer> masBestHorse = new Array<Integer>();
    Array<Integer> masMoveLeft = new Array<Integer>();
    Array<Integer> masMoveRight = new Array<Integer>();
    Array<Integer> masMoveUp = new Array<Integer>();
    Array<Integer> masMoveDown = new Array<Integer>();
    Array<Integer> masMoveLeftUp = new Array<Integer>();
    Array<Integer> masMoveRightUp = new Array<Integer>();
    Array<Integer> masMoveLeftDown = new Array<Integer>();
    Array<Integer> masMoveRightDown = new Array<Integer>();
    Array<Integer> masBestLeft = new Array<Integer>();
    Array<Integer> masBestRight = new Array<Integer>();
    Array<Integer> masBestUp = new Array<Integer>();
    Array<Integer> masBestUp2 = new Array<Integer>();
    Array<Integer> masBestDown = new Array<Integer>();
    Array<Integer> masBestDown2 = new Array<Integer>();
    Array<Integer> masBestLeftUp = new Array<Integer>();
    Array<Integer> masBestRightUp = new Array<Integer>();
    Array<Integer> masBestLeftDown = new Array<Integer>();
    Array<Integer> masBestRightDown = new Array<Integer>();
    /**
     * All flags default to false, so any state they track begins cleared.
     */
    boolean selected, active, move, connected, down, up, right, left, hit,
            pressed, killed, found, moveUp, moveDown, moveLeft, moveRight,
            moveBestLeft,moveBestRight,moveBestUp,moveBestUp2,moveBestDown,moveBestDown2,
            moveLeftUp, moveRightUp, moveLeftDown, moveRightDown, moveBestHorse,
            moveBestLeftUp, moveBestRightUp, moveBestLeftDown, moveBestRightDown,
            remove,start, hint,makeMove,moveHorse,visible,drop;
    /**
     * Integer fields default to 0, so 0 is the starting value for every counter, cell and id.
     */
    int xp, yp;
    int cell, cellPre, color, cost, dx, dy, xStart, yStart, type, cost1, cost2,
    moves, direction,score, id, rnd, rnd2, count, count2, depth,
            number,delay,countHint,countMove,countMoveMax,countActive,
            frame,frames,pause;
    String dir;
    String textPlace, textScores, textTime, textUser;
    Image img;
    /**
     * Links to other GameObject instances; both are null until assigned.
     */
    GameObject objField, objChess;
    /**
     * Scene2d widgets attached to this object; null until set.
     */
    Button btn;
    Label lbl;
}
