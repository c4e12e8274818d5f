// Stand-in for libGDX 0.9 scene2d Actor: position, size, colour, actions and touch callbacks.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Actor {
	public float x, y, width, height;
	public boolean visible = true;
	/** Not final so that clone() can give a copy its own colour. */
	public Color color = new Color(1, 1, 1, 1);
	public String name;
	public Group parent;
	/** The stage this actor is on (set when it or an ancestor is added to one), else null. */
	protected Stage stage;
	/** Created on the first action(); a clone gets its own (see clone()). */
	List<Action> actions;

	public Actor() {
	}

	public Actor(String name) {
		this.name = name;
	}

	/** Draws nothing; subclasses draw through the batch. */
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	/** Advances the actions; a finished action is removed and its listener told once. */
	public void act(float delta) {
		if (actions == null || actions.isEmpty())
			return;
		for (Action a : new ArrayList<Action>(actions)) {
			a.act(delta);
			if (a.isDone() && actions.remove(a) && a.listener != null)
				a.listener.completed(a);
		}
	}

	/** x, y in this actor's coordinates; inside 0..width x 0..height hits this actor. */
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	public void action(Action action) {
		action.target = this;
		if (actions == null)
			actions = new ArrayList<Action>();
		actions.add(action);
	}

	public Stage getStage() {
		return stage;
	}

	void setStage(Stage stage) {
		this.stage = stage;
	}

	/**
	 * Object.clone copies every field; the copy gets its own colour, no actions, and no parent or
	 * stage (it is in no group until added).
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		Actor a = (Actor) super.clone();
		a.color = new Color(color.r, color.g, color.b, color.a);
		a.actions = null;
		a.parent = null;
		a.stage = null;
		return a;
	}
}
