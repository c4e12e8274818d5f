// Stand-in for the gdxlw live-wallpaper library's service: its engine runs a libGDX app through AndroidApplicationLW.
package com.eightbitmage.gdxlw;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;

public abstract class LibdgxWallpaperService extends WallpaperService {

	public abstract class LibdgxWallpaperEngine extends Engine {
		private final LibdgxWallpaperService service;
		private AndroidApplicationLW app;
		private LibdgxWallpaperListener wallpaperListener;

		public LibdgxWallpaperEngine(LibdgxWallpaperService service) {
			this.service = service;
		}

		/** Called from onCreate: set the listeners and call lwApp.initialize(...). */
		protected abstract void initialize(AndroidApplicationLW lwApp);

		public void setWallpaperListener(LibdgxWallpaperListener listener) {
			wallpaperListener = listener;
		}

		/** holder may be null. */
		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			app = new AndroidApplicationLW(service);
			initialize(app);
			if (wallpaperListener != null)
				wallpaperListener.setIsPreview(preview());
		}

		private boolean preview() {
			try {
				return isPreview();
			} catch (NullPointerException e) {
				return false; // engine not attached to a wallpaper host (made directly, as in tests)
			}
		}

		/** Visible: frames run; hidden: paused. */
		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (app == null)
				return;
			if (visible)
				app.onResume();
			else
				app.onPause();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			if (app != null)
				app.onSurfaceChanged(width, height);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			if (app != null)
				app.onTouchEvent(event);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			if (wallpaperListener != null)
				wallpaperListener.offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		@Override
		public void onDestroy() {
			if (app != null)
				app.onDestroy();
			super.onDestroy();
		}
	}
}
