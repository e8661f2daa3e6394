/*
 * Once a MediaPlayer is prepared, hands it to the launch activity and plays it as a muted, looping
 * video that fills the surface by cropping instead of letterboxing.
 */
package app.launch;

import android.media.MediaPlayer;

import com.syvevio.safevault.activity.LaunchActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final LaunchActivity activity;

    public VideoPreparedListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        activity.mediaPlayer = mediaPlayer;
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        mediaPlayer.setVolume(0f, 0f);
    }
}
