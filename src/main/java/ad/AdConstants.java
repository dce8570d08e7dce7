/*
 * Groups the ad SDK's fixed values into nested interfaces: a default timeout, an app id, string
 * keys for picture-flow layouts, and sets of integer codes named only by their value.
 */
package ad;

/**
 * 广告SDK相关常量
 */
public interface AdConstants {

    /**
     * 默认超时时间，单位毫秒
     */
    long TIMEOUT_MILLIS = 3 * 1000;


    /**
     * Kept as a String, not a number; every field here is implicitly public static final, so
     * callers compile the value in and must be rebuilt when it changes.
     */
    String APP_ID = "1001002";

    interface Mode {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
    }

    interface Direction {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
    }

    interface Position {
        int VALUE_0 = 0;

        int VALUE_1 = 1;
        int VALUE_2 = 2;
    }

    interface Status {
        int VALUE_0 = 0;

        int VALUE_21 = 21;
        int VALUE_22 = 22;
        int VALUE_23 = 23;

        int VALUE_51 = 51;
        int VALUE_52 = 52;
    }


    interface Format {
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_7 = 7;
    }

    interface PicFlowType {
        /**
         * Keys are plain strings, so lookups and comparisons against them must use equals rather
         * than reference identity.
         */
        String HORIZON_PIC_KEY = "HORIZON_PIC";
        String TOP_PIC_KEY = "TOP_PIC_FLOW";
        String LEFT_PIC_KEY = "LEFT_PIC_FLOW";
        String RIGHT_PIC_KEY = "RIGHT_PIC_FLOW";
        String BOTTOM_PIC_KEY = "BOTTOM_PIC_FLOW";
    }


    interface Flag {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
    }


    interface Source {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
    }

    interface Choice {
        int VALUE_1 = 1;
        int VALUE_2 = 2;

    }


    static interface AdStyle {
        int VALUE_0 = 0;

        int VALUE_1 = 1;

        int VALUE_2 = 2;

        int VALUE_3 = 3;

        int VALUE_4 = 4;

        int VALUE_5 = 5;

        int VALUE_6 = 6;

        int VALUE_8 = 8;

        int VALUE_9 = 9;
    }

}
