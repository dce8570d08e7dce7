/*
 * Lists the installed decoders for a video MIME type and keeps three lazily filled static results:
 * all AVC decoders, all HEVC decoders, and the HEVC decoders able to handle 1080p. queryCodecs
 * walks the regular codec list, skips encoders, and collects codec names. With is1080p it also
 * requires height 1080 to be supported at a width of at least 1080, capped at 1920. Exceptions are
 * printed, and whatever was collected up to that point is returned.
 */
package app.media;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.util.Arrays;
import java.util.Set;

public class CodecCaps {
    /**
     * Each field is filled on the first call of its getter and reused afterwards, so a result is
     * never recomputed, even when it is empty.
     */
    public static CodecCaps avc ;
    public static CodecCaps hevc ;
    public static CodecCaps hevc1080p;

    /**
     * A set, so a codec name seen more than once is stored once.
     */
    public Set<String> codecNames = new java.util.HashSet<>();


    @Override
    public String toString() {
        return "codecNames:" + codecNames ;
    }

    public static CodecCaps getAvc() {
        if(avc == null){
            avc = queryCodecs("video/avc" , false) ;
        }
        return avc;
    }

    public static CodecCaps getHevc() {
        if(hevc == null){
            hevc = queryCodecs("video/hevc" , false) ;
        }
        return hevc;
    }

    public static CodecCaps getHevc1080p() {
        if(hevc1080p == null){
            hevc1080p = queryCodecs("video/hevc" , true) ;
        }
        return hevc1080p;
    }

    public static CodecCaps queryCodecs(String mimeType , boolean is1080p){
        CodecCaps caps = new CodecCaps();
        LogUtils.d("MediaCodec", "CodecCaps init : mimeType="+mimeType+",is1080p="+is1080p);
        android.media.MediaCodecList mediacodeclist = null;
        try {
            // The flag 0 selects REGULAR_CODECS, the codecs meant for normal playback, rather than
            // ALL_CODECS.
            mediacodeclist = new android.media.MediaCodecList(0);
            for (android.media.MediaCodecInfo mediacodecinfo : mediacodeclist.getCodecInfos()) {
                if (mediacodecinfo.isEncoder()) {
                    continue ;
                }
                String[] ats;
                ats = mediacodecinfo.getSupportedTypes();
                if (ats == null) {
                    continue ;
                }
                java.util.List list = java.util.Arrays.asList(ats);
                // Matching uses exact string equality against the codec's supported types, so it
                // is case-sensitive.
                if(list.contains(mimeType)){
                    if (is1080p) {
                        android.media.MediaCodecInfo.CodecCapabilities codecCapabilities = mediacodecinfo.getCapabilitiesForType(mimeType) ;
                        android.media.MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities() ;
                        android.util.Range<Integer> heights = videoCapabilities.getSupportedHeights() ;

                        if(heights != null){
                            LogUtils.i("MediaCodec",""+ heights);
                        }else {
                            LogUtils.w("MediaCodec","codec " + mediacodecinfo.getName()  + " => supportedHeights is null");
                        }

                        // A codec whose supported-height range is null or excludes 1080 is skipped
                        // without being logged as unsupported.
                        if(heights != null && heights.contains(1080)){
                            int _1080pHeight = 1080 ;
                            android.util.Range<Integer> widthesFor1080p = videoCapabilities.getSupportedWidthsFor(_1080pHeight);
                            int widthFor1080p = widthesFor1080p.getUpper();
                            // The width cap means an upper width of 4096 is tested as 1920, while
                            // an upper width of 1280 stays 1280 and can still qualify if a
                            // 1280x1080 frame is supported.
                            if(widthFor1080p >= 1920){
                                widthFor1080p = 1920 ;
                            }
                            if(widthFor1080p >= _1080pHeight &&
                                videoCapabilities.isSizeSupported(widthFor1080p , _1080pHeight)){
                                    LogUtils.i("MediaCodec", "name:" + mediacodecinfo.getName()  + ", caps:"+ Arrays.toString(mediacodecinfo.getSupportedTypes()));
                                    caps.codecNames.add(mediacodecinfo.getName()) ;

                            }else {
                                LogUtils.w("MediaCodec","videoCapabilities not Supported ! codec " + mediacodecinfo.getName()  + " => widthFor1080p="+widthFor1080p + ",widthesFor1080p="+widthesFor1080p);
                            }
                        }
                    } else {
                        LogUtils.w("MediaCodec", "name:" + mediacodecinfo.getName() + ", caps:" + Arrays.toString(mediacodecinfo.getSupportedTypes()));
                        caps.codecNames.add(mediacodecinfo.getName());
                    }
                }
            }
        } catch (Exception e) {
            // A failure partway through keeps the names already collected, so the result may be
            // partial.
            e.printStackTrace();
        } finally {
            LogUtils.w("MediaCodec","init Result: "+caps);
        }

        return caps ;
    }
}
