/*
 * Holds one key for the full-screen video feed ad placement id.
 */
package app.prefs;

public final class FlowAdKeys {

    // 全屏视频 快手信息流 广告位id
    public static final String fullVideoInfoFlowPosId = "key.full.video.info.flow.kuai.shou.pos.id";
}
