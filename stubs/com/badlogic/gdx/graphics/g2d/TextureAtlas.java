// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.g2d.TextureAtlas: regions read from a libGDX pack file; page images loaded as Textures.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	public static class AtlasRegion extends TextureRegion {
		/** The pack's "index:" value; -1 when none. */
		private int index = -1;
		private final String name;

		private AtlasRegion(Texture texture, String name) {
			super(texture, 0, 0, 0, 0);
			this.name = name;
		}
	}

	private final List<Texture> textures = new ArrayList<Texture>();
	private final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	/**
	 * Pages are separated by blank lines. A page is its image file name, unindented "key: value"
	 * lines (format, filter, repeat), then regions: a name line followed by indented rotate, xy,
	 * size, orig, offset and index lines.
	 */
	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read()), 1024);
		try {
			Texture page = null;
			AtlasRegion region = null;
			for (String line; (line = reader.readLine()) != null;) {
				String trimmed = line.trim();
				if (trimmed.length() == 0) {
					page = null;
					continue;
				}
				int colon = trimmed.indexOf(':');
				if (page == null) {
					page = new Texture(imagesDir.child(trimmed));
					textures.add(page);
					region = null;
				} else if (colon > 0 && region == null) {
					// page property (format, filter, repeat): nothing to keep
				} else if (colon > 0 && Character.isWhitespace(line.charAt(0))) {
					String key = trimmed.substring(0, colon).trim();
					String value = trimmed.substring(colon + 1).trim();
					if (key.equals("xy")) {
						int[] xy = ints(value);
						region.setRegion(xy[0], xy[1], region.getRegionWidth(), region.getRegionHeight());
					} else if (key.equals("size")) {
						int[] size = ints(value);
						region.setRegion(region.getRegionX(), region.getRegionY(), size[0], size[1]);
					} else if (key.equals("index"))
						region.index = Integer.parseInt(value);
					// rotate, orig, offset: not needed
				} else {
					region = new AtlasRegion(page, trimmed);
					regions.add(region);
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading pack file: " + packFile.path(), e);
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static int[] ints(String value) {
		String[] parts = value.split(",");
		int[] result = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			result[i] = Integer.parseInt(parts[i].trim());
		return result;
	}

	/** The first region with this name, or null. */
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name))
				return region;
		return null;
	}

	/** The region with this name and pack index, or null. */
	public AtlasRegion findRegion(String name, int index) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name) && region.index == index)
				return region;
		return null;
	}

	public void dispose() {
		for (Texture texture : textures)
			texture.dispose();
	}
}
