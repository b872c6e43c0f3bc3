// Stand-in for Yuntongxun ECSDK's ECInitParams, written for this project (stubs/sdk): the account
// ECDevice.login signs in with. A user id is required, and a password for PASSWORD_AUTH.
package com.yuntongxun.ecsdk;

public class ECInitParams {

    public enum LoginMode {
        AUTO, FORCE_LOGIN
    }

    public enum LoginAuthType {
        NORMAL_AUTH, PASSWORD_AUTH
    }

    String userid;
    String pwd;
    String appKey;
    String token;
    LoginMode mode = LoginMode.AUTO;
    LoginAuthType authType = LoginAuthType.NORMAL_AUTH;

    private ECInitParams() {
    }

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMode(LoginMode mode) {
        this.mode = mode;
    }

    public void setAuthType(LoginAuthType authType) {
        this.authType = authType;
    }

    public boolean validate() {
        if (userid == null || userid.length() == 0) {
            return false;
        }
        return authType != LoginAuthType.PASSWORD_AUTH || (pwd != null && pwd.length() > 0);
    }
}
