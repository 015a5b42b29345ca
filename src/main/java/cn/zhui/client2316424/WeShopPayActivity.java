package cn.zhui.client2316424;

/**
 * Payment of the orders just made (extras TID or TIDs, toUID, PayTypeList).
 */
public class WeShopPayActivity extends BaseActivity {
}
