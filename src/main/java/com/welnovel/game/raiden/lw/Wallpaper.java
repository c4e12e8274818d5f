/*
 * Runs the WaterRipplesLW libGDX application as an Android live wallpaper. onCreateEngine returns
 * an engine that turns on touch input. Its initialize registers one WaterRipplesLW instance both
 * as the wallpaper listener and as the application run by the live-wallpaper backend.
 */
package com.welnovel.game.raiden.lw;

import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;
import com.eightbitmage.gdxlw.LibdgxWallpaperService;

public class Wallpaper extends LibdgxWallpaperService {
    @Override
    public  Engine  onCreateEngine() {
        return new ExampleLibdgxWallpaperEngine(this);
    }


    public class ExampleLibdgxWallpaperEngine extends LibdgxWallpaperEngine {
      
        public ExampleLibdgxWallpaperEngine(final LibdgxWallpaperService service) {
            super(service);
            setTouchEventsEnabled(true);
        }

        @Override
       protected  void  initialize(final AndroidApplicationLW lwApp) {
                 // Using a single instance lets wallpaper callbacks reach the same object that
                 // renders.
                 WaterRipplesLW waterRipplesLW = new WaterRipplesLW();

                 setWallpaperListener(waterRipplesLW);

                 lwApp.initialize(waterRipplesLW, false);
        }

        @Override
        public void onTouchEvent(final MotionEvent event) {
            super.onTouchEvent(event);

            MotionEvent copyOfEvent = MotionEvent.obtain(event);

            switch (copyOfEvent.getAction()) {
            default:
                break;
            }
            
          
        }
    }

  
}
