// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.Texture: an image's size, read from the PNG header (no pixels).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class Texture {
	/** Textures loaded from files and not yet disposed. */
	private static final Set<Texture> managedTextures = new HashSet<Texture>();
	private final int width, height;

	/** Throws GdxRuntimeException for a missing file or one that is not a PNG. */
	public Texture(FileHandle file) {
		InputStream in = file.read();
		try {
			DataInputStream data = new DataInputStream(in);
			byte[] head = new byte[16];
			data.readFully(head);
			if ((head[0] & 0xff) != 0x89 || head[1] != 'P' || head[2] != 'N' || head[3] != 'G'
					|| !new String(head, 12, 4, "US-ASCII").equals("IHDR"))
				throw new GdxRuntimeException("Couldn't load file: " + file.path() + " (not a PNG)");
			width = data.readInt();
			height = data.readInt();
			managedTextures.add(this);
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load file: " + file.path(), e);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** Sized like the pixmap. */
	public Texture(Pixmap pixmap) {
		width = pixmap.getWidth();
		height = pixmap.getHeight();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
		managedTextures.remove(this);
	}

	/** How many textures loaded from files are not disposed. */
	public static int getNumManagedTextures() {
		return managedTextures.size();
	}
}
