package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import game.raiden.spx.SpriteX;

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

/** Issue 4: the .sprite (SPX3) reader loads the game's files and rejects a bad header or version. */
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
