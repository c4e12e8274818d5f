// Stand-in for libGDX 0.9 com.badlogic.gdx.graphics.g2d.tiled.TileAtlas: loads a map's tileset images as Textures.
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

public class TileAtlas {
	private final List<Texture> textures = new ArrayList<Texture>();

	/** Each tileset image is read from inputDir; a missing one throws GdxRuntimeException. */
	public TileAtlas(TiledMap map, FileHandle inputDir) {
		for (TiledMap.TileSet set : map.tileSets)
			textures.add(new Texture(inputDir.child(set.imageName)));
	}

	public void dispose() {
		for (Texture texture : textures)
			texture.dispose();
	}
}
