/*
 * Robolectric tests that launch the game through GameDriver, wait until the player can be steered,
 * then move the player, once by touch and drag and once by a simulated accelerometer reading. Each
 * test checks the player's x after a few frames. Each test starts from freshProcess, so static
 * settings such as Config.controlType are reset before every test.
 */
package game.raiden;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import game.raiden.spx.sprite.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The player moves by touch or, with tilt control chosen, by the accelerometer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ControlTest {
	@Before
	public void setUp() {
		// The tilt test sets Config.controlType to ACCEL, and this reset puts it back to TOUCH
		// before the other test runs.
		GameDriver.freshProcess();
	}

	/** Launches, taps Start and waits until the player has flown in and takes control. */
	private Player startRank(GameDriver d) {
		GameScene scene = d.startGame("btn2");
		// Polls one frame at a time, up to 300 frames (about 5 s at 17 ms each), for
		// isMoveControl. The assertion after the loop fails the test if the fly-in never finishes.
		for (int i = 0; i < 300 && !scene.player.isMoveControl; i++)
			d.frames(1);
		assertTrue(scene.player.isMoveControl);
		return scene.player;
	}

	@Test
	public void touchAndDragMoveThePlayer() {
		GameDriver d = new GameDriver();
		Player player = startRank(d);
		float x = player.x, y = player.y;
		// Points are in the 240x400 game stage, so the 60-unit offset becomes 120 screen pixels on
		// a 480-pixel-wide view.
		d.touch(MotionEvent.ACTION_DOWN, x + 60, y, 240, 400);
		d.frames(10);
		assertTrue("a touch sets a target to the right", player.x > x + 30);
		x = player.x;
		// The drag starts from the player's new x, so the check below shows leftward motion from
		// where the first touch left the player.
		d.touch(MotionEvent.ACTION_MOVE, x - 40, y, 240, 400);
		d.frames(2);
		d.touch(MotionEvent.ACTION_UP, x - 40, y, 240, 400);
		d.frames(2);
		assertTrue("dragging left moves the player left", player.x < x);
	}

	@Test
	public void tiltMovesThePlayerWithAccelerometerControl() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// The sensor is added and tilt control chosen before the game launches, so the game starts
		// already in tilt control.
		game.raiden.Config.controlType = game.raiden.Config.ACCEL;
		GameDriver d = new GameDriver();
		Player player = startRank(d);
		float x = player.x;
		// Values are x, y, z acceleration: a negative x with most of the pull on z is the reading
		// this test ties to moving right.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { -3, 0, 9 }).setTimestamp(1).build());
		d.frames(5);
		assertTrue("tilting left-side up moves the player right", player.x > x + 10);
	}
}
