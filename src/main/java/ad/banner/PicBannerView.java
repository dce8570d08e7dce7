/*
 * Shows an image-only banner. It inflates the picture layout and looks up the image, content
 * container, target and source labels and close button. The title, description and action button
 * stay null, so bindData's null checks skip them.
 */
package ad.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrizo.R;

/**
 * Describe: 图片广告。
 */

public class PicBannerView extends BannerTemplate {

    public PicBannerView(ViewGroup parent) {
        super(parent);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getContainer() {
        return rootView;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(R.layout.calrizo_banner_template_style_pic, parentGroup, false);
        picView = rootView.findViewById(R.id.calrizo_banner_iv_pic);
        contentContainer = rootView.findViewById(R.id.calrizo_banner_content_container);
        adTargetView = rootView.findViewById(R.id.calrizo_banner_tv_ad_target);
        adSourceView = rootView.findViewById(R.id.calrizo_banner_tv_ad_source);
        closeView = rootView.findViewById(R.id.calrizo_banner_iv_close);
    }

    /**
     * Nothing is registered, so the image keeps the size given by the layout XML.
     */
    @Override
    public void initListeners() {

    }
}
