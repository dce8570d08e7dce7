/*
 * Saves and restores an unfinished download's state as JSON. toJson writes the length, the encoded
 * media file record and each slice as a [start, end] pair. fromJson reads them back into a given
 * SliceInfo and builds slices whose limit equals their saved end.
 */
package app.videocache;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What the ".slice" file keeps of an unfinished download: the slices already on disk, the media
 * file they belong to and the length saved with them.
 */
public class SliceInfo {

    /**
     * One shared codec, which has no fields of its own.
     */
    public static final Codec sliceCodec = new Codec();

    public FileBean fileBean;
    public ArrayList<Slice> slices;
    public int fileLength;

    public static class Codec {

        public String toJson(SliceInfo info) {
            try {
                JSONObject object = new JSONObject();
                object.put("fileLength", info.fileLength);
                if (info.fileBean != null) {
                    object.put("fileBean", info.fileBean.encode());
                }
                JSONArray slices = new JSONArray();
                if (info.slices != null) {
                    for (Slice slice : info.slices) {
                        // Only start and end are written, so a restored slice covers just the
                        // bytes that were on disk, and its download limit and running state are
                        // not kept.
                        slices.put(new JSONArray().put(slice.getStart()).put(slice.getEnd()));
                    }
                }
                object.put("slices", slices);
                return object.toString();
            } catch (JSONException e) {
                return "";
            }
        }

        public void fromJson(SliceInfo info, JSONObject object) throws JSONException {
            // fileLength and slices are required, so getInt and getJSONArray throw JSONException
            // when they are absent; fileBean is optional and left unchanged when missing. Example:
            // {"fileLength":100,"slices":[[0,40]]} gives one slice with start 0, end 40 and limit
            // 40.
            info.fileLength = object.getInt("fileLength");
            JSONObject fileBean = object.optJSONObject("fileBean");
            if (fileBean != null) {
                info.fileBean = FileBean.Companion.fromJson(fileBean);
            }
            JSONArray slices = object.getJSONArray("slices");
            ArrayList<Slice> list = new ArrayList<>();
            for (int i = 0; i < slices.length(); i++) {
                JSONArray pair = slices.getJSONArray(i);
                list.add(new Slice(pair.getInt(0), pair.getInt(1)));
            }
            info.slices = list;
        }
    }
}
