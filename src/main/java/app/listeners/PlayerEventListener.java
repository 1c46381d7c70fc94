/*
 * Handles player controller events for the downloaded-video player activity: replay, refresh, play
 * end, errors and the prepared callback. onPrepared is where subtitles are set up. It chooses
 * between a saved subtitle file, the activity's own subtitle path and tracks inside the stream,
 * and it registers SubtitleTextListener to show internal cues.
 */
package app.listeners;

import com.lorvivo.tv.player.MyVideoView;
import com.lorvivo.tv.player.controller.VodControllerOriginal;
import com.lorvivo.tv.subtitle.widget.SimpleSubtitleView;
import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;

import java.util.ArrayList;
import java.util.Iterator;

import u2.EventMessage;
import util.KeyEncoder;
import app.subtitle.SubtitleMediaPlayer;
import app.subtitle.TrackInfo;
import app.subtitle.TrackItem;
import app.model.VodInfo;
import app.player.PlayerCore;
import app.tool.AppUtils;

public final class PlayerEventListener implements VodControllerOriginal.PlayerControlListener {
    public final CupDownloadVodPlayActivity activity;

    public PlayerEventListener(CupDownloadVodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReplay() {
        CupDownloadVodPlayActivity act = activity;
        // Resets retryCount to 0 before calling play, so a user replay does not carry over earlier
        // retries.
        act.retryCount = 0;
        act.play();
    }

    @Override
    public final void onRefresh() {
        CupDownloadVodPlayActivity act = activity;
        // Publishes the current playData on the default EventBus as an EventMessage with code 0;
        // the refresh itself happens in whichever subscriber handles that message.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(0, act.playData));
    }

    @Override
    public final void onPlayEnd(boolean reset) {
        CupDownloadVodPlayActivity act = activity;
        String progressKey = act.progressKey;
        // Only an end with reset set clears saved progress, by writing 0 under the encoded
        // progress key; with a null key nothing is written.
        if (reset && progressKey != null) {
            String encodedKey = KeyEncoder.encode(progressKey);
            AppUtils.putInt(0, encodedKey);
        }
    }

    @Override
    public final void onPlayError() {
        CupDownloadVodPlayActivity current = activity;
        // The error is shown first, so a failure in the reporting below cannot keep the user from
        // seeing it.
        current.showError("视频播放出错", false);
        // Any failure while finding the episode is caught and printed, leaving only the error
        // message on screen. Examples are no list stored for playFlag, or a playIndex out of
        // range.
        try {
            VodInfo vodInfo = current.vodInfo;
            VodInfo.VodEpisode episode = vodInfo.seriesMap.get(vodInfo.playFlag).get(current.vodInfo.playIndex);
            SourceViewModel sourceViewModel = current.viewModel;
            sourceViewModel.getClass();
            // Reports the failed episode by id, name, key, index and url, then logs the player's
            // error code and message for it.
            SourceViewModel.reportPlayRecord(vodInfo.id, vodInfo.name, episode.key, "" + vodInfo.playIndex, vodInfo.name, episode.url);
            SourceViewModel sourceViewModel2 = current.viewModel;
            String message = "缓存视频播放 ----id: " + current.vodInfo.id + ",    name: "
                    + current.vodInfo.name + ",    key: " + episode.key + ",    url: "
                    + episode.url + ",    errorCode: " + current.videoView.getErrorCode()
                    + ",    errorMsg: " + current.videoView.getErrorMsg();
            sourceViewModel2.getClass();
            SourceViewModel.logDebug(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPrepared() {
        CupDownloadVodPlayActivity current = activity;
        MyVideoView videoView = current.videoView;
        if (videoView != null) {
            // Tracks can only be read from a SubtitleMediaPlayer; for any other player trackInfo
            // stays null, so no internal track is ever selected below.
            boolean subtitlePlayer = videoView.getMediaPlayer() instanceof SubtitleMediaPlayer;
            TrackInfo trackInfo;
            if (subtitlePlayer) {
                trackInfo = ((SubtitleMediaPlayer) current.videoView.getMediaPlayer()).getTrackInfo();
                // A stream with at least one track marks the view as having internal subtitles;
                // nothing in this method clears that flag again.
                if (trackInfo != null && trackInfo.tracks.size() > 0) {
                    current.controller.subtitleView.hasInternalSubtitle = true;
                }
                ((SubtitleMediaPlayer) current.videoView.getMediaPlayer())
                        .setOnTimedTextListener(new SubtitleTextListener(current));
            } else {
                trackInfo = null;
            }
            SimpleSubtitleView simpleSubtitleView = current.controller.subtitleView;
            xyz.doikki.videoplayer.player.AbstractPlayer mediaPlayer =
                    current.videoView.getMediaPlayer();
            simpleSubtitleView.engine.mediaPlayer = mediaPlayer;
            current.controller.subtitleView.setPlaySubtitleCacheKey(current.subtitleCacheKey);
            // Subtitle sources are tried in priority order: a path saved under the encoded
            // subtitleCacheKey, then the activity's subtitlePath, then a track inside the stream.
            String savedSubtitlePath = (String) AppUtils.loadObject(KeyEncoder.encode(current.subtitleCacheKey));
            if (savedSubtitlePath != null && !savedSubtitlePath.isEmpty()) {
                current.controller.subtitleView.setSubtitlePath(savedSubtitlePath);
            } else {
                String subtitlePath = current.subtitlePath;
                if (subtitlePath != null && subtitlePath.length() > 0) {
                    current.controller.subtitleView.setSubtitlePath(current.subtitlePath);
                } else {
                    SimpleSubtitleView simpleSubtitleView2 = current.controller.subtitleView;
                    if (simpleSubtitleView2.hasInternalSubtitle) {
                        // SubtitleTextListener shows internal cues only while this flag is true.
                        simpleSubtitleView2.useInternalSubtitle = true;
                        if (trackInfo == null) {
                            return;
                        }
                        ArrayList tracks = trackInfo.tracks;
                        if (tracks.size() <= 0) {
                            return;
                        }
                        int selectedIndex = trackInfo.getSelectedIndex();
                        Iterator it = tracks.iterator();
                        // chineseSelected: a Chinese track is already selected; switched: another Chinese track was chosen
                        boolean chineseSelected = false;
                        boolean switched = false;
                        // Picks the first track whose language starts with zh or ch, ignoring
                        // case. If that track is not the selected one it gets selected, and if it
                        // already is, nothing changes. When no track matches, the first track is
                        // selected. Example: tracks en at index 2 and zh at index 3, with 2
                        // selected, end with 3 selected.
                        while (it.hasNext()) {
                            TrackItem trackItem = (TrackItem) it.next();
                            String lowerCase = trackItem.language.toLowerCase();
                            if (!lowerCase.startsWith("zh") && !lowerCase.startsWith("ch")) {
                                continue;
                            }
                            if (selectedIndex != trackItem.index) {
                                PlayerCore player = (SubtitleMediaPlayer) current.videoView.getMediaPlayer();
                                player.mediaPlayer.selectTrack(trackItem.index);
                                switched = true;
                                break;
                            }
                            chineseSelected = true;
                            break;
                        }
                        if (!switched && !chineseSelected) {
                            PlayerCore player = (SubtitleMediaPlayer) current.videoView.getMediaPlayer();
                            player.mediaPlayer.selectTrack(((TrackItem) tracks.get(0)).index);
                        }
                    }
                }
            }
        }
    }
}
