/*
 * Renders song search results. Each row gets a cross-faded cover image, labelled text fields that
 * hide themselves when empty, and a FLAC button that is shown only when the result flags FLAC
 * support. setView joins each label and value with a colon. The caller registers the FLAC click
 * handler through the setter, and clicks that arrive while no handler is set are ignored.
 */
package com.ralverel.toolbox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvatra.lib.common.adapter.BaseBindingAdapter;
import com.ralverel.toolbox.databinding.ItemMusicBinding;
import com.ralverel.toolbox.vo.SearchMusicResVO;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class MusicAdapter extends BaseBindingAdapter<SearchMusicResVO> {

    /**
     * Set by setOnOnFlacClickListener and may stay null. The click lambda reads this field at
     * click time, not at bind time, so a listener set after binding still receives clicks.
     */
    private BaseBindingAdapter.ItemClickListener<SearchMusicResVO> clickFlacListener;

    @Override
    public void onBindView(ViewBinding binding, SearchMusicResVO value, int position, int viewType, List<SearchMusicResVO> dataList) {
        // A null entry leaves the row's views untouched, so they keep whatever an earlier bind put
        // there.
        if (value == null) {
            return;
        }
        var b = (ItemMusicBinding) binding;

        // A new cross-fade factory is built on every bind. Enabling cross-fade lets the previous
        // drawable fade out while the cover fades in.
        DrawableCrossFadeFactory.Builder options = new DrawableCrossFadeFactory.Builder();
        options.setCrossFadeEnabled(true);
        Glide.with(context).load(value.getMvPic()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(options.build())).into(b.imgBack);

        String artistName = value.getArtistName();
        String artistEnName = value.getArtistEnName();
        // The singer text is empty when artistName is empty, even if an English name exists.
        // Otherwise it is artistName alone, or both names joined by "-", e.g. "A" and "B" give
        // "A-B".
        String name = "";

        if (!TextUtils.isEmpty(artistName)) {
            name = artistName;
            if (!TextUtils.isEmpty(artistEnName)) {
                name = name + "-" + artistEnName;
            }
        }

        setView("歌名", value.getSongName(), b.songName);
        setView("歌手", name, b.singerName);
        setView("专辑", value.getAlbumName(), b.albumName);
        // An empty score hides its view, like any other empty field.
        setView("评分", value.getScore100(), b.score100);

        // Objects.equals is null-safe, so a missing flag counts as unsupported. Only the exact
        // string "1" shows the button.
        if (Objects.equals(value.getSupportFlac(), "1")) {
            b.supportFlac.setVisibility(View.VISIBLE);
            // position is captured at bind time, so the listener reports the position the row had
            // when it was bound.
            b.supportFlac.setOnClickListener(v -> {
                if (clickFlacListener != null) clickFlacListener.onItemClick(v, value, position);
            });
        } else {
            b.supportFlac.setVisibility(View.GONE);
        }
    }

    public MusicAdapter(List<SearchMusicResVO> datas) {
        super(datas);
    }

    /**
     * Shows textView only when text is non-empty, as "prefix:text", e.g. ("歌名", "X") gives "歌名:X".
     * An empty prefix leaves the text bare, and empty text hides the view.
     */
    private void setView(String prefix, String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(prefix)) {
                textView.setText(prefix + ":" + text);
            } else {
                textView.setText(text);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBinding.class;
    }

    @Override
    public int getItemViewType(int position, SearchMusicResVO searchMusicResVO) {
        // Every row reports view type 1, the only layout this adapter has.
        return 1;
    }

    public void setOnOnFlacClickListener(BaseBindingAdapter.ItemClickListener<SearchMusicResVO> v) {
        this.clickFlacListener = v;
    }

    /**
     * The interface declares a type parameter named SearchMusicResVO that shadows the class of
     * that name, which is why its method uses the fully qualified type. The setter takes
     * BaseBindingAdapter.ItemClickListener, not this interface.
     */
    public interface OnFlacClickListener<SearchMusicResVO> {
        void onFlacClick(View v, com.ralverel.toolbox.vo.SearchMusicResVO value, int position);
    }
}
