/*
 * Lets the user pick an image, shows it fitted to the screen, and reads the color of the pixel
 * under a movable crosshair. Each touch goes to one of two paths, chosen by the xuan flag.
 * onSelectMove moves the crosshair view, maps its screen position back through the shared image
 * matrix to bitmap coordinates, and then calls setLayoutPosition to sample the pixel and place the
 * info card. moveArate instead drags or pinch-zooms the image by rewriting that same matrix. init
 * creates the matrices and points both paths use, and setImgFitCenter rebuilds the matrix from
 * originalMat whenever a new bitmap arrives.
 */
package com.ralverel.toolbox.activity;

import app.imageutil.AppPrefs;
import util.ImageCallback;
import app.imageutil.ImageFileUtils;
import text.TextBuilder;
import com.gyf.immersionbar.ImmersionBar;
import es.dmoral.toasty.Toasty;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityPictureColorBinding;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionRequester;

public class PictureColorActivity extends BaseActivity<ActivityPictureColorBinding> {

    // 当触碰时候记录性状
    public static final int NONE = 0; // 初始状态
    /**
     * Values held in mode while a gesture is active; NONE means no drag or zoom is in progress.
     */
    public static final int DRAG = 1; // 拖动
    public static final int ZOOM = 2; // 缩放
    /**
     * Channels of the most recently sampled pixel, written only when the crosshair is inside the
     * bitmap.
     */
    public int r, g, b, a;

    private PointF img_Point;
    private PointF down_Point;
    private PointF start_Point;

    private PointF mid_Point;
    /**
     * savedMat is the image matrix at gesture start, matrix is the working matrix applied to
     * mImageView1, and originalMat is the view's matrix captured at first load, which
     * setImgFitCenter starts from.
     */
    private Matrix savedMat, matrix, originalMat;

    /**
     * While mck reports busy, ACTION_DOWN does not start a drag; onImageReady re-fits the image.
     */
    public ImageCallback mck;
    private String Pcsize, Pcname = "无", Pcpath = "无";
    /**
     * beforeLenght is the finger spacing when a pinch starts; scale is reused both as the fit
     * scale and as the per-move zoom ratio.
     */
    private float beforeLenght, afterLenght, scale;
    public int tc;

    private float screenW;
    private float screenH;
    /**
     * Set in init to the status bar height plus 152dp and subtracted from screen height as the
     * space the image cannot use.
     */
    private float statusBarH = 0;
    private int mode = 0;
    public Bitmap mbitmap;
    /**
     * True means touches move the crosshair, false means they pan or zoom the image; the suo
     * button toggles it.
     */
    private boolean xuan = true;

    /**
     * Prepends blue, green, red, then alpha, and pads a leading zero whenever the length turns
     * odd, so each channel gets two digits. Example a=255,r=0,g=16,b=5: "05", then "1005", then
     * "001005", then "ff001005".
     */
    private String getHexC(int alpha, int red, int green, int blue) {
        String c2 = "";
        for (int i = 0; i < 4; i++) {
            int num;
            switch (i) {
                case 0:
                    num = blue;
                    break;
                case 1:
                    num = green;
                    break;
                case 2:
                    num = red;
                    break;
                case 3:
                    num = alpha;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + i);
            }
            String s = Integer.toHexString(num);
            c2 = s + c2;
            if (c2.length() % 2 != 0) {
                c2 = "0" + c2;
            }
        }
        return c2;
    }

    /**
     * x,y is the crosshair's screen position and bX,bY the bitmap pixel under it. The card is
     * offset 16dp right and up from the point, then flipped to the other side when it would run
     * toward the screen edge.
     */
    public void setLayoutPosition(int x, int y, int bX, int bY) {
        int d = AppPrefs.dp2px(this, 16);
        x = x + d;
        y = y - d;
        // On the right half the card moves left by its width plus 32dp. Example x=100: 116 becomes
        // 84-width, so its right edge sits 16dp left of the point.
        if (x > screenW / 2) {
            x = x - binding.mLayout1.getWidth() - AppPrefs.dp2px(this, 32);
        }
        // In the upper half of the usable area the card drops below the point, so its top lands
        // 16dp under it.
        if (y < (screenH - statusBarH) / 2) {
            y = y + binding.mLayout1.getHeight() + AppPrefs.dp2px(this, 32);
        }
        // 设备显示信息位置
        binding.mLayout1.layout(x, y - binding.mLayout1.getHeight(), x + binding.mLayout1.getWidth(), y);

        // Bitmap.getPixel throws for coordinates outside the bitmap, so out-of-range positions
        // only clear the labels.
        if (bX >= 0 && bX < mbitmap.getWidth() && bY >= 0 && bY < mbitmap.getHeight()) {
            int color = mbitmap.getPixel(bX, bY);
            a = Color.alpha(color);
            r = Color.red(color);
            g = Color.green(color);
            b = Color.blue(color);
            // Coordinates are shown 1-based.
            binding.mTVx.setText(TextBuilder.of("x=").append(bX + 1).toString());
            binding.mTVy.setText(TextBuilder.of("y=").append(bY + 1).toString());
            binding.mTVa.setText(TextBuilder.of("A=").append(a).toString());
            binding.mTVc.setText(TextBuilder.of("R=").append(r).toString());
            binding.mTVg.setText(TextBuilder.of("G=").append(g).toString());
            binding.mTVb.setText(TextBuilder.of("B=").append(b).toString());
            // Shown as AARRGGBB in upper case; the copy button copies this text.
            binding.mTVr.setText(TextBuilder.of("#").append(getHexC(a, r, g, b).toUpperCase()).toString());
            setTextColor(r, g, b);
        } else {
            binding.mTVx.setText("");
            binding.mTVy.setText("");
            binding.mTVa.setText("");
            binding.mTVr.setText("脱离图片范围");
            binding.mTVg.setText("");
            binding.mTVb.setText("");
            binding.mTVc.setText("");
        }
    }

    /**
     * Weights R, G and B by 0.299, 0.587 and 0.114, giving a brightness from 0 to 255. Above 191
     * the text, card stroke and crosshair lines turn black, otherwise white. Yellow (255,255,0)
     * gives about 226, so black; pure red gives about 76, so white.
     */
    private void setTextColor(int red, int green, int blue) {
        TextView mTVc = binding.mTVc;
        //计算亮度
        double sum = red * 0.299 + (green * 0.587 + blue * 0.114);
        if (sum > 191) {
            mTVc.setTextColor(Color.parseColor("#000000"));
            binding.mTVx.setTextColor(Color.parseColor("#000000"));
            binding.mTVy.setTextColor(Color.parseColor("#000000"));
            binding.mTVa.setTextColor(Color.parseColor("#000000"));
            binding.mTVr.setTextColor(Color.parseColor("#000000"));
            binding.mTVg.setTextColor(Color.parseColor("#000000"));
            binding.mTVb.setTextColor(Color.parseColor("#000000"));
            binding.mLayout1.setStrokeColor(Color.parseColor("#000000"));
            binding.mLayout1.setCardBackgroundColor(Color.rgb(red, green, blue));
            binding.mImageView2.setLineaColor(0, 0, 0);
        } else {
            mTVc.setTextColor(Color.parseColor("#FFFFFF"));
            binding.mTVx.setTextColor(Color.parseColor("#FFFFFF"));
            binding.mTVy.setTextColor(Color.parseColor("#FFFFFF"));
            binding.mTVa.setTextColor(Color.parseColor("#FFFFFF"));
            binding.mTVr.setTextColor(Color.parseColor("#FFFFFF"));
            binding.mTVg.setTextColor(Color.parseColor("#FFFFFF"));
            binding.mTVb.setTextColor(Color.parseColor("#FFFFFF"));
            binding.mLayout1.setStrokeColor(Color.parseColor("#FFFFFF"));
            binding.mLayout1.setCardBackgroundColor(Color.rgb(red, green, blue));
            binding.mImageView2.setLineaColor(255, 255, 255);
        }
    }

    /**
     * Reads the internal status_bar_height resource id by reflection. Any failure is caught and
     * the method returns 0.
     */
    public float getStatusHeight(Activity activity) {
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int top = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = activity.getResources().getDimensionPixelSize(top);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public void init() {
        screenW = context.getResources().getDisplayMetrics().widthPixels;
        screenH = context.getResources().getDisplayMetrics().heightPixels;
        statusBarH = getStatusHeight(this) + AppPrefs.dp2px(context, 152.0F);
        start_Point = new PointF();
        mid_Point = new PointF();
        matrix = new Matrix();
        savedMat = new Matrix();
        originalMat = new Matrix();

        down_Point = new PointF();
        img_Point = new PointF();
        binding.mImageView2.setVisibility(View.GONE);
        binding.mImageView1.setImageBitmap(null);

        binding.mTVr.setText("请选择图片");

        // mck re-fits the bitmap when it reports the image ready.
        mck = new ImageCallback() {
            @Override
            public void onImageReady() {
                setImgFitCenter();
            }
        };
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        binding.toolbar.setTitle("图片取色");
        binding.toolbar.setSubtitle("获取图片某一点的颜色值");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Decodes the picked image through its file path. A null decode leaves the current bitmap
        // in place.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                Bitmap decoded = BitmapFactory.decodeFile(ImageFileUtils.getPathFromUri(context, uri));
                if (decoded == null) {
                    return;
                }
                // originalMat is captured only on the first load. Later loads reuse it because by
                // then the view holds the fitted or zoomed matrix.
                boolean firstLoad = mbitmap == null;
                // A mutable ARGB_8888 copy, so getPixel returns full ARGB values.
                mbitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
                binding.mImageView1.setImageBitmap(mbitmap);
                if (firstLoad) {
                    originalMat.set(binding.mImageView1.getImageMatrix());//初始化一下图片坐标属性
                }
                setImgFitCenter();//图片全屏居中
            }
        });
        // Asks for storage access before opening the picker, which launches only when every
        // requested permission is granted. A permanent denial sends the user to the permission
        // screen instead.
        binding.xztp.setOnClickListener(v -> new PermissionRequester(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new PermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (doNotAskAgain) {
                    PermissionRequester.startPermissionActivity(PictureColorActivity.this, permissions);
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean isAll) {
                if (isAll) {
                    launcher.launch("image/*");
                }
            }
        }));
        binding.copy.setOnClickListener(v -> {
            // Copies whatever mTVr shows, which can be a status message rather than a color code.
            ClipData clip = ClipData.newPlainText("clipboard", String.valueOf(binding.mTVr.getText()));
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将ClipData内容放到系统剪贴板里。
            clipboard.setPrimaryClip(clip);
            Toasty.success(context, "复制成功", 0, true).show();
        });
        binding.suo.setOnClickListener(v -> {
            if (xuan) {
                xuan = false;
                binding.mLayout1.setVisibility(View.GONE);
                binding.mImageView2.setVisibility(View.GONE);
                binding.suo.setText("取色");
            } else {
                xuan = true;
                binding.mLayout1.setVisibility(View.VISIBLE);
                binding.mImageView2.setVisibility(View.VISIBLE);
                binding.suo.setText("缩放图片");
            }
        });
        // Runs after the listeners are set, but before any image can be picked, so the launcher
        // callback finds originalMat already created.
        init();
    }

    public void moveArate(MotionEvent event) {
        // Masking removes the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!mck.isBusy()) {
                    mode = DRAG;
                    // 初始化属性
                    savedMat.set(binding.mImageView1.getImageMatrix());
                    //记录下第一个点的位置
                    start_Point.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Starts from savedMat on each move, so translations do not pile up across
                    // events.
                    matrix.set(savedMat);
                    matrix.postTranslate(event.getX() - start_Point.x, event.getY() - start_Point.y);
                } else if (mode == ZOOM && event.getPointerCount() == 2) {
                    afterLenght = spacing(event);
                    // Spacing of 10px or less is ignored to avoid extreme ratios from nearly
                    // touching fingers.
                    if (afterLenght > 10) {
                        scale = afterLenght / beforeLenght;
                        matrix.set(savedMat);
                        // pos是matrix矩阵的值，pos[0]是x轴拉伸数
                        float[] pos = new float[9];
                        matrix.getValues(pos);
                        //超出范围就把放大倍数设置为1。
                        if ((pos[0] < 0.25f && scale < 1) || (pos[0] > 4 && scale > 1)) {
                            scale = 1;
                        }
                        // The pivot is the finger midpoint with its y reduced by statusBarH.
                        matrix.postScale(scale, scale, mid_Point.x, mid_Point.y - statusBarH);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only with exactly two pointers more than 10px apart, and snapshots
                // the matrix, spacing and midpoint.
                if (event.getPointerCount() == 2 && spacing(event) > 10f) {
                    mode = ZOOM;
                    // 初始化属性
                    savedMat.set(binding.mImageView1.getImageMatrix());
                    beforeLenght = spacing(event);
                    mid_Point.set((event.getX(1) + event.getX(0)) / 2.0f, (event.getY(1) + event.getY(0)) / 2.0f);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the zoom; the remaining finger does not drag until a
                // new ACTION_DOWN.
                mode = NONE;
                break;
        }
        // Applied on every event, so the last computed matrix persists after the gesture ends.
        binding.mImageView1.setImageMatrix(matrix);
    }

    public void onSelectMove(MotionEvent event) {
        binding.mImageView2.setVisibility(View.VISIBLE);
        // Unmasked, so only single-pointer down and move events match.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down_Point.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves the crosshair by the delta since the last event, then resets the reference
                // point so each delta stays incremental.
                binding.mImageView2.postPosition(event.getX() - down_Point.x, event.getY() - down_Point.y);
                down_Point.set(event.getX(), event.getY());
                break;
        }
        float[] pos = new float[9];
        // The matrix holds only translation and uniform scale, so pos[2], pos[5] and pos[0] invert
        // it. Example: crosshair x 300, offset 100, scale 2 gives pixel 100.
        matrix.getValues(pos);
        //X坐标 = (实时中心x坐标-图片偏移x坐标)/放大率
        //Y坐标 = (实时中心y坐标-图片偏移y坐标)/放大率
        img_Point.set((binding.mImageView2.get_x() - pos[2]) / pos[0], (binding.mImageView2.get_y() - pos[5]) / pos[0]);
        //刷新位置
        setLayoutPosition((int) binding.mImageView2.get_x(), (int) binding.mImageView2.get_y(), (int) img_Point.x, (int) img_Point.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bitmap loaded, every touch just restores the prompt and is consumed.
        if (mbitmap == null) {
            binding.mTVr.setText("请选择图片");
            return true;
        }
        //true则移动选择框，false则缩放图片
        if (xuan) {
            onSelectMove(event);
        } else {
            moveArate(event);
        }
        return true;
    }

    public void setImgFitCenter() {
        float bmWidth = mbitmap.getWidth();//图片的宽度
        float bmHeight = mbitmap.getHeight();//图片的高度
        // Compares aspect ratios to pick which side fills. Example: a 1000x2000 bitmap (ratio 0.5)
        // in a 1080x1800 area (0.6) fits height, so scale is 0.9 and the width is 900.
        if (bmWidth / bmHeight < screenW / (screenH - statusBarH)) {//适合高
            scale = (screenH - statusBarH) / bmHeight;//适合高
        } else {//适合宽
            scale = screenW / bmWidth;//适合宽
        }
        // Starting from originalMat discards earlier pans and zooms.
        matrix.set(originalMat);
        // Centers the unscaled bitmap in the usable area. Scaling about that same center then
        // keeps it centered.
        matrix.postTranslate((screenW - bmWidth) / 2.0F, (screenH - statusBarH - bmHeight) / 2.0F);
        //缩放图片，前两个是缩放比例参数.后两个是缩放中心点坐标
        matrix.postScale(scale, scale, (screenW / 2.0F), (screenH - statusBarH) / 2.0F);
        binding.mImageView1.setImageMatrix(matrix);
    }

    /**
     * 计算两指间的距离
     */
    public float spacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1. Both callers check for two pointers first,
        // since index 1 must exist.
        float xx = event.getX(0) - event.getX(1);
        float yy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(yy * yy + xx * xx);
    }
}
