/*
 * Shares the order passed in by intent through WeChat as a mini-program message. initView reads
 * the order id once, and onClicks later puts it into the mini-program page path, so the id must be
 * read before the share button is pressed. The back arrow only closes the screen.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.util.BitmapUtil;
import com.dravirix.ihome.util.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareKeyActivity extends BaseActivity {
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitle;

    private int orderId;
    private int reserved = 0;

    @Override
    protected void initView() {
        mTvTitle.setText("分享车锁钥匙");
        // A missing "order_id" extra yields 0, which is then shared as shareOrderId=0.
        orderId = getIntent().getIntExtra("order_id", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_key;
    }

    @OnClick({R.id.btn_share_key_function, R.id.tv_back_toolbar})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.btn_share_key_function:
                //分享至微信
                //小程序
                IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wechatAppId);
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.share-parking.example"; // 兼容低版本的网页链接
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始ID
                // The order id becomes the query parameter; for an order id of 42 the path is
                // /pages/index/index?shareOrderId=42.
                miniProgramObj.path = "/pages/index/index?shareOrderId=" + orderId;//小程序页面路径;
                WXMediaMessage message = new WXMediaMessage(miniProgramObj);
                message.title = "亲，我为你预约了一个车位。车位锁钥匙在这里哦。";
                message.description = "";
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.wx_share_icon);
                message.thumbData = BitmapUtil.bmpToByteArray(bmp, true);
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                // The transaction string includes the current time, so two shares made at
                // different moments carry different values.
                request.transaction = buildTransactionId("webpage");
                request.message = message;
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(request);
                break;

            case R.id.tv_back_toolbar:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Returns the type followed by the digits of System.currentTimeMillis(), or the digits alone
     * when type is null; "webpage" gives "webpage" then the millisecond count.
     */
    private String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
