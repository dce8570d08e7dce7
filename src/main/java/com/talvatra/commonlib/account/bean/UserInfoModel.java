/*
 * Holds one account's saved login: ids, a pic value, a login time, and user info and menus kept as
 * Strings; compareTo orders records by loginTime, largest first.
 */
package com.talvatra.commonlib.account.bean;

import androidx.annotation.NonNull;

public class UserInfoModel implements Comparable<UserInfoModel> {

    private String userId;
    private String userInfo;
    private String pic;
    private long loginTime;
    private String menuList;

    // Newest login first
    @Override
    public int compareTo(@NonNull UserInfoModel userInfoModel) {
        // The arguments are swapped: with this at 100 and the other at 200, Long.compare(200, 100)
        // returns 1, so this sorts after. Long.compare also avoids the overflow that subtracting
        // longs can cause.
        return Long.compare(userInfoModel.getLoginTime(), loginTime);
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getMenuList() {
        return menuList;
    }

    public void setMenuList(String menuList) {
        this.menuList = menuList;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
