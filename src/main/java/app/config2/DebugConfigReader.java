/*
 * Reads a debug switch from an XML file at the root of external storage and, when the switch is
 * true, turns on library logging. getInstance hands out a shared reader kept in a nested holder
 * class. Callers run loadConfig on that reader, and afterwards debugModel holds the parsed value.
 * Parsing walks every start tag and reads as a boolean the text of any tag whose first attribute
 * value is DebugModel.
 */
package app.config2;

import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 读取配置
 */
public class DebugConfigReader {
    /**
     * Log tag used when debug mode is switched on.
     */
    public static final String autoTestTag = "AutoTestConfig";
    /**
     * Joined to the external storage root to form the full path of the XML file.
     */
    public static final String configFileName = "ConfigForMTUnion.xml";

    /**
     * Stays false unless loadConfig finds a matching tag whose text parses as true.
     */
    public boolean debugModel;//广告是否为Debug模式

    public DebugConfigReader() {
    }

    public static DebugConfigReader instance;

    /**
     * The first call copies the holder's instance into the static field, and later calls return
     * that field.
     */
    public static DebugConfigReader getInstance() {
        if (null == instance) {
            instance = InstanceHolder.instance;
        }
        return instance;
    }

    /**
     * 装载配置
     */
    public void loadConfig() {
        InputStream fis = null;
        try {
            //SD卡检测
            String sdcardState = Environment.getExternalStorageState();
            String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + configFileName;
            // A removed or unmounted card, or a missing file, returns before any stream is opened,
            // so debugModel keeps its previous value.
            if (sdcardState.equals(Environment.MEDIA_REMOVED)
                    || sdcardState.equals(Environment.MEDIA_UNMOUNTED)
                    || !new File(sdCardPath).exists()) {
                //sd卡已移除 或 sd卡未挂载 或 xml文件在SD中不存在
                return;
            }
            //初始化文件输入流
            fis = new FileInputStream(sdCardPath);

            //初始化XMLPullParser和设置文件传入流
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the stream itself.
            xmlPullParser.setInput(fis, null/*encoding*/);
            //开始读xml数据
            try {
                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (xmlPullParser.getAttributeCount() > 0) {
                                // Matches on the value of the first attribute, whatever its name.
                                // For example, <item name="DebugModel">true</item> matches, but a
                                // tag with DebugModel as its second attribute does not.
                                if ("DebugModel".equals(xmlPullParser.getAttributeValue(0))) {
                                    String debugModelStr = xmlPullParser.nextText();
                                    try {
                                        // parseBoolean ignores case, so "TRUE" gives true and
                                        // "yes" or "1" gives false. Each matching tag overwrites
                                        // the field, so the last one in the file decides.
                                        debugModel = Boolean.parseBoolean(debugModelStr);
                                        // Logging is only ever switched on here. A later false tag
                                        // does not turn it off again.
                                        if (debugModel) {
                                            //切换到Debug模式
                                            LogUtils.setEnableLog(true);
                                            Log.i(autoTestTag, "debugModel = [" + debugModelStr + "]");
                                        }
                                    } catch (Exception e) {
                                        LogUtils.printStackTrace(e);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // next() moves to the following event. nextText() has already left the parser
                    // on the matching end tag.
                    eventType = xmlPullParser.next();
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }

            xmlPullParser.nextTag();

        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        } finally {
            // fis is still null if the method returned early or the file could not be opened.
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }

    }

    /**
     * The nested class builds its instance when the class is first initialized, which happens on
     * the first call to getInstance.
     */
    public static class InstanceHolder {
        public static DebugConfigReader instance =
                new DebugConfigReader();
    }

}
