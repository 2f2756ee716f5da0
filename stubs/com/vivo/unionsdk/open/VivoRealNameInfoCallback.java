// Stand-in for the vivo account SDK: no sign-in service is reached here.
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealNameVerify, int age);

    void onGetRealNameInfoFailed();
}
