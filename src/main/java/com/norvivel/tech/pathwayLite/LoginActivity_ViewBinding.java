/*
 * Connects LoginActivity's annotated fields to the views in its layout. Clicks on the login
 * button, both number labels and the forgot-password label are routed to submitButtobClick. The
 * one-argument constructor passes the activity's window decor view as the root to search, and the
 * two-argument one does the lookup and wiring. unbind reverses every assignment, so the activity
 * no longer holds the views and the views no longer call back into it.
 */
package com.norvivel.tech.pathwayLite;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These view references are kept apart from the target's fields so unbind can still remove the
   * listeners after those fields are nulled.
   */
  private View loginBtnView;

  private View tvUserNumberView;

  private View tvWhatsupNumberView;

  private View tvForgetPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.etEmailMobile = Utils.findRequiredViewAsType(source, R.id.et_email_mobile, "field 'etEmailMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'submitButtobClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", AppCompatButton.class);
    loginBtnView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // reach submitButtobClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitButtobClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserNumber, "field 'tvUserNumber' and method 'submitButtobClick'");
    target.tvUserNumber = Utils.castView(view, R.id.tvUserNumber, "field 'tvUserNumber'", TextView.class);
    tvUserNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitButtobClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWhatsupNumber, "field 'tvWhatsupNumber' and method 'submitButtobClick'");
    target.tvWhatsupNumber = Utils.castView(view, R.id.tvWhatsupNumber, "field 'tvWhatsupNumber'", TextView.class);
    tvWhatsupNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitButtobClick(clicked);
      }
    });
    // The checkbox gets no listener; its state is only read when login is tapped.
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cbRemember, "field 'cbRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'submitButtobClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitButtobClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmailMobile = null;
    target.etPassword = null;
    target.loginBtn = null;
    target.tvUserNumber = null;
    target.tvWhatsupNumber = null;
    target.cbRemember = null;
    target.tvForgetPassword = null;

    // Removing the listeners stops the views from calling submitButtobClick on an activity whose
    // fields are now null.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    tvUserNumberView.setOnClickListener(null);
    tvUserNumberView = null;
    tvWhatsupNumberView.setOnClickListener(null);
    tvWhatsupNumberView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
