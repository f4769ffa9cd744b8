/*
 * Holds one login result as a mutable bean: a session id, a user id, a login flag and a new-user
 * flag. Each has a getter and a setter, and toString prints all four.
 */
package com.bytedance.pangrowthsdk.luckycat.api.mode;

/**
 * 登陆用户信息
 */
public class PangrowthAccount {
    /**
     * sessionId
     */
    private String sessionId;
    /**
     * 用户Id
     */
    private long userId;
    /**
     * 是否已登陆
     */
    private boolean isLogin;

    /**
     * 是否新用户
     */
    private boolean isNewUser = false;

    /**
     * An account with nothing set prints userId=0, both flags false and sessionId='null', because
     * a null string concatenates as the text null.
     */
    @Override
    public String toString() {
        return "PangrowthAccount{" +
                ", isLogin=" + isLogin +
                ", userId=" + userId +
                ", isNewUser=" + isNewUser +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
