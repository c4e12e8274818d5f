// Stand-in for libGDX 0.9 scene2d.ui tablelayout Table: lays its actors out in one row, placed by align.
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Table extends Group {
	private int align = 1;

	public Table() {
	}

	/** 1 centre, 2 top, 4 bottom, 8 left, 16 right (bits may be combined). */
	public Table align(int align) {
		this.align = align;
		return this;
	}

	/** Adds the actor as the next cell of the row; it keeps its own width and height. */
	public void add(Actor actor) {
		addActor(actor);
	}

	/** Places the row inside width x height by align; cells are vertically centred in the row. */
	private void layout() {
		float rowW = 0, rowH = 0;
		for (Actor a : getActors()) {
			rowW += a.width;
			rowH = Math.max(rowH, a.height);
		}
		float cx = (align & 8) != 0 ? 0 : (align & 16) != 0 ? width - rowW : (width - rowW) / 2;
		float cy = (align & 4) != 0 ? 0 : (align & 2) != 0 ? height - rowH : (height - rowH) / 2;
		for (Actor a : getActors()) {
			a.x = cx;
			a.y = cy + (rowH - a.height) / 2;
			cx += a.width;
		}
	}

	@Override
	public void act(float delta) {
		layout();
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		layout();
		super.draw(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y) {
		layout();
		return super.hit(x, y);
	}
}
