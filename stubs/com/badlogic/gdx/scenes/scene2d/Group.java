// Stand-in for libGDX 0.9 scene2d Group: an actor holding child actors in draw order.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Group extends Actor {
	private final List<Actor> children = new ArrayList<Actor>();

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		if (actor.parent != null)
			actor.parent.removeActor(actor);
		children.add(actor);
		actor.parent = this;
		actor.setStage(stage);
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor) && actor.parent == this) {
			actor.parent = null;
			actor.setStage(null);
		}
	}

	/** The live list, first added drawn first. */
	public List<Actor> getActors() {
		return children;
	}

	public void clear() {
		for (Actor a : children) {
			a.parent = null;
			a.setStage(null);
		}
		children.clear();
	}

	@Override
	void setStage(Stage stage) {
		super.setStage(stage);
		for (Actor a : children)
			a.setStage(stage);
	}

	/** Children draw in add order with this group's alpha; the batch is not translated. */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float alpha = parentAlpha * color.a;
		for (Actor a : new ArrayList<Actor>(children))
			if (a.visible)
				a.draw(batch, alpha);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor a : new ArrayList<Actor>(children))
			a.act(delta);
	}

	/** The topmost visible child hit (x, y in this group's coordinates), or null. */
	@Override
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor a = children.get(i);
			if (!a.visible)
				continue;
			Actor hit = a.hit(x - a.x, y - a.y);
			if (hit != null)
				return hit;
		}
		return null;
	}

	Actor findActor(String name) {
		for (Actor a : children) {
			if (name.equals(a.name))
				return a;
			if (a instanceof Group) {
				Actor found = ((Group) a).findActor(name);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
