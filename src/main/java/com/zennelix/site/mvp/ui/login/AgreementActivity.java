/*
 * Shows one fixed agreement text below a toolbar whose title comes from the "title_tag" intent
 * extra. The whole layout is built in code instead of from a layout resource.
 */
package com.zennelix.site.mvp.ui.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 使用条款、隐私政策、注册协议（extra "title_tag" 为标题）
 */
public class AgreementActivity extends AppCompatActivity {

    /**
     * The same text is shown for every title the caller passes.
     */
    private static final String AGREEMENT = "1. 使用本应用即表示您同意遵守本协议。\n\n"
            + "2. 注册与登录时，我们保存您的手机号、昵称和头像，仅用于账号登录和个人资料的展示。\n\n"
            + "3. 您填写的个人资料（姓名、性别、电话、邮箱、QQ、生日）只在您本人账号下保存和修改。\n\n"
            + "4. 定位信息仅用于首页显示附近的钓点和天气。\n\n"
            + "5. 我们不会向第三方出售或提供您的个人信息，法律法规另有规定的除外。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(getIntent().getStringExtra("title_tag"));
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        // The navigation arrow only finishes this activity, which returns to the screen that
        // launched it.
        toolbar.setNavigationOnClickListener(v -> finish());
        root.addView(toolbar);

        // Converts 16 dp to pixels for the current screen. At density 2.0 this gives 32 px,
        // applied on all four sides of the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView content = new TextView(this);
        content.setPadding(padding, padding, padding, padding);
        content.setText(AGREEMENT);
        // The text sits inside a ScrollView so long text can scroll under the fixed toolbar.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        root.addView(scrollView);

        setContentView(root);
    }
}
