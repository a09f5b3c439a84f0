/*
 * Collects and confirms a new password for an account that arrives over EventBus. It sends a
 * password change request through the application's Volley queue, then logs in with the new
 * password and opens the home screen. Views are bound in onCreateView, and text watchers keep the
 * submit button enabled only while both fields are non-empty. A click runs checkPassword, which
 * validates the input and then uses changePasswordSuc to choose between the change step and the
 * login step. The login result comes back through a LoginModel listener that removes itself, and
 * onDestroyView unbinds, unregisters and drops pending work.
 */
package com.evritor.community.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ascendas.asb.R;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.RegisterElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

public class SetPassWordFragment extends BaseFragment {
  /**
   * Both request objects are created once in initData and reused on every attempt;
   * mRegisterElement is also what onDestroyView passes to cancelPendingRequests.
   */
  private RegisterElement mRegisterElement;
  private LoginElement mLoginElement;
  /**
   * Stays null until onEvent receives a matching event; it is sent as the account in both the
   * change and the login calls.
   */
  private String mAccount;

  public static SetPassWordFragment getInstance() {
    return new SetPassWordFragment();
  }


  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Registration must be in place before onEvent can deliver the account number.
    EventBus.getDefault().register(this);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_register_input_pass_word, container, false);
    // Binding has to come before initEvent, which adds watchers to the bound fields.
    mUnbinder = ButterKnife.bind(this,root);
    initData();
    initView();
    initEvent();
    return root;
  }

  private void initData() {
    mRegisterElement = new RegisterElement();
    mLoginElement = new LoginElement();
  }

  private void initView() {
    
  }

  @BindView(R.id.ed_password_fragment_register_input_pass_word) MaterialEditText edPassword;
  @BindView(R.id.ed_confirm_password_fragment_register_input_pass_word) MaterialEditText edConfirmPassword;
  @BindView(R.id.btn_register_fragment_register_input_pass_word) Button btnRegister;
  /**
   * Lengths 6 to 12 inclusive pass: 5 characters fails, 12 passes, 13 fails. Confirm is checked
   * only after the password passes, and equality only after both are in range, so at most one
   * error is shown per click.
   */
  @OnClick(R.id.btn_register_fragment_register_input_pass_word)
  public void checkPassword(){
    String password = edPassword.getText().toString();
    String confirm = edConfirmPassword.getText().toString();
    if(password.length() < 6 || password.length() > 12){
      ToastUtil.shwoBottomToast(getActivity(),"密码长度有误，请重新输入");
      edPassword.setError("密码必须由6-12个字符组成");
    } else if(confirm.length() < 6 || confirm.length() > 12){
      edConfirmPassword.setError("密码必须由6-12个字符组成");
      ToastUtil.shwoBottomToast(getActivity(),"密码长度有误，请重新输入");
    } else if(!password.equals(confirm)){
      edConfirmPassword.setError("密码两次输入不一致，请重新输入");
    }else {
      // Once a change has succeeded the fields are disabled, and a later click, for example after
      // a failed login, retries only the login and does not change the password again.
      if(changePasswordSuc){
        autoLogin();
      }else{
        changePassword();
      }
    }
  }
  private void initEvent() {
    edPassword.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Each watcher sets its own flag and then recomputes the button state, so the button is
      // enabled only when neither field is empty.
      @Override public void afterTextChanged(Editable s) {
        if(TextUtils.isEmpty(s.toString())){
          isEmptyPassword = true;
        }else{
          isEmptyPassword = false;
        }
        updateSubmitBtn();
      }
    });
    edConfirmPassword.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if(TextUtils.isEmpty(s.toString())){
          isEmptyConfirm = true;
        }else{
          isEmptyConfirm = false;
        }
        updateSubmitBtn();
      }
    });
  }

  public void onEvent(RegisterEvent event){
    if(event.getEventType() == RegisterEvent.FRAGMENT_EVENT_TYPE){
      // Only a fragment event with scrollTo 2 and a non-null phone builder sets the account; any
      // other event leaves mAccount unchanged.
      if(event.getScrollTo() == 2 && event.getPhoneBuilder()!= null){
        mAccount = event.getPhoneBuilder().toString();
      }
    }
  }
  /**
   * Set only in the success callback of changePassword; once it is true, checkPassword skips the
   * change request.
   */
  private  boolean changePasswordSuc = false;
  /**
   * 修改密码
   */
  private void changePassword(){
    showLoadingDialog();
    mRegisterElement.setType(true);
    // The two fields are equal at this point, so sending the confirm text sends the validated
    // password.
    mRegisterElement.setParams(mAccount, "", edConfirmPassword.getText().toString(), "1");
    MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRegisterElement, new Response.Listener<String>() {
      @Override public void onResponse(String s) {
        dissmissLoadingDialog();
        ToastUtil.shwoBottomToast(getActivity(),"您已经成功找回密码");
        edPassword.setEnabled(false);
        edConfirmPassword.setEnabled(false);
        changePasswordSuc = true;
        autoLogin();
      }
    }, new Response.ErrorListener() {
      // On failure the dialog is dismissed and the reason shown; changePasswordSuc stays false so
      // the next click sends the change again.
      @Override public void onErrorResponse(VolleyError volleyError) {

        dissmissLoadingDialog();
        VolleyErrorHelper.handleError(volleyError, getActivity());
      }
    }));
  }

  public void autoLogin(){
    showLoadingDialog();
    mLoginElement.setParams(mAccount, edConfirmPassword.getText().toString());
    try {
      String pkName = getActivity().getPackageName();
      mLoginElement.setcVersion(getActivity().getPackageManager().getPackageInfo(pkName, 0).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // The listener is added before login starts so that the status change is not missed.
    LoginModel.getInstance().addLoginStatusChangedListener(listener);
    LoginModel.getInstance().login(mAccount,edConfirmPassword.getText().toString(),false);
  }

  /**
   * Removes itself on its first callback, so each autoLogin call is handled at most once.
   */
  private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
    @Override public void onLoginStatusChanged(int before, int after, String describe) {
      LoginModel.getInstance().removeLoginStatusChangedListener(listener);
      // Success is read from LoginModel's current state, not from the before and after values
      // passed in.
      if(LoginModel.getInstance().isLogin()){
        dissmissLoadingDialog();
        /**
         * 保存账号信息
         */
        Utils.saveAccountInfo(getActivity(),mAccount,edConfirmPassword.getText().toString());
        gotoHomePage();
      }else{
        dissmissLoadingDialog();
        // The button now reads as a login button; since changePasswordSuc is true, pressing it
        // again goes through checkPassword and retries only the login.
        btnRegister.setText("登录");
        ToastUtil.shwoBottomToast(getActivity(), describe);
      }
    }
  };

  /**
   * 进入主页面
   */
  public void gotoHomePage(){
    ActivityUtils.getInstance().exitAllExcept(getActivity());
    Intent intent = new Intent(getActivity(), HomeActivity.class);
    startActivity(intent);
    // Finishing the host activity takes the password screen off the back stack, so Back from the
    // home screen does not return here.
    getActivity().finish();
  }
  private boolean isEmptyPassword = true;
  private boolean  isEmptyConfirm = true;
  private void updateSubmitBtn(){
    if(isEmptyConfirm || isEmptyPassword){
      btnRegister.setEnabled(false);
    }else{
      btnRegister.setEnabled(true);
    }

  }
  private Unbinder mUnbinder;

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The null check covers teardown when onCreateView never bound the views.
    if(mUnbinder != null){
      mUnbinder.unbind();

    }
    EventBus.getDefault().unregister(this);
    // Pending change requests are cancelled and the login listener removed, so their callbacks do
    // not touch views that have been unbound. A login already in progress still runs to its end.
    MyApplication.getInstance().cancelPendingRequests(mRegisterElement);
    LoginModel.getInstance().removeLoginStatusChangedListener(listener);
  }
}
