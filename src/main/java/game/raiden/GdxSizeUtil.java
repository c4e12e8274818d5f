/*
 * Converts between a fixed virtual coordinate space and real screen pixels by scaling each axis
 * separately. initOnGameCreated must run first to store both sizes and the scale factors. The
 * getReal methods multiply by those factors and the getVirtual methods divide by them.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;

public class GdxSizeUtil {
    public static float VIRTUAL_WINDOW_W;
    public static float VIRTUAL_WINDOW_H;
    public static float SCREEN_W ;//当前设备的w
    public static float SCREEN_H ;//当前设备的h
    public static float OFFSET_X;//X方向的偏移量
    public static float OFFSET_Y;//Y方向的偏移量
    public static void initOnGameCreated(float virtual_w,float virtual_h){

        VIRTUAL_WINDOW_W=virtual_w;
        VIRTUAL_WINDOW_H=virtual_h;

        // For a 720x1200 screen and a 480x800 virtual size, both factors are 1.5, so getRealX(10)
        // gives 15 and getVirtualX(15) gives 10.
        SCREEN_W = Gdx.graphics.getWidth();
        SCREEN_H = Gdx.graphics.getHeight();

        //下面得到的偏移量用来做 实际的长或宽 除以 偏移量 就得到真实的点，宽高同理。

        OFFSET_X = SCREEN_W/VIRTUAL_WINDOW_W;
        OFFSET_Y = SCREEN_H/VIRTUAL_WINDOW_H;

    }
    //测试10，10 在480，800时候的位置，那么通过下面这个方法，返回对应像素比的位置

    public static float getRealX(float virtual_x){
        return OFFSET_X*virtual_x;

    }

    public static float getRealY(float virtual_y){
        return OFFSET_Y*virtual_y;

    }

    public static float getRealWidth(float virtual_width){
        return OFFSET_X*virtual_width;

    }

    public static float getRealHeight(float virtual_height){
        return OFFSET_Y*virtual_height;

    }


    /**
     * Before initialization the factor is 0, and float division then yields infinity or NaN
     * instead of throwing an exception.
     */
    public static float getVirtualX(float realX){
        return realX/ OFFSET_X;

    }

    public static float getVirtualY(float realY){
        return realY/ OFFSET_Y;

    }

    public static float getVirtualWidth(float realWidth){
        return  realWidth/ OFFSET_X;

    }
    public static float getVirtualHeight(float realHeight){
        return realHeight/ OFFSET_Y;

    }

}
