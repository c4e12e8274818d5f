// Stand-in for libGDX 0.9 com.badlogic.gdx.files.FileHandle: an internal file read from the app's assets.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads every path through the Android AssetManager, so only files bundled in the app's assets can
 * be opened, unlike libGDX, whose FileHandle also opens external, absolute and classpath files.
 */
public class FileHandle {
	private final String path;
	private final AssetManager assets;

	/** Repeated "/" are folded into one and a trailing "/" is dropped. */
	public FileHandle(String path, AssetManager assets) {
		path = path.replaceAll("/{2,}", "/");
		if (path.length() > 1 && path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		this.path = path;
		this.assets = assets;
	}

	public String path() {
		return path;
	}

	public FileHandle child(String name) {
		return new FileHandle(path.length() == 0 ? name : path + "/" + name, assets);
	}

	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new GdxRuntimeException("File not found: " + path + " (Internal)", e);
		}
	}

	private byte[] readBytes() {
		InputStream in = read();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;)
				out.write(buf, 0, n);
			return out.toByteArray();
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + path, e);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	public String readString() {
		try {
			return new String(readBytes(), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new GdxRuntimeException(e.getMessage(), e);
		}
	}

	public String toString() {
		return path;
	}
}
