// Stand-in for libGDX 0.9 scene2d Stage: a root group of actors, its batch, and touch input.
package com.badlogic.gdx.scenes.scene2d;

import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Stage implements InputProcessor {
	private final float width, height;
	private final Group root = new Group("root");
	private final SpriteBatch batch = new SpriteBatch();
	/** The actor that took each pointer's touchDown (touch focus). */
	private final Actor[] focus = new Actor[20];

	/** stretch is not used: the stage always maps the whole view onto width x height. */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		root.setStage(this);
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public Group getRoot() {
		return root;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	public List<Actor> getActors() {
		return root.getActors();
	}

	/** The first actor (depth first, add order) with this name, or null. */
	public Actor findActor(String name) {
		return root.findActor(name);
	}

	public void clear() {
		root.clear();
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public void draw() {
		batch.begin();
		if (root.visible)
			root.draw(batch, 1);
		batch.end();
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void dispose() {
		batch.dispose();
	}

	/** View pixels (y down) to stage coordinates (y up). */
	public void toStageCoordinates(float x, float y, Vector2 out) {
		float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		out.x = x * width / w;
		out.y = (h - y) * height / h;
	}

	private final Vector2 point = new Vector2();

	/** Subtracts the positions of the actor and its ancestors from the stage point. */
	private void toLocal(Actor actor, Vector2 p) {
		for (Actor a = actor; a != null; a = a.parent) {
			p.x -= a.x;
			p.y -= a.y;
		}
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, point);
		if (!root.visible)
			return false;
		Actor actor = root.hit(point.x - root.x, point.y - root.y);
		if (actor == null)
			return false;
		toLocal(actor, point);
		if (!actor.touchDown(point.x, point.y, pointer))
			return false;
		if (pointer >= 0 && pointer < focus.length)
			focus[pointer] = actor;
		return true;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		if (pointer < 0 || pointer >= focus.length || focus[pointer] == null)
			return false;
		Actor actor = focus[pointer];
		focus[pointer] = null;
		toStageCoordinates(x, y, point);
		toLocal(actor, point);
		actor.touchUp(point.x, point.y, pointer);
		return true;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		if (pointer < 0 || pointer >= focus.length || focus[pointer] == null)
			return false;
		Actor actor = focus[pointer];
		toStageCoordinates(x, y, point);
		toLocal(actor, point);
		actor.touchDragged(point.x, point.y, pointer);
		return true;
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}
}
