package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import game.raiden.com.Tools;
import game.raiden.spx.SpriteX;
import game.raiden.spx.SpxSprite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The .sprite (SPX3) reader loads the game's files and rejects a bad header or version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SpriteTest {
	@Test
	public void spriteReaderLoadsARealFileAndRejectsBadHeaderVersionOrShortFile() throws IOException {
		byte[] player = asset("data/images/player/player.sprite");
		assertEquals(12, player[4]);
		SpriteX spx = load(player);
		assertNotNull(spx);
		assertEquals(5, spx.GetActionCount());
		// The same file as version 11: no image size table (5 images, 4 bytes each).
		int sizes = 4 + 1 + 2 + 2 * 5;
		byte[] v11 = new byte[player.length - 4 * 5];
		System.arraycopy(player, 0, v11, 0, sizes);
		System.arraycopy(player, sizes + 4 * 5, v11, sizes, player.length - sizes - 4 * 5);
		v11[4] = 11;
		assertNotNull(load(v11));
		byte[] bad = player.clone();
		bad[3] = '2';
		assertNull(load(bad));
		for (int version : new int[] { 10, 13 }) {
			bad = player.clone();
			bad[4] = (byte) version;
			assertNull(load(bad));
		}
		assertNull(load(Arrays.copyOf(player, player.length / 2)));
	}

	/**
	 * The first boss: action 0 has one frame, action 1 four, each shown for the 50 ms base delay
	 * plus its own 100 ms.
	 */
	@Test
	public void spritePlaybackPausesActionSwitchesImageQueriesAndDelayRounding() {
		Gdx.files = path -> new FileHandle(path, RuntimeEnvironment.getApplication().getAssets());
		SpxSprite boss = new SpxSprite(GameData.RES_ENEMY,
				Tools.loadTextureAtlas(GameData.RES_ENEMY, "enemy-boss1"), "enemy-boss1");
		// no image of its own set: nothing to return
		assertNull(boss.GetImageFromID(0));
		assertNull(boss.GetImageFromIndex(0));
		boss.SetActionFromIndex(1);
		boss.Play();
		SystemClock.sleep(100);
		boss.Pause();
		SystemClock.sleep(1000);
		boss.Pause();
		// the pause does not count: 100 of the 150 ms have passed
		boss.Update();
		assertEquals(0, boss.GetSequenceIndex());
		SystemClock.sleep(50);
		boss.Update();
		assertEquals(1, boss.GetSequenceIndex());
		// from frame 3 of action 1 to the one-frame action 0
		boss.SetSequenceIndex(3);
		boss.SetActionFromID(0);
		assertEquals(0, boss.GetSequenceIndex());
		// 100 ms is already a multiple of 50 ms
		boss.GetSpriteX().NormalizeDelayTime(50);
		boss.SetActionFromIndex(1);
		assertEquals(50 + 100, boss.GetSequenceDelay());
	}

	private static SpriteX load(byte[] data) {
		return SpriteX.LoadSpriteX(new ByteArrayInputStream(data));
	}

	private static byte[] asset(String path) throws IOException {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		}
	}
}
