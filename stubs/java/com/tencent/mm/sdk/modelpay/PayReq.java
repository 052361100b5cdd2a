// Plain stand-in for the WeChat SDK's PayReq: the fields of a pay request; nothing is signed or checked.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;

    @Override
    public int getType() { return ConstantsAPI.COMMAND_PAY_BY_WX; }
}
