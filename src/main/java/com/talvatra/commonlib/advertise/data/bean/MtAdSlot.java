/*
 * Describes one ad request slot: app id, ad and material sizes, targeting by gender, age range and
 * keywords, an orientation and a host ViewGroup. It is built only through the nested Builder,
 * which takes the app id in its constructor, lets the rest be set in a chain, and passes
 * everything to the private constructor in build.
 */
package com.talvatra.commonlib.advertise.data.bean;

import android.view.ViewGroup;

import com.talvatra.commonlib.advertise.data.bean.adn.AdSize;
import com.talvatra.commonlib.advertise.data.bean.adn.ImageSize;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MtAdSlot {

    private String appId;
    private AdSize adSize;
    private ImageSize materialSize;
    private int gender;
    private int ageRange;
    private List<String> keywords;
    /**
     * Takes the builder's orientation, which starts at PORTRAIT (2), so it is 2 unless orientation
     * was called with another int.
     */
    private @MTOrientation

    int mOrientation;
    private ViewGroup viewGroup;
    public static final class Builder {
        private String appId;
        private AdSize adSize;
        private int gender;
        private int ageRange;
        private List<String> keywords;
        private @MTOrientation
        int orientation = MTOrientation.PORTRAIT;
        private ImageSize materialSize;
        private ViewGroup viewGroup;

        /**
         * The app id is the only value required up front; it is stored even if null.
         */
        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder adSize(AdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        /**
         * Stores the enum's int code; null stores AGE.UNKNOWN's 0, and AGE.UNDER24 stores 2.
         */
        public Builder ageRange(AGE ageRange) {
            this.ageRange = (ageRange == null) ? AGE.UNKNOWN.getValue() : ageRange.getValue();
            return this;
        }

        public MtAdSlot build() {
            return new MtAdSlot(appId, gender, ageRange, keywords, orientation, materialSize, this.adSize, viewGroup);
        }

        /**
         * Null maps to GENDER.UNKNOWN's 0, the same value the field has if this method is never
         * called.
         */
        public Builder gender(GENDER gender) {
            this.gender = (gender == null) ? GENDER.UNKNOWN.getValue() : gender.getValue();
            return this;
        }

        public Builder keywords(List<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder materialSize(ImageSize materialSize) {
            this.materialSize = materialSize;
            return this;
        }

        /**
         * Any int is accepted; the annotation does not limit the value to 1 or 2.
         */
        public Builder orientation(@MTOrientation int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder viewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }
    }

    private MtAdSlot(String appId, int gender, int ageRange, List<String> keywords, @MTOrientation int orientation, ImageSize materialSize, AdSize adSize, ViewGroup viewGroup) {
        this.appId = appId;
        this.gender = gender;
        this.ageRange = ageRange;
        this.keywords = keywords;
        this.mOrientation = orientation;
        this.materialSize = materialSize;
        this.adSize = adSize;
        this.viewGroup = viewGroup;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public int getAgeRange() {
        return ageRange;
    }

    public String getAppId() {
        return appId;
    }

    public int getGender() {
        return gender;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public ImageSize getMaterialSize() {
        return materialSize;
    }

    /**
     * Returns the same field as getmOrientation.
     */
    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Retained at runtime; its two int constants are the values that orientation and the slot's
     * field are meant to hold.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MTOrientation {
        int LANDSCAPE = 1;
        int PORTRAIT = 2;
    }

    public int getmOrientation() {
        return mOrientation;
    }

    /**
     * Codes run 0 to 5 in declaration order, so each value equals the constant's ordinal.
     */
    public enum AGE {
        UNKNOWN(0),

        UNDER17(1),

        UNDER24(2),

        UNDER34(3),

        UNDER44(4),

        OTHER(5);

        private int value;

        AGE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes 0 to 2 follow declaration order; the builder keeps only the int, not the enum.
     */
    public enum GENDER {
        UNKNOWN(0),

        MALE(1),

        FEMALE(2);

        private int value;

        GENDER(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }
}
