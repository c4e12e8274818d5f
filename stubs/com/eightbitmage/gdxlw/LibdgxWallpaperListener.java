// Stand-in for the gdxlw live-wallpaper library's listener: wallpaper-only callbacks for the running ApplicationListener.
package com.eightbitmage.gdxlw;

public interface LibdgxWallpaperListener {
	/** The home screen scrolled (WallpaperService.Engine.onOffsetsChanged). */
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset);

	/** Whether the wallpaper runs in the picker's preview. */
	public void setIsPreview(boolean isPreview);
}
