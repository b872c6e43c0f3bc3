// Stand-in for Yuntongxun ECSDK's ECInitParams, written for this project (stubs/sdk): the account
// ECDevice.login signs in with. A user id is required, and a password for PASSWORD_AUTH. The
// stand-in serves one device, so the login mode (AUTO or FORCE_LOGIN) changes nothing.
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

    public void setMode(LoginMode mode) {
    }

    public void setAuthType(LoginAuthType authType) {
        this.authType = authType;
    }

    boolean validate() {
        if (userid == null || userid.length() == 0) {
            return false;
        }
        return authType != LoginAuthType.PASSWORD_AUTH || (pwd != null && pwd.length() > 0);
    }
}
