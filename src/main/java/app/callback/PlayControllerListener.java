/*
 * Handles player control events for PlayFragment. A retry restarts with a fresh retry count. A
 * config change is saved to vodInfo and posted on the EventBus. Next episode moves within the
 * current source's episode list. A play error shows a message and reports the failed episode. When
 * the player is prepared, the subtitle view is wired to the player and a subtitle is chosen by
 * priority: a saved path, then a supplied path, then an internal track.
 */
package app.callback;

import android.widget.Toast;

import com.lorvivo.tv.player.controller.VodControllerOriginal;
import com.lorvivo.tv.subtitle.widget.SimpleSubtitleView;
import com.lorvivo.tv.ui.fragment.PlayFragment;

import org.greenrobot.eventbus.EventBus;
import u2.EventMessage;
import app.model.VodInfo;
import app.player.PlayerCore;
import app.subtitle.SubtitleMediaPlayer;
import app.subtitle.TrackInfo;
import app.subtitle.TrackItem;
import app.tool.AppUtils;
import util.KeyEncoder;

import java.util.ArrayList;

/**
 * 内嵌匿名 Listener：播放控制（重试/下一集/错误）
 */
public final class PlayControllerListener implements VodControllerOriginal.PlayerControlListener {

    public final PlayFragment fragment;

    public PlayControllerListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        PlayFragment $this = fragment;
        // The retry count is cleared before startPlay, so a manual retry begins with the full
        // allowance.
        $this.retryCount = 0;
        $this.startPlay();
    }

    @Override
    public void onConfigChanged() {
        PlayFragment $this = fragment;
        // The config is saved into vodInfo as a string and posted as EventMessage 0.
        $this.vodInfo.playerCfg = $this.playerConfig.toString();
        EventBus.getDefault().post(new EventMessage(0, $this.playerConfig));
    }

    @Override
    public void onNextEpisode(boolean isManual) {
        final PlayFragment $this = fragment;
        // historyKey is read before startPlay runs, so the key saved below belongs to the episode
        // shown when the event came in.
        String key = $this.historyKey;

        // 播放下一集
        if ($this.vodInfo != null && $this.vodInfo.seriesMap.get($this.vodInfo.playFlag) != null && $this.vodInfo.playIndex + 1 < $this.vodInfo.seriesMap.get($this.vodInfo.playFlag).size()) {
            $this.vodInfo.playIndex += 1;
            $this.startPlay();
        } else {
            Toast.makeText($this.requireContext(), "已经是最后一集了!", Toast.LENGTH_SHORT).show();
        }
        // Only a manual request saves the encoded history key, and it does so even when there was
        // no next episode.
        if(isManual && key != null) {
            key = KeyEncoder.encode(key);
            AppUtils.saveObject(0, key);
        }
    }

    @Override
    public void onPlayError() {
        final PlayFragment $this = fragment;
        $this.showMessage("视频播放出错", false);
        // The error message is shown before the try block, so a missing vodInfo, source or index
        // still leaves the user informed. The exception is only printed.
        try {
            // 上报播放信息
            VodInfo.VodEpisode episode = $this.vodInfo.seriesMap.get($this.vodInfo.playFlag).get($this.vodInfo.playIndex);
            // The play index is sent as a string, and the name fills two of the parameters.
            $this.sourceViewModel.reportPlayRecord($this.vodInfo.id, $this.vodInfo.name, episode.key, "" + $this.vodInfo.playIndex, $this.vodInfo.name, episode.url);
            String logMsg = "视频播放 ----id: " + $this.vodInfo.id + ",    name: " + $this.vodInfo.name + ",    key: " + episode.key + ",    url: " + episode.url;
            logMsg += ",    errorCode: " + $this.videoView.getErrorCode() + ",    errorMsg: " + $this.videoView.getErrorMsg();
            $this.sourceViewModel.logDebug(logMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayerPrepared() {
        // 播放器准备完成回调
        PlayFragment $this = fragment;
        // All wiring needs videoView, so the callback does nothing without it.
        if ($this.videoView == null) {
            return;
        }
        // 1. 处理内嵌字幕检测
        TrackInfo trackInfo = null;
        if ($this.videoView.getMediaPlayer() instanceof SubtitleMediaPlayer) {
            SubtitleMediaPlayer subtitlePlayer = (SubtitleMediaPlayer) ($this.videoView.getMediaPlayer());

            // 先检测内嵌字幕
            trackInfo = subtitlePlayer.getTrackInfo();
            // The internal-subtitle flag is only ever set to true here and never cleared. A
            // timed-text listener is attached to any SubtitleMediaPlayer, whether or not it has
            // tracks.
            if (trackInfo != null && trackInfo.tracks.size() > 0) {
                // 有内嵌字幕
                $this.binding.subtitleView.hasInternalSubtitle = true;
            }
            // 再设置字幕监听
            subtitlePlayer.setOnTimedTextListener(new TimedTextListener($this));
        }

        // 2. 设置播放器
        SimpleSubtitleView subtitleView = $this.binding.subtitleView;
        xyz.doikki.videoplayer.player.AbstractPlayer mediaPlayer = $this.videoView.getMediaPlayer();
        // The subtitle engine is given the current player, which may be null or a type other than
        // SubtitleMediaPlayer.
        subtitleView.engine.mediaPlayer = mediaPlayer;

        // 3. 设置缓存键
        subtitleView.setPlaySubtitleCacheKey($this.playKey);

        // 4. 按优先级自动选择字幕
        // 优先级：保存的偏好路径 > 传入的路径 > 内嵌字幕
        String encodeKey = KeyEncoder.encode($this.playKey);
        // The saved preference is stored under the encoded playKey, so a path chosen earlier for
        // this item wins over everything else.
        String preferredPath = (String) AppUtils.loadObject(encodeKey);
        if(preferredPath != null && !preferredPath.isEmpty()){
            subtitleView.setSubtitlePath(preferredPath);
        }else{
            // A supplied subtitle path is used next. The internal track is the fallback.
            if ($this.subtitlePath != null && $this.subtitlePath.length() > 0) {
                // 外挂字幕
                subtitleView.setSubtitlePath($this.subtitlePath);
            } else if (subtitleView.hasInternalSubtitle) {
                // 内嵌字幕
                subtitleView.useInternalSubtitle = true;

                // Track selection needs trackInfo from this call. A flag left over from an earlier
                // prepare with no trackInfo switches on internal use but selects no track.
                if(trackInfo != null && trackInfo.tracks.size() > 0){
                    String currentLang;
                    boolean isFind = false;
                    // The first track whose lowercased language contains "zh" or "ch" and is not
                    // already selected gets selected, and the loop stops.
                    int index = trackInfo.getSelectedIndex();
                    ArrayList<TrackItem> tracks = trackInfo.tracks;
                    for(TrackItem track: tracks){
                        currentLang = track.language.toLowerCase();
                        if(currentLang.contains("zh") || currentLang.contains("ch")){
                            isFind = true;
                            if(index != track.index){
                                PlayerCore player = (SubtitleMediaPlayer) $this.videoView.getMediaPlayer();
                                player.mediaPlayer.selectTrack(track.index);
                                break;
                            }
                        }
                    }
                    // If no track language matches, the first track in the list is selected.
                    if(!isFind){
                        PlayerCore player = (SubtitleMediaPlayer) $this.videoView.getMediaPlayer();
                        player.mediaPlayer.selectTrack(tracks.get(0).index);
                    }
                }
            }
        }
    }
}
