package game.raiden;

import game.raiden.com.Media;
import game.raiden.com.Tools;
import game.raiden.script.ScriptData;
import game.raiden.spx.sprite.Enemy;

import java.util.HashMap;
import java.util.Vector;

/**
 * Runs a rank's stage script, data/script/rank<n>.txt: plain text, one command a line, words split
 * by spaces; blank lines and lines starting with # are skipped.
 *   role name                  a role.bin name the rank uses
 *   @frame                     the lines below run on the frame gameIndex equals frame
 *   enemy role x y level speed itemFallType isDeadFire(0/1) index
 *   n n n ...                  a row for the enemy above, as Enemy.setScript reads it:
 *                              0 method frames dx dy | 1 wait bullet barrage speed shotPoint |
 *                              2 wait action playParam playCount
 *   effect type                GameScene.setMapEffect (0 clouds, 3 planets)
 *   speedup frames speed       GameScene.setMapSpeedUp
 *   scroll 0/1                 GameScene.isScroll
 *   music file loop(0/1)       Media.loadMusic and playMusic
 */
public class RunScript {
	private static class Command {
		String[] arg;
		Vector<int[]> rows = new Vector<int[]>();
		Enemy enemy;
	}

	private HashMap<Integer, Vector<Command>> commands = new HashMap<Integer, Vector<Command>>();

	public void loadMapScript(int rank){
		String text = Tools.readUTFFile("data/script/rank" + rank + ".txt");
		Vector<Command> frame = null;
		Command last = null;
		for (String line : text.split("\n")) {
			String[] arg = line.trim().split("\\s+");
			String key = arg[0];
			if (key.length() == 0 || key.startsWith("#")) {
				continue;
			}
			if (key.equals("role")) {
				ScriptData.vRankRole.add(arg[1]);
			} else if (key.startsWith("@")) {
				Integer index = Integer.valueOf(key.substring(1));
				frame = commands.get(index);
				if (frame == null) {
					frame = new Vector<Command>();
					commands.put(index, frame);
				}
			} else if (Character.isDigit(key.charAt(0)) || key.charAt(0) == '-') {
				int[] row = new int[arg.length];
				for (int i = 0; i < arg.length; i++) {
					row[i] = Integer.parseInt(arg[i]);
				}
				last.rows.add(row);
			} else {
				last = new Command();
				last.arg = arg;
				frame.add(last);
			}
		}
	}

	/**
	 * Makes each scripted enemy from its role template in GameData.dataRole; needs loadRole first.
	 */
	public void loadStageEnemy(){
		for (Vector<Command> frame : commands.values()) {
			for (Command c : frame) {
				if (c.arg[0].equals("enemy")) {
					Enemy enemy = (Enemy) GameData.dataRole.get(c.arg[1]).clone();
					enemy.SetPosition(Integer.parseInt(c.arg[2]), Integer.parseInt(c.arg[3]));
					enemy.level = Byte.parseByte(c.arg[4]);
					enemy.speed = Integer.parseInt(c.arg[5]);
					enemy.itemFallType = Integer.parseInt(c.arg[6]);
					enemy.isDeadFire = c.arg[7].equals("1");
					enemy.index = Integer.parseInt(c.arg[8]);
					enemy.setScript(c.rows);
					c.enemy = enemy;
				}
			}
		}
	}

	public void doCommand(GameScene gs){
		Vector<Command> frame = commands.get(gs.gameIndex);
		if (frame == null) {
			return;
		}
		for (Command c : frame) {
			String key = c.arg[0];
			if (key.equals("enemy")) {
				// Sounds are loaded after loadStageEnemy, so the loop sound is joined here.
				c.enemy.sfx = GameData.dataSfx.get(c.enemy.sfxFileID);
				gs.addEnemy(c.enemy);
			} else if (key.equals("effect")) {
				gs.setMapEffect(Integer.parseInt(c.arg[1]));
			} else if (key.equals("speedup")) {
				gs.setMapSpeedUp(Integer.parseInt(c.arg[1]), Integer.parseInt(c.arg[2]));
			} else if (key.equals("scroll")) {
				gs.isScroll = c.arg[1].equals("1");
			} else if (key.equals("music")) {
				Media.loadMusic(c.arg[1]);
				Media.playMusic(c.arg[2].equals("1"));
			}
		}
	}

	public void dispose(){
		commands.clear();
	}
}
