// Stand-in for the phone's screen and GL thread: the GLSurfaceView's own thread waits for a
// surface that never comes on the JVM, so this plays its part on the main thread through the real
// libGDX renderer. It gives the game its surface, renders frames, and delivers taps and keys to
// the game view as MotionEvents and KeyEvents, which AndroidInput hands to the game in the next frame.
package com.pelviza.chess.device;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class Device {

	/**
	 * Every call but glGetString returns null here, where a real GL10 does the work.
	 */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	final AndroidGraphics graphics;
	final View view;
	final int height;

	/** Gives the started application its surface, which runs its create, and renders a first frame. */
	public Device(AndroidApplication application, int width, int height) {
		this.graphics = (AndroidGraphics) application.getGraphics();
		this.view = graphics.getView();
		this.height = height;
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, width, height);
		frame();
	}

	public void frame() {
		graphics.onDrawFrame(GL);
	}

	/** Renders frames for the given real time, as a phone would about fifty times a second. */
	public void frames(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;

		while (System.currentTimeMillis() < end) {
			Thread.sleep(20);
			frame();
		}
	}

	/** A finger down and up at a screen point, whose y grows downward, with a frame after each. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap on the middle of an actor of a stage that fills the screen. */
	public void tap(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(point.x, height - point.y);
	}

	public void key(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}
}
