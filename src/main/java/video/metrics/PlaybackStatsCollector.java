/*
 * Gathers statistics for one playback from PlaybackTracker callbacks into public fields, then
 * fillStats copies them into a map. Wall-clock spans come from SystemClock.elapsedRealtime in
 * milliseconds, while positions passed in are divided by 1000 before storing. onBufferStart opens
 * a stall segment, and endSegment, reached from onPause or onStopPlay, closes it and files its
 * duration under the seek target if one is set, else under the buffer position. Play time grows
 * through accumulatePlayTime measured against lastPosition, which onSeek and onRestart move.
 * Static helpers name codec profiles and levels and summarise the first matching decoder as JSON.
 */
package video.metrics;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Range;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import util.JsonUtils;

import playback.PlaybackTracker;

public class PlaybackStatsCollector implements PlaybackTracker {
    /**
     * Set by onStopPlay to milliseconds since onStart, or 0 when onStart never ran.
     */
    public int stayTime;
    /**
     * Stays -1 until the first onRendering after onStart; the -1 check there makes only that first
     * call count.
     */
    public int connectTime = -1;
    /**
     * 1 until onError sets it to 2; nothing here sets it back.
     */
    public int eventType = 1;
    /**
     * mediaTime and playTime are seconds set by onStopPlay; -1 marks them unset, and fillStats
     * leaves out any value of 0 or below.
     */
    public int mediaTime = -1;
    public int playTime = -1;

    public String videoId;
    public String videoUrl;

    /**
     * Each pair is (buffer start position in seconds, stall duration in milliseconds), added by
     * endSegment.
     */
    public ArrayList<android.util.Pair<Integer, Integer>> bufferTimes = new ArrayList<>();
    /**
     * Each pair is (seek target in seconds, duration in milliseconds until the segment closed).
     */
    public ArrayList<android.util.Pair<Integer, Integer>> seekTimes = new ArrayList<>();

    /**
     * Each pair is (error position in seconds, message), added by onError.
     */
    public ArrayList<android.util.Pair<Integer, String>> playerErrors = new ArrayList<>();

    /**
     * -1 before onStart, afterwards one of the STATUS_ values below.
     */
    public int status = -1;

    /**
     * sum of video play time
     */
    public long totalPlayTime;

    public long startRealtime = -1; // elapsedRealtime value when player starts
    /**
     * -1 also means no segment is open, and endSegment then returns at once.
     */
    public long segmentStartRealtime = -1; // elapsedRealtime value when buffering starts
    /**
     * Buffer start position in seconds, reset to -1 once its segment is filed.
     */
    public int pendingMediaTime;

    /**
     * Only a positive value marks the open segment as a seek, so a seek to 0 s is filed as plain
     * buffering.
     */
    public int seekTarget = -1;
    // position from which play time is counted, set on seek
    public long lastPosition = 0;

    public static final int STATUS_START = 0;
    public static final int STATUS_BUFFERING = 1;
    public static final int STATUS_SEEKING = 2;
    public static final int STATUS_RENDERING = 3;
    public static final int STATUS_ERROR = 4;

    /**
     * Holds the value given to the first counted onRendering call.
     */
    public int decoderType = 0;

    public PlaybackStatsCollector() {
    }

    @Override
    public void onVideoInfo(String vid, String url) {
        videoId = vid;
        videoUrl = url;
    }

    /**
     * Stores the target in seconds, for example 65400 ms becomes 65, credits play time up to
     * elapsedMs, then moves lastPosition to the target so later counting starts from there.
     */
    @Override
    public void onSeek(long time, long elapsedMs) {
        seekTarget = (int) (time / 1000);
        accumulatePlayTime(elapsedMs);
        lastPosition = time;
    }

    @Override
    public void onStart() {
        startRealtime = SystemClock.elapsedRealtime();
        status = STATUS_START;
    }

    /**
     * Adds elapsedMs minus lastPosition only when positive; with lastPosition 10000 and elapsedMs
     * 25000 it adds 15000, and with elapsedMs at or below lastPosition it adds nothing. It leaves
     * lastPosition alone, so callers move it themselves.
     */
    public final void accumulatePlayTime(long elapsedMs) {
        if (elapsedMs > lastPosition) {
            totalPlayTime += elapsedMs - lastPosition;
        }
    }

    /**
     * Closes the open segment, if any, timing it from segmentStartRealtime to now in milliseconds
     * and filing it in one of the two lists.
     */
    public final void endSegment(boolean buffering) {
        if (segmentStartRealtime == -1) return;
        final int duration = (int) (SystemClock.elapsedRealtime() - segmentStartRealtime);
        segmentStartRealtime = -1;
        if (seekTarget > 0) {
            seekTimes.add(new android.util.Pair<Integer, Integer>(seekTarget, duration));
        } else {
            bufferTimes.add(new android.util.Pair<Integer, Integer>(pendingMediaTime, duration));
        }
        // The flag only picks the resulting status: onStopPlay passes true and leaves SEEKING or
        // BUFFERING, onPause passes false and sets RENDERING.
        if (buffering) {
            status = seekTarget > 0 ? STATUS_SEEKING : STATUS_BUFFERING;
        } else {
            status = STATUS_RENDERING;
        }
        // Cleared so the next segment does not inherit this one's seek target or position.
        seekTarget = -1;
        pendingMediaTime = -1;
    }

    /**
     * Status becomes RENDERING only when a segment was open, because endSegment returns early
     * otherwise.
     */
    @Override
    public void onPause() {
        endSegment(false);
    }

    /**
     * A second call before endSegment replaces the start time and position, so only the latest
     * start is measured.
     */
    @Override
    public void onBufferStart(long time) {
        segmentStartRealtime = SystemClock.elapsedRealtime();
        pendingMediaTime = (int) (time / 1000);
        status = STATUS_BUFFERING;
    }

    /**
     * Credits play time up to elapsedMs, then resets lastPosition to 0 so counting starts over
     * from zero.
     */
    @Override
    public void onRestart(long elapsedMs) {
        accumulatePlayTime(elapsedMs);
        if (LogUtils.isEnabled) LogUtils.d("onRestart " + elapsedMs + " " + totalPlayTime + " " + lastPosition);
        lastPosition = 0;
    }

    @Override
    public void onStopPlay(long time, long elapsedMs) {
        // Play time is credited and any open segment filed before the final figures are taken.
        accumulatePlayTime(elapsedMs);
        endSegment(true);
        mediaTime = (int) (time / 1000);
        playTime = (int) (elapsedMs / 1000);
        // stayTime needs a positive startRealtime, so without onStart it stays 0.
        stayTime = startRealtime > 0 ? (int) (SystemClock.elapsedRealtime() - startRealtime) : 0;
        if (LogUtils.isEnabled)LogUtils.d("onStopPlay " + time + " " + elapsedMs + "  " + lastPosition + " " + totalPlayTime + " " + stayTime + " " + connectTime);
    }


    /**
     * Errors are recorded in order with their position in seconds, and status stays ERROR until
     * another callback changes it.
     */
    @Override
    public void onError(long time, String message) {
        eventType = 2;
        playerErrors.add(new android.util.Pair<Integer, String>((int) (time / 1000), message));
        status = STATUS_ERROR;
    }

    @Override
    public void onRendering(int decoderType) {
        // Ignored before onStart and after the first counted call; with start at 1000 and
        // rendering at 1850, connectTime is 850.
        if (startRealtime == -1 || connectTime != -1) return;
        connectTime = (int) (SystemClock.elapsedRealtime() - startRealtime);
        status = STATUS_RENDERING;
        this.decoderType = decoderType;
    }

    /**
     * type, vid, url, player_status and vdec_type are always written; every other key appears only
     * when its value is positive or its list is non-empty, and the lists go in as JSON.
     */
    public void fillStats(HashMap<String, Object> sink) {
        sink.put("type", eventType);
        sink.put("vid", videoId);
        sink.put("url", videoUrl);
        if (mediaTime > 0)
            sink.put("media_time", mediaTime);
        if (playTime > 0)
            sink.put("play_time", playTime);
        if (connectTime > 0)
            sink.put("connect_time", connectTime);
        if (stayTime > 0)
            sink.put("stay_time", stayTime);

        if (bufferTimes.size() > 0)
            sink.put("buffer_time", JsonUtils.pairListToJsonObject(bufferTimes));

        if (totalPlayTime > 0) {
            // Integer division turns milliseconds into whole seconds, so 15999 becomes 15.
            sink.put("total_play_time", totalPlayTime / 1000);
        }

        if (seekTimes.size() > 0)
            sink.put("seek_time", JsonUtils.pairListToJsonObject(seekTimes));

        if (playerErrors.size() > 0)
            sink.put("player_error_info", JsonUtils.pairListToJsonObject(playerErrors));

        sink.put("player_status", status);
        sink.put("vdec_type", decoderType);
    }

    /**
     * Names the listed HEVC and AVC profiles; any other profile, or any other MIME type, yields
     * "Unknown" followed by the decimal value.
     */
    public static String getProfileName(String mimeType, int profile) {
        switch (mimeType) {
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                switch (profile) {
                    case MediaCodecInfo.CodecProfileLevel.HEVCProfileMain:
                        return "Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10:
                        return "Main10";
                    case MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10:
                        return "Main10HDR10";
                }
                return "Unknown" + profile;
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                switch (profile) {
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                        return "Baseline";
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                        return "Main";
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileExtended:
                        return "Extends";
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                        return "High";
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10:
                        return "High10";
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422:
                        return "High422";
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444:
                        return "High444";
                }
                return "Unknown" + profile;
        }
        return "Unknown" + profile;
    }

    /**
     * HEVC names combine level and tier, AVC names give only the level; anything else falls back
     * to "Unknown" plus the value.
     */
    public static String getLevelName(String mimeType, int level) {
        switch (mimeType) {
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                switch (level) {
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel1:
                        return "L1-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel1:
                        return "L1-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel2:
                        return "L2-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel2:
                        return "L2-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel21:
                        return "L2.1-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel21:
                        return "L2.1-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel3:
                        return "L3-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel3:
                        return "L3-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel31:
                        return "L3.1-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel31:
                        return "L3.1-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel4:
                        return "L4-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel4:
                        return "L4-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel41:
                        return "L4.1-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel41:
                        return "L4.1-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel5:
                        return "L5-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel5:
                        return "L5-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51:
                        return "L5.1-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel51:
                        return "L5.1-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel52:
                        return "L5.2-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel52:
                        return "L5.2-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel6:
                        return "L6-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel6:
                        return "L6-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel61:
                        return "L6.1-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel61:
                        return "L6.1-High";
                    case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel62:
                        return "L6.2-Main";
                    case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel62:
                        return "L6.2-High";
                }
                return "Unknown" + level;
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                switch (level) {
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
                        return "L1";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
                        return "L1b";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
                        return "L1.1";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
                        return "L1.2";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
                        return "L1.3";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                        return "L2";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                        return "L2.1";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                        return "L2.2";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                        return "L3";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                        return "L3.1";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                        return "L3.2";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel4:
                        return "L4";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel41:
                        return "L4.1";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel42:
                        return "L4.2";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel5:
                        return "L5";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel51:
                        return "L5.1";
                    case MediaCodecInfo.CodecProfileLevel.AVCLevel52:
                        return "L5.2";
                }
                return "Unknown" + level;
        }
        return "Unknown" + level;
    }

    /**
     * Picks the first non-encoder in the REGULAR_CODECS list whose supported types match mimeType
     * ignoring case, builds a map of its name, profile levels, bitrate cap and 720p/1080p limits,
     * and stores it as JSON in dest under keyPrefix. When no decoder matches, dest is left
     * unchanged.
     */
    public static final void collectCodecCapabilities(String mimeType, HashMap<String, Object> dest, String keyPrefix) {
        try {
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            final MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
            MediaCodecInfo codecInfo = null;
            // The search stops at the first match, so list order decides which decoder is
            // described.
            for (int i = 0; i < codecInfos.length; i++) {
                boolean foundCodec = false;
                MediaCodecInfo info = codecInfos[i];
                if (info.isEncoder()) continue;
                final String[] types = info.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        foundCodec = true;
                        break;
                    }
                }
                if (foundCodec) {
                    codecInfo = info;
                    break;
                }
            }
            if (codecInfo == null)
                return;
            HashMap<String, Object> result = new HashMap<>();
            result.put("codec", codecInfo.getName());
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);

            // Several entries with the same profile name collect into one list of level names,
            // duplicates included.
            HashMap<String, java.util.ArrayList<String>> profileMap = new HashMap<>();
            for (int i = 0; i < capabilities.profileLevels.length; i++) {
                MediaCodecInfo.CodecProfileLevel profileLevel = capabilities.profileLevels[i];
                String profileName = getProfileName(mimeType, profileLevel.profile);
                ArrayList<String> levels = profileMap.get(profileName);
                if (levels == null) {
                    levels = new ArrayList<String>();
                    profileMap.put(profileName, levels);
                }
                levels.add(getLevelName(mimeType, profileLevel.level));
            }
            result.put("profile_levels", JsonUtils.mapToJson(profileMap));
            MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();

            Range<Integer> bitrateRange = videoCapabilities.getBitrateRange();
            // Only the upper bound of the bitrate range is kept, as a string.
            if (bitrateRange != null)
                result.put("max_bitrate", bitrateRange.getUpper().toString());
            // The "#0.0" pattern gives one decimal, so 1920 becomes "1920.0" and 59.94 becomes
            // "59.9".
            DecimalFormat formatter = new DecimalFormat("#0.0");
            Range<Integer> heights = videoCapabilities.getSupportedHeights();
            result.put("heights", heights == null ? "[0,0]" : heights.toString());
            if (heights != null && heights.contains(720)) {
                Range<Integer> widths = videoCapabilities.getSupportedWidthsFor(720);
                result.put("max_width_720p", formatter.format(widths.getUpper()));
                // Width is capped at 1280, so an upper bound of 4096 is checked as 1280x720; the
                // size is confirmed before asking for frame rates, because
                // getSupportedFrameRatesFor rejects sizes the decoder cannot handle.
                int maxWidth = Math.min(1280, widths.getUpper());
                if (maxWidth >= 720 && videoCapabilities.isSizeSupported(maxWidth, 720)) {
                    Range<Double> fpses = videoCapabilities.getSupportedFrameRatesFor(maxWidth, 720);
                    result.put("max_fps_720p", formatter.format(fpses.getUpper()));
                } else {
                    // "0.0" is written whenever the size cannot be checked, so the max_fps_720p
                    // key is always present.
                    result.put("max_fps_720p", "0.0");
                }
            } else {
                result.put("max_fps_720p", "0.0");
            }
            if (heights != null && heights.contains(1080)) {
                Range<Integer> widths = videoCapabilities.getSupportedWidthsFor(1080);
                result.put("max_width_1080p", formatter.format(widths.getUpper()));
                // The same check for 1080 lines, with width capped at 1920.
                int maxWidth = Math.min(1920, widths.getUpper());
                if (maxWidth >= 1080 && videoCapabilities.isSizeSupported(maxWidth, 1080)) {
                    Range<Double> fpses = videoCapabilities.getSupportedFrameRatesFor(maxWidth, 1080);
                    result.put("max_fps_1080p", formatter.format(fpses.getUpper()));
                } else {
                    result.put("max_fps_1080p", "0.0");
                }
            } else {
                result.put("max_fps_1080p", "0.0");
            }

            dest.put(keyPrefix, JsonUtils.mapToJson(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
