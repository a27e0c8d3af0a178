package com.dravirix.ihome.network.model.pay;

/**
 * Ordinals follow declaration order, with NOPAY at 0; reordering the constants changes them.
 */
public enum PayChannel {
    NOPAY,//未支付
    WALLET,//钱包支付
    ALIPAY,//支付宝
    WXPAY//微信
}
