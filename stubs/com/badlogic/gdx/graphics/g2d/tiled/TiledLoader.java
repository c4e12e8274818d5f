// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.g2d.tiled.TiledLoader: reads a TMX file's map and tileset attributes.
package com.badlogic.gdx.graphics.g2d.tiled;

import android.util.Xml;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Pull-parses a TMX file for the map's size, its tile size and each tileset's first image source,
 * unlike libGDX, which also loads the layers and tile data.
 */
public class TiledLoader {
	public static TiledMap createMap(FileHandle tmxFile) {
		TiledMap map = new TiledMap();
		InputStream in = tmxFile.read();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			TiledMap.TileSet tileSet = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG)
					continue;
				String tag = parser.getName();
				if (tag.equals("map")) {
					map.width = intAttr(parser, "width");
					map.height = intAttr(parser, "height");
					map.tileWidth = intAttr(parser, "tilewidth");
					map.tileHeight = intAttr(parser, "tileheight");
				} else if (tag.equals("tileset")) {
					tileSet = new TiledMap.TileSet();
					map.tileSets.add(tileSet);
				} else if (tag.equals("image") && tileSet != null && tileSet.imageName == null) {
					tileSet.imageName = parser.getAttributeValue(null, "source");
				}
			}
		} catch (Exception e) {
			throw new GdxRuntimeException("Error parsing TMX file: " + tmxFile.path(), e);
		} finally {
			try {
				in.close();
			} catch (java.io.IOException ignored) {
			}
		}
		return map;
	}

	private static int intAttr(XmlPullParser parser, String name) {
		String value = parser.getAttributeValue(null, name);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}
}
