// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer: a map's size in world units; render paints nothing.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class TileMapRenderer {
	private final TiledMap map;

	public TileMapRenderer(TiledMap map, TileAtlas atlas, int tilesPerBlockX, int tilesPerBlockY) {
		this.map = map;
	}

	public int getMapWidthUnits() {
		return map.width * map.tileWidth;
	}

	public int getMapHeightUnits() {
		return map.height * map.tileHeight;
	}

	public void render(OrthographicCamera cam) {
	}

	public void dispose() {
	}
}
