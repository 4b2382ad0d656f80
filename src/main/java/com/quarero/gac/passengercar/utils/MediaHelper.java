/*
 * Plays one raw media resource at a time through a single MediaPlayer, which each play call
 * replaces. stop, release and isPlay all tolerate the player being null.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaHelper {
    /**
     * Null before the first play and after stop or release; play recreates it.
     */
    MediaPlayer mp;

    public void play(Context context, int id,MediaPlayer.OnCompletionListener listener) {
        //如果mp不为空，则不是第一次播放，先调用release()方法，再调用create()方法
        // ，调用start()
        try {
            // Releasing the old player first keeps two players from sounding at once.
            // MediaPlayer.create returns null on failure, and the exception that follows is caught
            // and printed.
            if (mp != null) {
                mp.release();
                mp = null;
            }
            mp = MediaPlayer.create(context, id);
            mp.setVolume(0.5f, 0.5f);//声音
            mp.start();
            mp.setOnCompletionListener(listener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //call stop() to stop song
    public void stop() {
        // Only a playing player is stopped and freed here; a finished or paused one stays until
        // release() is called.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    public void release(){
        if(mp!=null){
            mp.release();
            mp = null;
        }
    }

    public boolean isPlay() {
        if(mp!=null){
            return mp.isPlaying();
        }
        return false;
    }
}
