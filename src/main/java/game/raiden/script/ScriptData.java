package game.raiden.script;

import java.util.Vector;

/**
 * Roles (role.bin names) the current rank's script uses; GameScene.loadRole builds templates only
 * for these. RunScript.loadMapScript fills it.
 */
public class ScriptData {
	public static Vector<String> vRankRole = new Vector<String>();

	public static void dispose(){
		vRankRole.clear();
	}
}
