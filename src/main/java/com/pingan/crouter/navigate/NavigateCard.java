package com.pingan.crouter.navigate;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pingan.crouter.callback.NavigateCallback;
import com.pingan.crouter.crouter_core.DestinationRouter;
import com.pingan.crouter.navigate.base.BaseCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 跳转card
 **/

public class NavigateCard extends BaseCard {
    /**
     * 构建跳转card
     **/
    public static class Builder {

        /**
         * Only one of uri or path is set by the constructors. The other keeps its default: null
         * for uri, "" for path.
         */
        private Uri uri;
        private String path = "";
        @Deprecated
        private String group = "";
        private Bundle bundle = new Bundle();
        /**
         * The builder starts at -1 while the card's own field starts at 0. Whatever value is held
         * here is copied to the card unchanged by build().
         */
        private int flags = -1;
        private String action = "";

        public Builder(Uri uri) {
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                throw new RuntimeException("Parameter uri invalid!");
            }
            this.uri = uri;
        }

        /**
         * A path must start with "/" and contain a second "/". For example, "/user/detail" is
         * accepted, while "/user" and "user/detail" throw.
         */
        public Builder(String path) {
            if (TextUtils.isEmpty(path)) {
                throw new RuntimeException("Parameter path invalid!");
            }
            if (!path.startsWith("/")) {
                throw new RuntimeException("Parameter path don`t start with /");
            }
            // The search starts at index 1 so the leading slash is not counted. For "/a/b" the
            // second slash is found at index 2.
            if (path.indexOf("/", 1) == -1) {
                throw new RuntimeException("Parameter path must has two / at least, such as /partOne/partTwo or /partOne/partTwo/...");
            }

            this.path = path;
        }

        /**
         * Add special flags to the intent
         */
        public Builder addFlags(int flag) {
            // The flag is ORed into the current value, so several calls combine their bits rather
            // than replacing each other.
            flags = (flags == -1) ? flag : (flags | flag);
            return this;
        }

        /**
         * 完成创建
         */
        public NavigateCard build() {
            // The card takes over the builder's Bundle object itself, so any later with* calls on
            // this builder also change that card's extras.
            return new NavigateCard(this);
        }

        public String getAction() {
            return action;
        }

        public String getPath() {
            return path;
        }

        public Uri getUri() {
            return uri;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        /**
         * Inserts a Boolean value into the mapping of the underlying Bundle, replacing any existing value for
         * the given key.
         *
         * @param key   a String, or null
         * @param value a boolean
         * @return current
         */
        public Builder withBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        /**
         * 参数透传
         */
        public Builder withBundle(Bundle bundle) {
            // This swaps out the whole underlying Bundle, so values added earlier through other
            // with* calls are dropped. A null here becomes an empty Bundle at build().
            this.bundle = bundle;
            return this;
        }

        /**
         * Inserts a Bundle value into the mapping of the underlying Bundle, replacing any existing value for
         * the given key.
         *
         * @param key   a String, or null
         * @param value a Bundle object, or null
         * @return current
         */
        public Builder withBundle(String key, Bundle value) {
            // Unlike withBundle(Bundle), this nests the value under a key and keeps everything
            // already added.
            this.bundle.putBundle(key, value);
            return this;
        }

        /**
         * Inserts a byte value into the mapping of the underlying Bundle, replacing any existing value for
         * the given key.
         *
         * @param key   a String, or null
         * @param value a byte
         * @return current
         */
        public Builder withByte(String key, byte value) {
            bundle.putByte(key, value);
            return this;
        }

        /**
         * Inserts a byte array value into the mapping of the underlying Bundle, replacing any existing
         * value for the given key.
         *
         * @param key   a String, or null
         * @param value a byte array object, or null
         * @return current
         */
        public Builder withByteArray(String key, byte[] value) {
            bundle.putByteArray(key, value);
            return this;
        }

        /**
         * Inserts a char value into the mapping of the underlying Bundle, replacing any existing value for
         * the given key.
         *
         * @param key   a String, or null
         * @param value a char
         * @return current
         */
        public Builder withChar(String key, char value) {
            bundle.putChar(key, value);
            return this;
        }

        /**
         * Inserts a char array value into the mapping of the underlying Bundle, replacing any existing
         * value for the given key.
         *
         * @param key   a String, or null
         * @param value a char array object, or null
         * @return current
         */
        public Builder withCharArray(String key, char[] value) {
            bundle.putCharArray(key, value);
            return this;
        }

        /**
         * Inserts a CharSequence value into the mapping of the underlying Bundle, replacing any existing
         * value for the given key.
         *
         * @param key   a String, or null
         * @param value a CharSequence, or null
         * @return current
         */
        public Builder withCharSequence(String key, CharSequence value) {
            bundle.putCharSequence(key, value);
            return this;
        }

        /**
         * Inserts a CharSequence array value into the mapping of the underlying Bundle, replacing any
         * existing value for the given key.
         *
         * @param key   a String, or null
         * @param value a CharSequence array, or null
         * @return current
         */
        public Builder withCharSequenceArray(String key, CharSequence[] value) {
            bundle.putCharSequenceArray(key, value);
            return this;
        }

        /**
         * Inserts an ArrayList<CharSequence> value into the mapping of the underlying Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value an ArrayList<CharSequence> object, or null
         * @return current
         */
        public Builder withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
            bundle.putCharSequenceArrayList(key, value);
            return this;
        }

        /**
         * Inserts a double value into the mapping of the underlying Bundle, replacing any existing value
         * for the given key.
         *
         * @param key   a String, or null
         * @param value a double
         * @return current
         */
        public Builder withDouble(String key, double value) {
            bundle.putDouble(key, value);
            return this;
        }

        /**
         * 指定Flag
         *
         * @param flags Flags
         */
        public Builder withFlags(int flags) {
            // This overwrites all earlier addFlags bits instead of combining with them.
            this.flags = flags;

            return this;
        }

        /**
         * Inserts a float value into the mapping of the underlying Bundle, replacing any existing value
         * for the given key.
         *
         * @param key   a String, or null
         * @param value a float
         * @return current
         */
        public Builder withFloat(String key, float value) {
            bundle.putFloat(key, value);
            return this;
        }

        /**
         * Inserts a float array value into the mapping of the underlying Bundle, replacing any existing
         * value for the given key.
         *
         * @param key   a String, or null
         * @param value a float array object, or null
         * @return current
         */
        public Builder withFloatArray(String key, float[] value) {
            bundle.putFloatArray(key, value);
            return this;
        }

        /**
         * Inserts an int value into the mapping of the underlying Bundle, replacing any existing value for
         * the given key.
         *
         * @param key   a String, or null
         * @param value an int
         * @return current
         */
        public Builder withInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        /**
         * Inserts an ArrayList<Integer> value into the mapping of the underlying Bundle, replacing any
         * existing value for the given key.
         *
         * @param key   a String, or null
         * @param value an ArrayList<Integer> object, or null
         * @return current
         */
        public Builder withIntegerArrayList(String key, ArrayList<Integer> value) {
            bundle.putIntegerArrayList(key, value);
            return this;
        }

        /**
         * Inserts a long value into the mapping of the underlying Bundle, replacing any existing value for
         * the given key.
         *
         * @param key   a String, or null
         * @param value a long
         * @return current
         */
        public Builder withLong(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        /**
         * Inserts a Parcelable value into the mapping of the underlying Bundle, replacing any existing
         * value for the given key.
         *
         * @param key   a String, or null
         * @param value a Parcelable object, or null
         * @return current
         */
        public Builder withParcelable(String key, Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        /**
         * Inserts an array of Parcelable values into the mapping of the underlying Bundle, replacing any
         * existing value for the given key.
         *
         * @param key   a String, or null
         * @param value an array of Parcelable objects, or null
         * @return current
         */
        public Builder withParcelableArray(String key, Parcelable[] value) {
            bundle.putParcelableArray(key, value);
            return this;
        }

        /**
         * Inserts an ArrayList of Parcelable values into the mapping of the underlying Bundle, replacing
         * any existing value for the given key.
         *
         * @param key   a String, or null
         * @param value an ArrayList of Parcelable objects, or null
         * @return current
         */
        public Builder withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
            bundle.putParcelableArrayList(key, value);
            return this;
        }

        /**
         * This sets path directly and skips the format checks done by the path constructor.
         */
        public Builder withPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * Inserts a Serializable value into the mapping of the underlying Bundle, replacing any existing
         * value for the given key.
         *
         * @param key   a String, or null
         * @param value a Serializable object, or null
         * @return current
         */
        public Builder withSerializable(String key, Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        /**
         * Inserts a short value into the mapping of the underlying Bundle, replacing any existing value
         * for the given key.
         *
         * @param key   a String, or null
         * @param value a short
         * @return current
         */
        public Builder withShort(String key, short value) {
            bundle.putShort(key, value);
            return this;
        }

        /**
         * Inserts a short array value into the mapping of the underlying Bundle, replacing any existing
         * value for the given key.
         *
         * @param key   a String, or null
         * @param value a short array object, or null
         * @return current
         */
        public Builder withShortArray(String key, short[] value) {
            bundle.putShortArray(key, value);
            return this;
        }

        /**
         * Inserts a SparseParcelableArray value into the mapping of the underlying Bundle, replacing any
         * existing value for the given key.
         *
         * @param key   a String, or null
         * @param value a SparseArray of Parcelable objects, or null
         * @return current
         */
        public Builder withSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
            bundle.putSparseParcelableArray(key, value);
            return this;
        }

        /**
         * Inserts a String value into the mapping of the underlying Bundle, replacing any existing value
         * for the given key.
         *
         * @param key   a String, or null
         * @param value a String, or null
         * @return current
         */
        public Builder withString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        /**
         * Inserts an ArrayList of String into the mapping of the underlying Bundle, replacing any existing
         * value for the given key.
         *
         * @param key   a String, or null
         * @param value an ArrayList<String> object, or null
         * @return current
         */
        public Builder withStringArrayList(String key, ArrayList<String> value) {
            bundle.putStringArrayList(key, value);
            return this;
        }

    }

    private Uri uri;

    private String path = "";

    @Deprecated
    private String group = "";

    private Bundle bundle;
    /**
     * The value from the builder always replaces this initial 0 in both constructors.
     */
    private int flags = 0;
    private String action;

    /**
     * 参数类型
     */
    private Map<String, Integer> paramsType = new HashMap<>();

    public NavigateCard(Builder builder){
        this.uri = builder.uri;
        this.path = builder.path;
        this.group = builder.group;
        // A card never holds a null bundle right after construction. setBundle can still set one
        // later.
        this.bundle = (builder.bundle == null ? new Bundle() : builder.bundle);
        this.flags = builder.flags;
        this.action = builder.action;
    }

    /**
     * This makes a shallow copy: uri and bundle are the same objects as in the source card, so
     * changing the copy's extras also changes the source's.
     */
    public NavigateCard(final NavigateCard card){
        this.uri = card.uri;
        this.path = card.path;
        this.group = card.group;
        this.bundle = (card.bundle == null ? new Bundle() : card.bundle);
        this.flags = card.flags;
        this.action = card.action;

        // The map is cleared before the source entries are copied, so the copy holds exactly the
        // source card's param types.
        paramsType.clear();//重复赋值时，及时清理
        paramsType.putAll(card.paramsType);
    }

    public String getAction() {
        return action;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getFlags() {
        return flags;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * 跳转,不需要回调
     *
     * @param activity    携带这个跳转的Activity，保证startActivityForResult()可用
     * @param requestCode 请求号，有该号回给调用者
     */
    public void navigate(Activity activity, int requestCode) {
        // A null callback is passed on to the router unchanged.
        navigate(activity, requestCode, null);
    }

    /**
     * 跳转到路由卡指定的地址，带结果回调
     *
     * @param activity    携带这个跳转的Activity，保证startActivityForResult()可用
     * @param requestCode 请求号，有该号回给调用者
     * @param callback    Callback
     */
    public void navigate(Activity activity, int requestCode, NavigateCallback callback) {
        DestinationRouter.instance().navigate(activity, this, requestCode, callback);
    }

    /**
     * 跳转到路由卡指定的地址
     *
     * @param context 上下文
     */
    public void navigate(Context context) {
        navigate(context, null);
    }

    /**
     * 跳转到路由卡指定的地址，带结果回调
     *
     * @param context  上下文
     * @param callback Callback
     */
    public void navigate(Context context, NavigateCallback callback) {
        // A requestCode of -1 is used when only a Context is available, which marks this as a
        // navigation with no result request.
        DestinationRouter.instance().navigate(context, this, -1, callback);
    }

    public void setAction(String action){
        this.action = action;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
