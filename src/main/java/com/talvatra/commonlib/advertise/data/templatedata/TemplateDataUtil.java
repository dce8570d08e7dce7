/*
 * Loads a canned ad bid response and a canned ad setting response from JSON files in the app's
 * assets, and turns each into its protobuf message. Both methods follow the same path. They open
 * the asset whose name TemplateProjectKey holds at call time, read every line into one string,
 * merge that text into a fresh builder with JsonFormat, then build. Any exception along the way is
 * logged and the method returns null, so callers must handle a null result.
 */
package com.talvatra.commonlib.advertise.data.templatedata;

import android.content.res.AssetManager;

import com.google.protobuf.ExtensionRegistry;
import com.googlecode.protobuf.format.JsonFormat;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkSettingResponseOuterClass.SdkSettingResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TemplateDataUtil {
    /**
     * Log tag for both loaders; it is a mutable static, so reassigning it changes the tag of later
     * log lines.
     */
    public static String TEMPLATE_PROJECT_TAG = "TemplateProject";

    public static SdkBidResponse getResponseFromFile(){
        InputStream is = null;
        try {
            AssetManager assetManager = MeituAdManager.getApplicationContext().getResources().getAssets();
            is = assetManager.open(TemplateProjectKey.GET_AD);
            if (is != null){
                InputStreamReader inputStreamReader =  new InputStreamReader(is);
                BufferedReader br = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                String temp;
                // readLine strips line endings and nothing is appended between lines, so a file
                // with the lines "{" and "}" becomes "{}".
                while ((temp = br.readLine()) != null) {
                    sb.append(temp);
                }
                String data = sb.toString();
                SdkBidResponse.Builder temBuilder = SdkBidResponse.newBuilder();
                // The empty registry means no protobuf extensions are resolved while parsing; a
                // parse failure throws, lands in the catch, and the method returns null.
                new JsonFormat().merge(data, ExtensionRegistry.getEmptyRegistry(), temBuilder);
                SdkBidResponse response = temBuilder.build();
                return response;
            }
        }catch (Exception e){
            LogUtils.e(TEMPLATE_PROJECT_TAG,"Exception: "+e.toString());
        }finally {
            // Closes the asset stream on success and failure alike; the readers wrapped around it
            // are not closed separately, and a failed close is only printed, leaving the return
            // value unchanged.
            if (is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }
        return null;
    }

    public static SdkSettingResponse getSettingResponseFromFile(){
        InputStream is = null;
        try {
            AssetManager assetManager = MeituAdManager.getApplicationContext().getResources().getAssets();
            is = assetManager.open(TemplateProjectKey.SETTING);
            if (is != null){
                InputStreamReader inputStreamReader =  new InputStreamReader(is);
                BufferedReader br = new BufferedReader(inputStreamReader);
                StringBuilder sb = new StringBuilder();
                String temp;
                while ((temp = br.readLine()) != null) {
                    sb.append(temp);
                }
                String data = sb.toString();

                SdkSettingResponse.Builder temBuilder = SdkSettingResponse.newBuilder();
                new JsonFormat().merge(data, ExtensionRegistry.getEmptyRegistry(), temBuilder);
                SdkSettingResponse response = temBuilder.build();
                return response;
            }
        }catch (Exception e){
            LogUtils.e(TEMPLATE_PROJECT_TAG,"Exception: "+e.toString());
        }finally {
            if (is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }
        return null;
    }
}
