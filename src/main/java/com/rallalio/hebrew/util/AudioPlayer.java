/*
 * Plays one asset audio file at a time through a single shared MediaPlayer. play() releases any
 * earlier player, opens the named asset and prepares it asynchronously, starting playback as soon
 * as it is ready. Completion and errors go to whichever AudioCallback is set at that moment.
 */
package com.rallalio.hebrew.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.rallalio.hebrew.App;

import java.io.IOException;

public class AudioPlayer {

    private static final AudioPlayer PLAYER = new AudioPlayer();
    private MediaPlayer mediaPlayer;
    private AudioCallback audioCallback;

    public static AudioPlayer getPlayer() {
        return PLAYER;
    }

    public void play(String audioName) {
        // Releasing first means a new play always stops the previous sound.
        release();
        try (AssetFileDescriptor fd = App.getInstance().getAssets().openFd(audioName)) {
            MediaPlayer player = new MediaPlayer();
            // The player is stored before setDataSource so that, if that call throws, release()
            // can still free it.
            mediaPlayer = player;
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> {
                if (audioCallback != null) {
                    audioCallback.playComplete();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (audioCallback != null) {
                    audioCallback.playError("error " + what);
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            });
            player.prepareAsync();
        } catch (IOException e) {
            if (audioCallback != null) {
                audioCallback.playError(e.getMessage());
            }
        }
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setAudioCallback(AudioCallback audioCallback) {
        this.audioCallback = audioCallback;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // The field is cleared so setLooping and a second release do nothing until the next
            // play.
            mediaPlayer = null;
        }
    }

    public interface AudioCallback {
        void playComplete();

        void playError(String msg);

        void playTrial();

        void playDuration(int duration);

        void playProgress(int position, int startPosition);
    }
}
