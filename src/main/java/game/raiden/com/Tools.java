/*
 * Static helpers used across the game: bounded random numbers from one clock-seeded generator,
 * debug-gated logging, texture and atlas loading from internal files, a tick-multiple timing test,
 * reading a classpath text file, literal string replacement, optional vibration and classifying
 * the SIM subscriber id. They share no state except the generator, and the imsi field that getImsi
 * fills from getSP.
 */
package game.raiden.com;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.Config;
import game.raiden.Game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

public class Tools {
	private static Random rnd = new Random(System.currentTimeMillis());

	/**
	 * Returns a value in [start, end]: the remainder by n = end - start + 1 lies in -(n-1)..n-1
	 * and abs folds it to 0..n-1, so getRandom(1, 3) gives 1, 2 or 3.
	 */
	public static int getRandom(int start, int end) {
		return Math.abs(rnd.nextInt() % (end - start + 1)) + start;
	}

	/**
	 * An empty array makes the modulo divide by zero and throw ArithmeticException.
	 */
	public static int getRandom(int[] num) {
		return (num[Math.abs(rnd.nextInt() % (num.length))]);
	}

	/**
	 * Nothing is written unless Config.isDebug is set.
	 */
	public static void log(String str) {
		if (Config.isDebug) {
			Gdx.app.log("debug", str);
			System.out.println("debug:" + str);
		}
	}

	public static void log(String tag, String str) {
		if (Config.isDebug) {
			Gdx.app.log(tag, str);
			System.out.println(tag + ":" + str);
		}
	}

	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	public static TextureRegion loadTextureRegion(String file) {
		Texture texture = loadTexture(file);
		return new TextureRegion(texture, 0, 0, texture.getWidth(),
				texture.getHeight());
	}

	public static TextureRegion loadTextureRegion(String file, int x, int y,
			int width, int height) {
		Texture texture = loadTexture(file);
		return new TextureRegion(texture, x, y, width, height);
	}

	/**
	 * The pack file is path + "pack_" + packName and its images resolve against path, so path must
	 * end with a separator.
	 */
	public static TextureAtlas loadTextureAtlas(String path, String packName) {
		return new TextureAtlas(Gdx.files.internal(path + "pack_" + packName),
				Gdx.files.internal(path));
	}

	public static TextureAtlas loadTextureNoPackAtlas(String path,
			String packName) {
		return new TextureAtlas(Gdx.files.internal(path + packName),
				Gdx.files.internal(path));
	}

	/**
	 * True on ticks that are multiples of time, e.g. ticks 0, 3, 6 for time 3; a time of 0 throws
	 * ArithmeticException.
	 */
	public static boolean engineGap(int time) {
		return Game.gameTicker % time == 0;
	}

	public static String readUTFFile(String path) {
		// A missing resource leaves is null, and the method then returns null.
		InputStream is = new Tools().getClass().getResourceAsStream(
				"/" + path);

		String totalContent = null;
		if (is != null) {
			byte[] readByte = new byte[256];
			ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
			int readLen = 0;

			try {
				while ((readLen = is.read(readByte)) != -1) {
					// .cfg files are stored with every 8th byte shifted
					if (path.toLowerCase().endsWith(".cfg")) {
						for (int j = 7; j < readLen; j += 8)
							readByte[j] += 5;
					}
					bos.write(readByte, 0, readLen);
				}
			} catch (IOException e1) {
				// A read error is only printed; the bytes read so far are still converted and
				// returned.
				e1.printStackTrace();
			}

			byte[] content = bos.toByteArray();
			try {
				is.close();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				totalContent = new String(content, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return totalContent;
	}

	/**
	 * 替换字符串 
	 * @param src 原字符窜
	 * @param oldStr 要被替换的字符窜
	 * @param newStr 要替换成的字符窜
	 * @return 替换后字符窜
	 */
	public static String replaceAll(String src, String oldStr, String newStr) {
		int oldStrLength = oldStr.length();
		StringBuffer dest = new StringBuffer();
		int index = src.indexOf(oldStr);
		if (index == -1) {
			dest.append(src);
		} else {
			dest.append(src.substring(0, index));
		}

		// Each match becomes newStr plus the text up to the next match, and the search resumes
		// after the whole match, so replacing aa with b in aaa gives ba.
		while (index != -1) {
			dest.append(newStr);
			int beforeIndex = index;
			index = src.indexOf(oldStr, (index + oldStrLength));
			if (index == -1) {
				dest.append(src.substring(beforeIndex + oldStrLength));
			} else {
				dest.append(src.substring(beforeIndex + oldStrLength, index));
			}
		}
		return dest.toString();
	}

	public static int CM = 46002, CU = 46001, CT = 46003, UNKNOWN = 0;
	/**
	 * Holds the code from getSP, not the subscriber id itself.
	 */
	public static int imsi = 0;

	public static void sendSms(String number, String content) {
	}

	public static void vibrate(int time) {
		if (Config.isOpenVibrate) {
			log("vibrate", "time=" + time);
			Gdx.input.vibrate(time);
		}
	}

	public static void getImsi(Activity activity) {
		imsi = getSP(activity);
	}

	/**
	 * A null subscriber id or a prefix matching none of the three gives UNKNOWN.
	 */
	public static int getSP(Activity activity) {
		TelephonyManager telManager = (TelephonyManager) activity
				.getSystemService(activity.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		if (imsi != null) {
			if (imsi.startsWith("46002")) {
				return CM;
			} else if (imsi.startsWith("46001")) {
				return CU;
			} else if (imsi.startsWith("46003")) {
				return CT;
			}
		}

		return UNKNOWN;
	}
}
