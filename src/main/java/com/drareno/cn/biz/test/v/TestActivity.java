/*
 * A screen of buttons that each trigger one TestPresenter call, with text fields for email,
 * password and a product id, and a text view used as a message log. onCreate inflates the layout,
 * binds the views and then builds the API service and the presenter, passing itself in. The public
 * getEmail, getPassword and appendMessage read the input fields and write to the log view.
 */
package com.drareno.cn.biz.test.v;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareno.cn.R;
import com.drareno.cn.biz.test.api.TestApi;
import com.drareno.cn.biz.test.presenter.TestPresenter;
import com.drareno.cn.vendor.base.ToolbarActivity;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends ToolbarActivity {

    @Bind(R.id.email_edittext)
    public EditText mEmailEditText;
    @Bind(R.id.password_edittext)
    public EditText mPasswordEditText;
    @Bind(R.id.login_btn)
    public Button mLoginBtn;
    @Bind(R.id.register_btn)
    public Button mRegisterBtn;
    @Bind(R.id.login_security_btn)
    public Button mLoginSecurityBtn;
    @Bind(R.id.profile_btn)
    public Button mProfileBtn;
    @Bind(R.id.get_collect)
    public Button mGetCollectBtn;
    @Bind(R.id.msg_tv)
    public TextView msgTextView;
    @Bind(R.id.product_edittext)
    public EditText productEditText;

    TestApi mApi;
    TestPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding needs the layout set first because it looks views up in the content view. It
        // also runs before the presenter exists, so the fields are assigned before any click can
        // reach the presenter.
        ButterKnife.bind(this);

        mApi = ApiFactory.createService(TestApi.class);
        mPresenter = new TestPresenter(this, mApi);
    }

    @OnClick(R.id.register_btn)
    public void register(View view){
        mPresenter.register();
    }

    @OnClick(R.id.login_btn)
    public void login(View view) {
        mPresenter.login();
    }

    @OnClick(R.id.login_security_btn)
    public void loginSecurity(View view){
        mPresenter.autoLogin();
    }

    @OnClick(R.id.profile_btn)
    public void profile(View view){
        mPresenter.logProfileCall();
    }


    @OnClick(R.id.category)
    public void category(View view){
        mPresenter.loadCategories();
    }

    @OnClick(R.id.get_collect)
    public void getCollect(View view){
        // The keys p and size always carry the fixed values 1 and 10, so every click sends the
        // same request.
        Map<String, String> options = new HashMap<>();
        options.put("p","1");
        options.put("size","10");
        mPresenter.fetchCollectProducts(options);
    }

    @OnClick(R.id.product)
    public void product(View view){
        // The field's text is passed unchanged, so an empty field sends an empty string.
        mPresenter.loadProductDetail(productEditText.getText().toString());
    }

    @OnClick(R.id.forcecrash)
    public void forceCrash(View view){
        // Throws an unchecked exception from the click handler, which ends the app unless an
        // uncaught-exception handler intervenes.
        throw new RuntimeException("This is a crash");
    }



    public String getPassword() {
        return mPasswordEditText.getText().toString();
    }

    public String getEmail() {
        return mEmailEditText.getText().toString();
    }


    /**
     * Prepends the new entry. With existing text A and message B, the view becomes a newline, the
     * dashed timestamp line, B, A and a newline, so the newest entry is on top. The added newlines
     * grow the blank space with each call.
     */
    public void appendMessage(String newMsg) {
        String origin = msgTextView.getText().toString();
        StringBuffer sb = new StringBuffer();
        sb.append("\n")
                .append("----------").append(DateUtils.formatNow()).append("----------").append("\n")
                .append(newMsg)
                .append("\n")
                .append(origin)
                .append("\n");

        msgTextView.setText(sb.toString());
    }
}
