// Plain stand-in for the WeChat SDK's BaseResp: the base of responses (error code 0 = ok, -2 = user
// cancelled), telling its command type.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
