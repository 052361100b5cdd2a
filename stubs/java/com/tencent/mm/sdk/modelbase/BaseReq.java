// Plain stand-in for the WeChat SDK's BaseReq: the base of requests, telling its command type.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
