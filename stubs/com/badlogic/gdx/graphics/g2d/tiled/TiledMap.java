// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.g2d.tiled.TiledMap: a TMX map's size and tilesets (tile data is not kept).
package com.badlogic.gdx.graphics.g2d.tiled;

import java.util.ArrayList;

public class TiledMap {
	public static class TileSet {
		/** The tileset image's file name, relative to the map's directory. */
		public String imageName;
	}

	/** Map size in tiles. */
	public int width, height;
	/** Tile size in pixels. */
	public int tileWidth, tileHeight;
	public final ArrayList<TileSet> tileSets = new ArrayList<TileSet>();
}
