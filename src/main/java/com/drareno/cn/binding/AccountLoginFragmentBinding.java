package com.drareno.cn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds typed references to the views of one inflated layout. It sets no values on them, so its
 * update step only clears the dirty flags.
 */
public class AccountLoginFragmentBinding extends android.a.g
{
  private static final android.a.i sIncludes = null;
  /**
   * Keys map to slots 1 to 6 of the bindings array. Slot 0 is the root, which is why the
   * constructor passes a length of 7.
   */
  private static final SparseIntArray sViewsWithIds;
  public final TextView forgotPasswordText;
  public final TextView loginButton;
  public final EditText passwordInput;
  private long mDirtyFlags = -1L;
  public final CheckBox rememberCheckBox;
  private final LinearLayout rootLayout;
  public final TextView registerText;
  public final EditText usernameInput;

  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131624089, 1);
    sViewsWithIds.put(2131624090, 2);
    sViewsWithIds.put(2131624091, 3);
    sViewsWithIds.put(2131624092, 4);
    sViewsWithIds.put(2131624093, 5);
    sViewsWithIds.put(2131624094, 6);
  }

  public AccountLoginFragmentBinding(android.a.d component, View view)
  {
    super(component, view, 0);
    // Each cast below must match the view type at that slot, or construction fails with
    // ClassCastException.
    Object[] bindings = a(component, view, 7, sIncludes, sViewsWithIds);
    EditText usernameInput = (EditText)bindings[1];
    this.usernameInput = usernameInput;
    TextView loginButton = (TextView)bindings[4];
    this.loginButton = loginButton;
    TextView registerText = (TextView)bindings[6];
    this.registerText = registerText;
    LinearLayout rootLayout = (LinearLayout)bindings[0];
    this.rootLayout = rootLayout;
    this.rootLayout.setTag(null);
    EditText passwordInput = (EditText)bindings[2];
    this.passwordInput = passwordInput;
    CheckBox rememberCheckBox = (CheckBox)bindings[3];
    this.rememberCheckBox = rememberCheckBox;
    TextView forgotPasswordText = (TextView)bindings[5];
    this.forgotPasswordText = forgotPasswordText;
    a(view);
    this.markDirty();
  }

  public void markDirty()
  {
    synchronized (this)
    {
      // Plain assignment, not OR. The -1 from the field initializer becomes 1 when the constructor
      // calls this.
      this.mDirtyFlags = 1L;
    }
    f();
  }

  @Override
  public boolean c() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;

      return false;
    }
  }

  @Override
  public boolean a(int id, Object value) {
    return false;
  }

  @Override
  protected void b() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  public static AccountLoginFragmentBinding bind(View view, android.a.d component) {
    // equals is called on the literal, so a view with no tag also throws, and the message then
    // shows "null".
    if (!"layout/account_login_fragment_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

    AccountLoginFragmentBinding binding = new AccountLoginFragmentBinding(component, view);

    return binding;
  }
}
