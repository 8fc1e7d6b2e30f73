/*
 * Subclasses the Umeng WeChat callback activity and adds no behaviour of its own.
 */
package cn.brironor.zh.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	

}
