/*
 * Gives callers typed access to the views of the account login layout: two EditText inputs, a
 * CheckBox and three TextViews. The static table maps six view ids to array slots 1 to 6,
 * mapBindings fills a seven-slot array with the root at slot 0, and the constructor casts each
 * slot into its field. The layout declares no variables and observes no fields, so a rebind only
 * clears the dirty flags. Create instances through bind, which checks the root's layout tag before
 * the constructor clears it.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;

public class AccountLoginFragmentBinding extends ViewDataBinding
{
  /**
   * null means the layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final TextView signInText;
  public final TextView forgotPassText;
  public final EditText passwordInput;
  /**
   * Starts at -1 with all bits set, the constructor's invalidateAll replaces it with 1, and
   * executeBindings returns it to 0.
   */
  private long mDirtyFlags = -1L;
  public final CheckBox showPassCheckBox;
  private final LinearLayout rootLayout;
  public final TextView loginButton;
  public final EditText usernameInput;

  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.account, 1);
    sViewsWithIds.put(R.id.pass, 2);
    sViewsWithIds.put(R.id.show_pass, 3);
    sViewsWithIds.put(R.id.forgot_pass, 4);
    sViewsWithIds.put(R.id.sign_in, 5);
    sViewsWithIds.put(R.id.login_button, 6);
  }

  public AccountLoginFragmentBinding(DataBindingComponent component, View view)
  {
    // The final 0 is the count of observable local fields, which is why onFieldChange returns
    // false for every change.
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
    this.usernameInput = (EditText) bindings[1];
    this.forgotPassText = (TextView) bindings[4];
    this.loginButton = (TextView) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    // Slot 0 is the root, so this clears the layout tag that bind checked; a second bind on the
    // same root then throws with a message ending in null.
    this.rootLayout.setTag(null);
    this.passwordInput = (EditText) bindings[2];
    this.showPassCheckBox = (CheckBox) bindings[3];
    this.signInText = (TextView) bindings[5];
    setRootTag(view);
    this.invalidateAll();
  }

  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;

      return false;
    }
  }

  @Override
  public boolean setVariable(int id, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static AccountLoginFragmentBinding bind(View view, DataBindingComponent component) {
    if (!"layout/account_login_fragment_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    AccountLoginFragmentBinding binding = new AccountLoginFragmentBinding(component, view);

    return binding;
  }
}
