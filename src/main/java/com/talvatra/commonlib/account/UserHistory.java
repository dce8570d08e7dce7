/*
 * Keeps a history of logged-in users as a set of JSON strings under key "UserInfo" in the SpUtils
 * instance named by HISTORY_KEY. addHistory drops any entry with the same user id and adds a fresh
 * one stamped with the current time, getHistory parses and sorts all entries, and removeHistory
 * drops one entry by its JSON form. Each call reads the stored set again, so the methods share no
 * state beyond that storage.
 */
package com.talvatra.commonlib.account;

import android.content.Context;

import com.talvatra.commonlib.account.bean.LoginResponseBean;
import com.talvatra.commonlib.account.bean.UserInfoModel;
import com.talvatra.lib.common.util.SpUtils;

import app.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 成功登录用户历史访问记录 （多用户）
 */
public class UserHistory {
    public static final String HISTORY_KEY = "user_history_list";

    public static void removeHistory(Context context, UserInfoModel infoModel) {
        Set<String> history = SpUtils.getInstance(HISTORY_KEY).getStringSetOr("UserInfo", new HashSet<>());
        // Removal matches only when infoModel serializes to exactly the stored string, so it
        // should be an unchanged object read back by getHistory.
        history.remove(JsonUtils.toJson(infoModel));
        SpUtils.getInstance(HISTORY_KEY).putStringSet("UserInfo", history);
    }

    public static List<UserInfoModel> getHistory(Context context) {
        Set<String> history = SpUtils.getInstance(HISTORY_KEY).getStringSetOr("UserInfo", new HashSet<>());
        List<UserInfoModel> historyList = new ArrayList<>();
        for (String userInfoStr : history) {
            historyList.add(JsonUtils.fromJson(userInfoStr, UserInfoModel.class));
        }
        // Order comes from UserInfoModel's own comparison, since the stored set keeps none.
        Collections.sort(historyList);
        return historyList;
    }

    /**
     * 添加历史访问记录
     *
     */
    public static void addHistory(@NotNull String phone, @NotNull String umCode) {
        LoginResponseBean bean = new LoginResponseBean();
        LoginResponseBean.UserInfoVOBean userInfo = new LoginResponseBean.UserInfoVOBean();

        userInfo.setCellphone(phone);
        userInfo.setUserId(umCode);
        userInfo.setUmCode(umCode);
        bean.setUserInfoVO(userInfo);

        Set<String> filterThis = SpUtils.getInstance(HISTORY_KEY).getStringSetOr("UserInfo", new HashSet<>());
        Set<String> newSet = new HashSet<>();
        if (filterThis != null) {
            for (String userInfoStr : filterThis) {
                UserInfoModel userInfoModel = JsonUtils.fromJson(userInfoStr, UserInfoModel.class);

                // 存在相同用户直接覆盖即可，不做处理
                if (userInfoModel == null || userInfoModel.getUserId() == null || !userInfoModel.getUserId().equals(userInfo.getUserId())) {
                    newSet.add(JsonUtils.toJson(userInfoModel));
                }
            }
        }

        UserInfoModel infoModel = new UserInfoModel();
        // umCode is used as both userId and umCode, so the duplicate check above matches on
        // umCode.
        infoModel.setUserId(userInfo.getUmCode());
        infoModel.setUserInfo(JsonUtils.toJson(userInfo));
        infoModel.setLoginTime(System.currentTimeMillis());
        newSet.add(JsonUtils.toJson(infoModel));

        SpUtils.getInstance(HISTORY_KEY).putStringSet("UserInfo", newSet);
    }

}
