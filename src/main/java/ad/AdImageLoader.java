package ad;

import android.content.Context;
import android.widget.ImageView;
import bg.ImageCallback;

/**
 * 图片加载工具类
 */
public interface AdImageLoader {
    /**
     * 图片加载
     *
     * @param context        上下文
     * @param imageUrl       图片链接
     * @param finalImageView 展示图片的最内层的ImageView
     */
    void loadImage(Context context, String imageUrl, ImageView finalImageView);

    /**
     * 图片加载
     *
     * @param context              上下文
     * @param imageUrl             图片链接
     * @param finalImageView          图片存放的所要展示的ImageView
     * @param imageCallback 接收加载图片后的回调
     */
    void loadImageWithCallback(Context context, String imageUrl, ImageView finalImageView, ImageCallback imageCallback);
}
