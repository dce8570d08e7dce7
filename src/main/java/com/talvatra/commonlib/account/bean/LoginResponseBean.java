/*
 * Holds the result of a login as a plain object graph: a user profile (UserInfoVOBean), plus a
 * list of systems (UmVOListBean) that each carry a tree of menu entries (MenuListBean), nesting to
 * any depth through subMenuList. Every type here implements Serializable and has only getters,
 * setters and toString, so no field is validated, defaulted or derived. What a setter or
 * deserializer stores is exactly what a getter returns. The nested classes are static, so each can
 * be built and serialized without an outer instance.
 */
package com.talvatra.commonlib.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes the profile and every list element, so the List
 * instances stored in umVOList and menuList must themselves be serializable for writeObject to
 * succeed.
 */
public class LoginResponseBean implements Serializable{

    /**
     * Null until setUserInfoVO is called; nothing here creates an empty profile, so readers must
     * check for null.
     */
    private UserInfoVOBean userInfoVO;
    /**
     * May be null rather than empty when never set.
     */
    private List<UmVOListBean> umVOList;

    public UserInfoVOBean getUserInfoVO() {
        return userInfoVO;
    }

    public void setUserInfoVO(UserInfoVOBean userInfoVO) {
        this.userInfoVO = userInfoVO;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<UmVOListBean> getUmVOList() {
        return umVOList;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show up here.
     */
    public void setUmVOList(List<UmVOListBean> umVOList) {
        this.umVOList = umVOList;
    }

    @Override
    public String toString() {
        // String concatenation calls the nested toString methods, so systems are expanded in the
        // output, and a null field prints as "null".
        return "LoginResponseBean{" +
                "userInfoVO=" + userInfoVO +
                ", umVOList=" + umVOList +
                '}';
    }

    /**
     * Fields are declared both in the top block and among the accessors further down, so when
     * adding or renaming one, search the whole class. departmentName and deptName are separate
     * fields with their own accessors, and setting one never changes the other.
     */
    public static class UserInfoVOBean implements Serializable{

        private String departmentName;
        private String dealerCode;
        private String deptCode;
        private String innerAccountRoleType;
        private String needGpsPoint;
        private String ucpCode;
        private String name;
        private String headImgUrl;
        private String dealerType;
        private String branchCode;
        private String umCode;
        private String accountType;
        private String frontLineRoleType;
        /**
         * This field and many around it hold flag-like values as Strings with no parsing here, so
         * callers compare the text themselves (for instance with equals) and should read null as
         * never set.
         */
        private String haveAuth;
        private String thermometerAuth;
        private String haveVp;
        private String planTargetAuth;
        private String mainAccUuid;
        private String isAuthorize;
        private String groupAccountChooseDataMenuFlag;
        private String isConnectUCP;
        private String pushMsgFlag;
        private String cardVoucherFlag;
        private String isAIApply;
        private String userId;
        /**
         * Distinct from departmentName above; each has its own getter and setter.
         */
        private String deptName;
        private String userImgUrl;

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public String getThiDeptCode() {
            return thiDeptCode;
        }

        public void setThiDeptCode(String thiDeptCode) {
            this.thiDeptCode = thiDeptCode;
        }

        /**
         * Declared here between accessors rather than in the top block; they behave like the other
         * String fields.
         */
        private String dealerName;
        private String outerRole;
        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
        public String getOuterRole() {
            return outerRole;
        }

        public void setOuterRole(String outerRole) {
            this.outerRole = outerRole;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }


        /**
         * The only primitive field in this class; the is prefix is the form bean tools expect for
         * a boolean property.
         */
        public boolean isChannelManagerFlag() {
            return channelManagerFlag;
        }

        public void setChannelManagerFlag(boolean channelManagerFlag) {
            this.channelManagerFlag = channelManagerFlag;
        }

        /**
         * A boolean field defaults to false, so a profile whose source never set it reads as
         * false, not as unknown.
         */
        private boolean channelManagerFlag;
        private String thiDeptCode;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getCurrentDetailRoleCode() {
            return currentDetailRoleCode;
        }

        public void setCurrentDetailRoleCode(String currentDetailRoleCode) {
            this.currentDetailRoleCode = currentDetailRoleCode;
        }

        private String currentDetailRoleCode;//当前账号详细角色编码
        private String systemDetailRoleCode;//系统配置的详细角色编码
        private String ggg;
        public String getGgg() {
            return ggg;
        }

        public void setGgg(String ggg) {
            this.ggg = ggg;
        }

        public String getSystemDetailRoleCode() {
            return systemDetailRoleCode;
        }

        public void setSystemDetailRoleCode(String systemDetailRoleCode) {
            this.systemDetailRoleCode = systemDetailRoleCode;
        }
        private String secondDeptCode;

        public String getSecondDeptCode() {
            return secondDeptCode;
        }

        public void setSecondDeptCode(String secondDeptCode) {
            this.secondDeptCode = secondDeptCode;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDealerCode() {
            return dealerCode;
        }

        public void setDealerCode(String dealerCode) {
            this.dealerCode = dealerCode;
        }

        public String getInnerAccountRoleType() {
            return innerAccountRoleType;
        }

        public void setInnerAccountRoleType(String innerAccountRoleType) {
            this.innerAccountRoleType = innerAccountRoleType;
        }

        public String getNeedGpsPoint() {
            return needGpsPoint;
        }

        public void setNeedGpsPoint(String needGpsPoint) {
            this.needGpsPoint = needGpsPoint;
        }

        public String getUcpCode() {
            return ucpCode;
        }

        public void setUcpCode(String ucpCode) {
            this.ucpCode = ucpCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getDealerType() {
            return dealerType;
        }

        public void setDealerType(String dealerType) {
            this.dealerType = dealerType;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getUmCode() {
            return umCode;
        }

        public void setUmCode(String umCode) {
            this.umCode = umCode;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getFrontLineRoleType() {
            return frontLineRoleType;
        }

        public void setFrontLineRoleType(String frontLineRoleType) {
            this.frontLineRoleType = frontLineRoleType;
        }

        public String getHaveAuth() {
            return haveAuth;
        }

        public void setHaveAuth(String haveAuth) {
            this.haveAuth = haveAuth;
        }

        public String getThermometerAuth() {
            return thermometerAuth;
        }

        public void setThermometerAuth(String thermometerAuth) {
            this.thermometerAuth = thermometerAuth;
        }

        public String getHaveVp() {
            return haveVp;
        }

        public void setHaveVp(String haveVp) {
            this.haveVp = haveVp;
        }

        public String getPlanTargetAuth() {
            return planTargetAuth;
        }

        public void setPlanTargetAuth(String planTargetAuth) {
            this.planTargetAuth = planTargetAuth;
        }

        public String getMainAccUuid() {
            return mainAccUuid;
        }

        public void setMainAccUuid(String mainAccUuid) {
            this.mainAccUuid = mainAccUuid;
        }

        public String getIsAuthorize() {
            return isAuthorize;
        }

        public void setIsAuthorize(String isAuthorize) {
            this.isAuthorize = isAuthorize;
        }

        public String getGroupAccountChooseDataMenuFlag() {
            return groupAccountChooseDataMenuFlag;
        }

        public void setGroupAccountChooseDataMenuFlag(String groupAccountChooseDataMenuFlag) {
            this.groupAccountChooseDataMenuFlag = groupAccountChooseDataMenuFlag;
        }

        public String getIsConnectUCP() {
            return isConnectUCP;
        }

        public void setIsConnectUCP(String isConnectUCP) {
            this.isConnectUCP = isConnectUCP;
        }

        public String getPushMsgFlag() {
            return pushMsgFlag;
        }

        public void setPushMsgFlag(String pushMsgFlag) {
            this.pushMsgFlag = pushMsgFlag;
        }

        public String getCardVoucherFlag() {
            return cardVoucherFlag;
        }

        public void setCardVoucherFlag(String cardVoucherFlag) {
            this.cardVoucherFlag = cardVoucherFlag;
        }

        public String getIsAIApply() {
            return isAIApply;
        }

        public void setIsAIApply(String isAIApply) {
            this.isAIApply = isAIApply;
        }

        /**
         * The matching setter sits below the cellphone accessors, and the field itself is declared
         * further down.
         */
        public String getMastAccountId() {
            return mastAccountId;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public void setMastAccountId(String mastAccountId) {
            this.mastAccountId = mastAccountId;
        }

        private String mastAccountId;
        private String cellphone;

        public String getEmployeeChannel() {
            return employeeChannel;
        }

        public void setEmployeeChannel(String employeeChannel) {
            this.employeeChannel = employeeChannel;
        }

        private String employeeChannel;

        @Override
        public String toString() {
            // Prints only a subset of fields; userId, branchCode, ucpCode, the role codes and most
            // flags are left out, so a field missing from this output may still be set.
            return "UserInfoVOBean{" +
                    "dealerCode='" + dealerCode + '\'' +
                    ", deptCode='" + deptCode + '\'' +
                    ", innerAccountRoleType='" + innerAccountRoleType + '\'' +
                    ", name='" + name + '\'' +
                    ", headImgUrl='" + headImgUrl + '\'' +
                    ", cellphone='" + cellphone + '\'' +
                    ", umCode='" + umCode + '\'' +
                    ", dealerType='" + dealerType + '\'' +
                    ", dealerName='" + dealerName + '\'' +
                    ", channelManagerFlag=" + channelManagerFlag +
                    ", deptName='" + deptName + '\'' +
                    ", accountType='" + accountType + '\'' +
                    ", frontLineRoleType='" + frontLineRoleType + '\'' +
                    ", planTargetAuth='" + planTargetAuth + '\'' +
                    ", thermometerAuth='" + thermometerAuth + '\'' +
                    ", haveVp='" + haveVp + '\'' +
                    ", mastAccountId='" + mastAccountId + '\'' +
                    '}';
        }
    }

    /**
     * One system entry: its code, its name and its top-level menus.
     */
    public static class UmVOListBean implements Serializable{

        /**
         * Being a String constant, it must be compared with sysCode using equals; == would only
         * match the same instance.
         */
        public static final String SYSTEM_CODE_NEW_PARTNER = "0000";

        private String sysCode;
        private String sysName;
        /**
         * Top-level menus for this system; each may carry its own subMenuList.
         */
        private List<MenuListBean> menuList;

        public String getSysCode() {
            return sysCode;
        }

        public void setSysCode(String sysCode) {
            this.sysCode = sysCode;
        }

        public String getSysName() {
            return sysName;
        }

        public void setSysName(String sysName) {
            this.sysName = sysName;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListBean> menuList) {
            this.menuList = menuList;
        }


        @Override
        public String toString() {
            // MenuListBean does not override toString, so each menu entry here prints as Object's
            // default class name and hash code, not its fields.
            return "UmVOListBean{" +
                    "sysCode='" + sysCode + '\'' +
                    ", sysName='" + sysName + '\'' +
                    ", menuList=" + menuList +
                    '}';
        }

        /**
         * One menu node. Because subMenuList has this same type, menus form a tree of any depth,
         * and code that walks it must recurse or keep a stack, stopping at a null or empty
         * subMenuList.
         */
        public static class MenuListBean implements Serializable{

            private String code;
            private String name;
            private String url;
            /**
             * A plain int, so an entry whose position was never set reads as 0 and cannot be told
             * apart from an explicit 0; any ordering by it is left to callers.
             */
            private int position;
            private String smallIcon;
            private String largeIcon;
            /**
             * Kept as a String and not parsed here.
             */
            private String moreFlag;
            private String eventCode;
            /**
             * Null unless a list was set, so a walker should treat both null and empty as no
             * children.
             */
            private List<MenuListBean> subMenuList;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getSmallIcon() {
                return smallIcon;
            }

            public void setSmallIcon(String smallIcon) {
                this.smallIcon = smallIcon;
            }

            public String getLargeIcon() {
                return largeIcon;
            }

            public void setLargeIcon(String largeIcon) {
                this.largeIcon = largeIcon;
            }

            public String getMoreFlag() {
                return moreFlag;
            }

            public void setMoreFlag(String moreFlag) {
                this.moreFlag = moreFlag;
            }

            public String getEventCode() {
                return eventCode;
            }

            public void setEventCode(String eventCode) {
                this.eventCode = eventCode;
            }

            /**
             * Returns the live list, so changes made through it alter this node's children.
             */
            public List<MenuListBean> getSubMenuList() {
                return subMenuList;
            }

            public void setSubMenuList(List<MenuListBean> subMenuList) {
                this.subMenuList = subMenuList;
            }

        }
    }
}
