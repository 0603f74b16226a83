/*
 * Subclasses shape it through hooks. getContainerId, which defaults to getLayoutId, picks where
 * showFragment adds fragments, and getPageTitle or getTitleResId gives the toolbar title.
 * getExitMessage and getExitDelay drive the double back press. showFragment tags each fragment
 * with its class's toString, which other screens use to find it again.
 */
package com.drareno.cn.vendor.list;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

/**
 * The AppCompat base of every screen: shows fragments in the host's container with a back
 * stack, sets up the host's toolbar, and asks for a second back press before the app's last
 * screen closes.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * True while a first back press waits for the second one.
     */
    boolean exitPending;

    /**
     * Created on the thread that builds the activity, so the delayed ResetFlagTask runs on that
     * thread's looper.
     */
    private final Handler handler = new Handler();

    protected String getExitMessage() {
        return null;
    }

    protected int getExitDelay() {
        return 2000;
    }

    /**
     * The id of the view that holds the fragments.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected int getContainerId() {
        return getLayoutId();
    }

    protected String getTitleText() {
        return null;
    }

    protected String getPageTitle() {
        return getTitleText();
    }

    protected int getTitleResId() {
        return 0;
    }

    /**
     * Creates a fragment of the given class, hands it data, and shows it in the container with the
     * class name as its tag, on the back stack; the page it covers is hidden and keeps its view.
     */
    public void showFragment(Class<?> cls, Object data) {
        Fragment fragment;
        try {
            // A class without an accessible no-argument constructor ends in
            // IllegalArgumentException. A class that isn't a Fragment fails the cast with
            // ClassCastException.
            fragment = (Fragment) cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(cls + " can't be shown", e);
        }
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setData(data);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment now in the container is hidden, not removed, so its view remains when the
        // back stack pops back to it.
        Fragment current = manager.findFragmentById(getContainerId());
        if (current != null) {
            transaction.hide(current);
        }
        // The tag is "class " followed by the full class name. commitAllowingStateLoss lets this
        // run after the state is saved, at the cost of losing the change if the activity is
        // restored.
        transaction.add(getContainerId(), fragment, cls.toString())
                .addToBackStack(cls.toString())
                .commitAllowingStateLoss();
    }

    /**
     * Removes every fragment from the back stack.
     */
    public void clearBackStack(Object data) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and does so before
        // returning.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void popFragments(Object data) {
        clearBackStack(data);
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        String title = getPageTitle();
        // A text title wins over getTitleResId; when neither is set, the title is left as it was.
        if (title != null) {
            setTitle(title);
        } else if (getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
    }

    public void initToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    public void setToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    /**
     * Goes back a fragment; on the first fragment it closes the screen, and on the app's last
     * screen only when back is pressed twice within the exit delay.
     */
    @Override
    public void onBackPressed() {
        // With a single entry, the first fragment, back closes the screen instead of leaving the
        // container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else if (!isTaskRoot() || exitPending || getExitMessage() == null) {
            finish();
        } else {
            exitPending = true;
            Toast.makeText(this, getExitMessage(), Toast.LENGTH_SHORT).show();
            handler.postDelayed(new ResetFlagTask(this), getExitDelay());
        }
    }
}
